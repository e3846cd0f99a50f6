/*
 * Fills three fields from saved preferences, checks the form on Send, and posts it in an AsyncTask
 * while a progress dialog is up. Only name, email and message are required; phone and subject may
 * be sent empty. The reply is judged only by whether it is empty.
 */
package com.fenvarix.bemedispa;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.customviews.CustomProgressDialog;
import com.fenvarix.bemedispa.header.Header;
import com.fenvarix.utilslib.Utils;

/**
 * Contact form: name, email, phone, subject and message, sent with ServerMethod.contactForm.
 * Name, email and phone start from the saved profile.
 */
public class ContactUs extends Activity {

	/** The contact form's endpoint, beside the other wssaloninfo services. */
	static final String CONTACT_US_URL = "https://secure.bookingservice.example/wssaloninfo/contact_us/";

	/**
	 * Bound once in onCreate. The Send listener reads them at tap time, so any edits made after
	 * the prefill are what get sent.
	 */
	EditText nameEt, emailEt, phoneEt, subjectEt, messageEt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact_us);

		Header header = (Header) findViewById(R.id.header);
		header.setActivityAndTitle(this, "CONTACT US");

		nameEt = (EditText) findViewById(R.id.nameEt);
		emailEt = (EditText) findViewById(R.id.emailEt);
		phoneEt = (EditText) findViewById(R.id.phoneEt);
		subjectEt = (EditText) findViewById(R.id.subjectEt);
		messageEt = (EditText) findViewById(R.id.messageEt);

		// The prefill uses the preference keys reviewName, reviewEmail and reviewPhone; subject
		// and message are not prefilled.
		nameEt.setText(Globals.loadPreferences(this, "reviewName"));
		emailEt.setText(Globals.loadPreferences(this, "reviewEmail"));
		phoneEt.setText(Globals.loadPreferences(this, "reviewPhone"));

		Button send = (Button) findViewById(R.id.send);
		send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String name = nameEt.getText().toString().trim();
				String email = emailEt.getText().toString().trim();
				String message = messageEt.getText().toString().trim();
				// The required fields are checked before the email format, so an empty email gets
				// the first alert, not the invalid-address one.
				if (name.length() == 0 || email.length() == 0 || message.length() == 0) {
					Utils.showIosAlert(ContactUs.this, "CONTACT US", "Please enter your name, email and message.");
				} else if (!Globals.emailValidate(email)) {
					Utils.showIosAlert(ContactUs.this, "CONTACT US", "Please enter a valid email address.");
				} else {
					// The five values go in the order contactForm takes them after the url: name,
					// email, phone, subject, message. doInBackground reads them back as p[0] to
					// p[4].
					new SendContactForm().execute(name, email, phoneEt.getText().toString().trim(),
							subjectEt.getText().toString().trim(), message);
				}
			}
		});
	}

	class SendContactForm extends AsyncTask<String, Void, String> {
		CustomProgressDialog pd;

		@Override
		protected void onPreExecute() {
			pd = new CustomProgressDialog(ContactUs.this);
			pd.setMessage("Sending..");
			pd.show();
		}

		@Override
		protected String doInBackground(String... p) {
			// The salon id is appended directly to the endpoint path.
			return ServerMethod.contactForm(CONTACT_US_URL + Globals.SALON_ID, p[0], p[1], p[2], p[3], p[4]);
		}

		@Override
		protected void onPostExecute(String result) {
			pd.cancel();
			// Null or empty means there was no usable reply. Any other text, whatever it says,
			// counts as sent.
			if (result == null || result.equals("")) {
				Utils.showIosAlert(ContactUs.this, "", "Cannot connect to the server. Please try again later.");
			} else {
				Utils.showIosAlertAndGoBack(ContactUs.this, "CONTACT US", "Thank you, your message has been sent.");
			}
		}
	}
}
