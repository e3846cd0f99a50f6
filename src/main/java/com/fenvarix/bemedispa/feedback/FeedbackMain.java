/*
 * Shows a feedback form prefilled with the name, email and phone saved under the review preference
 * keys. On Send it checks name, email and message in that order, then posts the five trimmed
 * fields on a background task. The server's JSON answer decides the outcome: status "true" shows
 * its msg and leaves the screen, while anything else shows the msg and keeps the form for another
 * try.
 */
package com.fenvarix.bemedispa.feedback;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.ServerMethod;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.header.Header;
import com.fenvarix.utilslib.Utils;

import org.json.JSONObject;

/**
 * The feedback form: name, email, phone, subject and message, sent with ServerMethod.contactForm.
 */
public class FeedbackMain extends Activity {

	static final String FEEDBACK_URL = "https://secure.spa-backend.example/wsfeedback/feedback/";

	EditText nameEt, emailEt, phoneEt, subjectEt, messageEt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback_main);

		Header header = (Header) findViewById(R.id.header);
		header.setActivityAndTitle(this, "FEEDBACK");

		nameEt = (EditText) findViewById(R.id.nameEt);
		emailEt = (EditText) findViewById(R.id.emailEt);
		phoneEt = (EditText) findViewById(R.id.phoneEt);
		subjectEt = (EditText) findViewById(R.id.subjectEt);
		messageEt = (EditText) findViewById(R.id.messageEt);
		nameEt.setText(Globals.loadPreferences(this, "reviewName"));
		emailEt.setText(Globals.loadPreferences(this, "reviewEmail"));
		phoneEt.setText(Globals.loadPreferences(this, "reviewPhone"));

		((Button) findViewById(R.id.send)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Phone and subject are optional, and only the first failing check is reported, so
				// a blank name hides a bad email.
				if (nameEt.getText().toString().trim().length() == 0) {
					Utils.showIosAlert(FeedbackMain.this, "FEEDBACK", "Please enter name");
				} else if (!Globals.emailValidate(emailEt.getText().toString())) {
					Utils.showIosAlert(FeedbackMain.this, "FEEDBACK", "Please enter valid email address");
				} else if (messageEt.getText().toString().trim().length() == 0) {
					Utils.showIosAlert(FeedbackMain.this, "FEEDBACK", "Please enter your feedback");
				} else {
					// Arguments go in the order contactForm takes them below: name, email, phone,
					// subject, message.
					new SendFeedback().execute(nameEt.getText().toString().trim(), emailEt.getText().toString().trim(),
							phoneEt.getText().toString().trim(), subjectEt.getText().toString().trim(),
							messageEt.getText().toString().trim());
				}
			}
		});
	}

	class SendFeedback extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... p) {
			// The salon id is appended as a path segment after the feedback URL, closed by a
			// slash.
			return ServerMethod.contactForm(FEEDBACK_URL + Globals.SALON_ID + "/", p[0], p[1], p[2], p[3], p[4]);
		}

		@Override
		protected void onPostExecute(String s) {
			try {
				JSONObject obj = new JSONObject(s);
				// getString turns a JSON boolean true into "true", so both true and the text
				// "TRUE" count as success.
				if ("true".equalsIgnoreCase(obj.getString("status"))) {
					Utils.showIosAlertAndGoBack(FeedbackMain.this, "FEEDBACK", obj.getString("msg"));
				} else {
					Utils.showIosAlert(FeedbackMain.this, "FEEDBACK", obj.getString("msg"));
				}
			} catch (Exception e) {
				// A null or non-JSON answer, or a missing status or msg key, all end here.
				Utils.showIosAlert(FeedbackMain.this, "FEEDBACK", "Something went wrong. Please try again later");
			}
		}
	}
}
