/*
 * Registers a new client account from a sign-up form and then routes the user onward. onCreate
 * binds the form and prefills it from saved preferences, and the privacy-policy checkbox enables
 * or disables the register button. A register tap validates the fields in a fixed order, then
 * DoRegister posts them off the UI thread. A status of 1 leads to loadGif, which shows a
 * three-second animation while a rewards call runs alongside. Its follow-up dialog's OK button
 * calls performSuccessRegister, which stores the returned ids, finishes the activities in
 * Globals.savedActivities and chooses the next screen from Globals.LOGIN_TYPE.
 */
package com.fenvarix.bemedispa.integration;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.ServerMethod;
import com.fenvarix.bemedispa.StaffProduct;
import com.fenvarix.bemedispa.appointments.AppointmentList;
import com.fenvarix.bemedispa.bookonline.BookOnline;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.customviews.CustomDialog;
import com.fenvarix.bemedispa.customviews.CustomProgressDialog;
import com.fenvarix.bemedispa.header.Header;
import com.fenvarix.bemedispa.newbookonline.ScrollService;
import com.fenvarix.bemedispa.products.GuestDetails;
import com.fenvarix.bemedispa.refer.ReferMain2;
import com.fenvarix.utilslib.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds itself to Globals.savedActivities in onCreate, so performSuccessRegister finishes this
 * screen along with the earlier ones in that list.
 */
public class MillRegister extends Activity {
	EditText firstName, lastName, email, password,confirm_password,mobile,home,birthday;
	RadioGroup gender;
	CheckBox callMe, textMe, emailMe, special,acceptPrivacyPolicyCheckBox;
	TextView acceptPrivacyPolicyTextView;

	Button regisetrBtn;
	Context ctx;
	/**
	 * Filled from the form on each register tap and read later by DoRegister.doInBackground on a
	 * worker thread, so they must be set before the task is executed.
	 */
	String fnameStr, lnameStr, emailStr, passwordStr,confirmStr,mobileStr,birthdayStr,homeStr,genderStr,confirmEmail,confirmSpecial,confirmCall,confirmText;
	View v;
	LayoutInflater inflater;
	TimePicker timePicker1;
	Boolean lhistory;
	private int ClickedImageIndex = -1;
	private int ClickedEditIndex = -1;
	private ArrayList<EditText> mEditText = new ArrayList<EditText>();
	String isEditable = "edit", ldate;
	final String is_editable = "edit";
	String PASSWORD_VALIDATOR_REGULAR_EXPRESSION= "^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=.*[@_#$%^&+=])(?=\\S+$).{8,16}$";

	/**
	 * Set to today's date in onCreate and used only as the picker's starting date in
	 * showDialogNew.
	 */
	private int year;
	private int month;
	private int day;
	private int hour;
	private int minute;
	private Calendar cal;

	/**
	 * Called only for a status 1 response; the same resObj is carried through the delayed Runnable
	 * into performSuccessRegister.
	 */
	private void loadGif(final JSONObject resObj){


		Dialog dialog = new Dialog(MillRegister.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.gif_animation_lyt);

		ImageView pGif = dialog.findViewById(R.id.gifView);
		Glide.with(MillRegister.this).load(R.drawable.bemedi_spa_gif).into(pGif);

		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);


		// The square gif side is the screen width minus the view's left and right margins; a 1080
		// px wide screen with 40 px margins on each side gives 1000 x 1000.
		FrameLayout.LayoutParams params =(FrameLayout.LayoutParams)pGif.getLayoutParams();
		int paramsLeft = params.leftMargin;
		int paramsRight = params.rightMargin;
		int paramsTotal = paramsLeft+paramsRight;
		int width = outMetrics.widthPixels;
		int finalWidth = width-paramsTotal;

		// Not cancelable, so the user cannot close the animation before the delayed Runnable
		// dismisses it.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);

		// The thread-pool executor lets the rewards call run in parallel instead of waiting behind
		// tasks queued on AsyncTask's default serial executor; no result from it is read.
		new InsertRewardsBehaviourTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);




		// Square gif sized to the screen width minus the view's margins
		pGif.getLayoutParams().width=finalWidth;
		pGif.getLayoutParams().height=finalWidth;

		pGif.requestLayout();


		// Posting to the main looper keeps the dismiss and the follow-up dialog on the UI thread;
		// the 3000 ms delay starts here, just before the dialog is shown.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {



			@Override
			public void run() {
				dialog.dismiss();

				new CustomDialog(MillRegister.this)
						.title(Globals.SALON_NAME)
						.message(getResources().getString(R.string.reward_kiss_msg))
						.positiveButton("OK", new CustomDialog.OnPositiveButtonClick() {
							@Override
							public void positiveButtonClick(CustomDialog customDialog) {
								performSuccessRegister(resObj);
							}
						}).show();


			}
		}, 3000);

		dialog.show();
	}

	/**
	 * Reports the "Registration" behaviour for rewards; the call's outcome is discarded.
	 */
	private class InsertRewardsBehaviourTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			ServerMethod.insertBehaviourRewards(Globals.INSERT_REWARDS_BEHAVIOUR_URL, MillRegister.this,"Registration");
			return null;
		}
	}

	private void performSuccessRegister(JSONObject resObj){
		try {


			// Finishes every activity in the shared list, including this one, which onCreate
			// added.
			for (Activity activity : Globals.savedActivities) {
				activity.finish();
			}
			// Tests the whole JSON text for the key so that getString, which throws on a missing
			// key, runs only when slc_id is present.
			if(resObj.toString().contains("slc_id")){
				Globals.savePreferences(ctx,"slc_id",resObj.getString("slc_id"));
			}
			// A missing clientid throws JSONException, which the outer catch swallows, so the
			// routing below is skipped and no next screen opens.
			Globals.savePreferences(ctx,"client_id",resObj.getString("clientid"));
			try {
				for (Activity activity : Globals.savedActivities) {

					activity.finish();
				}
			}
			catch (Exception e){
				e.printStackTrace();
			}


			Intent intent = null;
			// Routing table: 1 and any unlisted value go to ConfirmAppts, 2 to ReferMain2, 3 to
			// BookOnline or ScrollService, 4 and 5 to GuestDetails, 6 to AppointmentList, and 7
			// starts a background task instead of a screen.
			if (Globals.LOGIN_TYPE == 1)
			{
				intent = new Intent(this, ConfirmAppts.class);
			}
			else if (Globals.LOGIN_TYPE == 2)
			{
				intent = new Intent(this, ReferMain2.class);
			}

			else if (Globals.LOGIN_TYPE == 3)
			{
				// ui_type "0" picks BookOnline; any other stored value picks ScrollService.
				if(Globals.loadPreferences(ctx,"ui_type").equalsIgnoreCase("0")){
					intent = new Intent(this, BookOnline.class);
				}
				else{
					intent = new Intent(this, ScrollService.class);
				}

			}
			else if (Globals.LOGIN_TYPE == 4)
			{
				intent = new Intent(this, GuestDetails.class);
			}
			else if (Globals.LOGIN_TYPE == 6)
			{
				// The static flag is set before the intent is started so that AppointmentList can
				// read it when it opens.
				AppointmentList.shouldShowAlert = 1;
				intent = new Intent(this, AppointmentList.class);
			}
			else if (Globals.LOGIN_TYPE == 5)
			{
				intent = new Intent(this, GuestDetails.class);
			}
			else if (Globals.LOGIN_TYPE == 7)
			{
				// No intent is built for type 7, so the null check below skips startActivity.
				StaffProduct.pickAsync task = new StaffProduct.pickAsync();
				task.execute();
			}
			else
			{
				intent = new Intent(this, ConfirmAppts.class);
			}

			if(intent!=null){
				startActivity(intent);
			}
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mill_register);
		Globals.savedActivities.add(MillRegister.this);
		Header header = (Header)findViewById(R.id.header);
		header.setActivityAndTitle(this, "Create Account");
		ctx = this;
		cal = Calendar.getInstance();
		day = cal.get(Calendar.DAY_OF_MONTH);
		month = cal.get(Calendar.MONTH);
		year = cal.get(Calendar.YEAR);

		firstName = (EditText) findViewById(R.id.first_name);
		lastName = (EditText) findViewById(R.id.last_name);
		email = (EditText) findViewById(R.id.email);
		password = (EditText) findViewById(R.id.password);
		confirm_password = (EditText) findViewById(R.id.confirm_password);
		mobile = (EditText) findViewById(R.id.mobile);
		home = (EditText) findViewById(R.id.home);
		birthday = (EditText) findViewById(R.id.birthday);

		// The name and phone are prefilled only when an slc_id is saved; reviewName is split on
		// spaces, so "Mary Ann Lee" yields Mary and Ann, while "Ann" alone sets the first name and
		// then throws on index 1, which leaves the last name empty.
		if(Globals.loadPreferences(ctx,"slc_id").trim().length()>0){
			String revName = Globals.loadPreferences(ctx,"reviewName");
			try{
				String[] revList = revName.split(" ");
				firstName.setText(revList[0]);
				lastName.setText(revList[1]);
			}
			catch (Exception e){
				e.printStackTrace();
			}
			mobile.setText(Globals.loadPreferences(ctx,"reviewPhone"));
		}
		else{
			firstName.setText("");
			lastName.setText("");
			mobile.setText("");
		}

		// Email is prefilled whether or not an slc_id exists.
		email.setText(Globals.loadPreferences(ctx,"reviewEmail"));

		gender = (RadioGroup) findViewById(R.id.gender);
		callMe = (CheckBox) findViewById(R.id.call_me);
		textMe = (CheckBox) findViewById(R.id.text_msg);
		emailMe = (CheckBox) findViewById(R.id.email_me);
		special = (CheckBox) findViewById(R.id.special);
		regisetrBtn = (Button) findViewById(R.id.register);
		acceptPrivacyPolicyCheckBox = (CheckBox) findViewById(R.id.acceptPrivacyPolicyCheckBox);
		acceptPrivacyPolicyTextView = (TextView) findViewById(R.id.acceptPrivacyPolicyTextView);

		RelativeLayout privacyPolicyLyt = (RelativeLayout) findViewById(R.id.privacyPolicyLyt);
		// Tapping anywhere in the row toggles the checkbox, which in turn fires its change
		// listener and updates the register button.
		privacyPolicyLyt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (acceptPrivacyPolicyCheckBox.isChecked()) {
					acceptPrivacyPolicyCheckBox.setChecked(false);
				} else {
					acceptPrivacyPolicyCheckBox.setChecked(true);
				}
			}
		});

		SpannableString privacyPolicySpannableString = new SpannableString("Privacy Policy");
		ClickableSpan clickableSpan = new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				// An empty privacy_policy preference shows a "Coming soon" alert instead of
				// opening a web view.
				if (!Globals.loadPreferences(MillRegister.this, "privacy_policy").equalsIgnoreCase("")) {
					Globals.loadUrlInWebView(MillRegister.this, "Privacy Policy", Globals.loadPreferences(MillRegister.this, "privacy_policy"));
					Globals.log(MillRegister.this, "  SHOP_URL :: " + Globals.loadPreferences(MillRegister.this, "privacy_policy"));
				} else {
					Utils.showIosAlert(MillRegister.this, "", "Coming soon");
				}

			}

			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				ds.setUnderlineText(false);
			}
		};

		// The span covers the whole "Privacy Policy" text, so any tap on it opens the link.
		privacyPolicySpannableString.setSpan(clickableSpan, 0, privacyPolicySpannableString.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
		acceptPrivacyPolicyTextView.setText(privacyPolicySpannableString);
		acceptPrivacyPolicyTextView.setMovementMethod(LinkMovementMethod.getInstance());
		// A transparent highlight stops the link from flashing a colour when pressed.
		acceptPrivacyPolicyTextView.setHighlightColor(Color.TRANSPARENT);

		// Syncs the button with the checkbox's initial layout state, since the listener only
		// reacts to later changes.
		if (acceptPrivacyPolicyCheckBox.isChecked()) {
			regisetrBtn.setEnabled(true);

		} else {
			regisetrBtn.setEnabled(false);
		}
		acceptPrivacyPolicyCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

				if (isChecked) {

					regisetrBtn.setEnabled(true);

				} else {
					regisetrBtn.setEnabled(false);
				}
			}
		});

		regisetrBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				fnameStr = getText(firstName);
				lnameStr = getText(lastName);
				emailStr = getText(email);
				mobileStr = getText(mobile);
				homeStr = getText(home);
				passwordStr = getText(password);
				confirmStr = getText(confirm_password);
				birthdayStr = getText(birthday);
				genderStr = "";

				// A value of -1 means no radio button is checked, so genderStr stays empty.
				if (gender.getCheckedRadioButtonId() != -1){
					int id = gender.getCheckedRadioButtonId();
					RadioButton btn = (RadioButton) findViewById(id);
					genderStr = btn.getText().toString();
				}


				confirmCall = getCheckBoxVal(callMe);
				confirmEmail = getCheckBoxVal(emailMe);
				confirmText = getCheckBoxVal(textMe);
				confirmSpecial = getCheckBoxVal(special);
				// The review preferences are saved before validation, so even a rejected attempt
				// prefills the form next time.
				Globals.savePreferences(ctx,"reviewEmail",emailStr);
				Globals.savePreferences(ctx,"reviewName",fnameStr+" "+lnameStr);
				Globals.savePreferences(ctx,"reviewPhone",mobileStr);

				Globals.log(ctx, " Globals.emailValidate(emailStr)            " + Globals.emailValidate(emailStr));

				// The home number is optional. Once all required fields are filled, the checks run
				// in this order: email format, gender, password pattern, password match, at least
				// one reminder, then mobile length.
				if (fnameStr.length() != 0 && lnameStr.length() != 0 && emailStr.length() != 0 && mobileStr.length() != 0 && passwordStr.length() != 0 && confirmStr.length() != 0 && birthdayStr.length() != 0 && genderStr.length() != 0){
						if (emailStr.length() != 0 && Globals.emailValidate(emailStr)) {
							if(genderStr!=null && (genderStr.equalsIgnoreCase("male")|| genderStr.equalsIgnoreCase("female"))){


								if(!passwordStr.matches(PASSWORD_VALIDATOR_REGULAR_EXPRESSION)){
									Utils.showIosAlert((Activity)ctx,"","Please enter valid password");
								}else{

									if (passwordStr.equals(confirmStr)) {

										if (confirmCall.equals("0") && confirmEmail.equals("0") && confirmText.equals("0") && confirmSpecial.equals("0")) {

											Utils.showIosAlert((Activity)ctx,"","Please select atleast one reminder");
											Globals.log(mobileStr,"Globals.log(mobileStr.length());"+mobileStr);
										} else {
											// Only length is checked here; for example "555123456"
											// has 9 characters and gets the toast.
											if(mobileStr.length()<10){
												Toast.makeText(MillRegister.this,"Please enter valid phone number", Toast.LENGTH_LONG).show();
											}
											else{
												new DoRegister().execute();
											}
										}

									} else {

										Utils.showIosAlert((Activity)ctx,"","Passwords must match");

									}
								}


							}else{
								Utils.showIosAlert((Activity)ctx,"","Please select gender");
							}
						}else{
							Utils.showIosAlert((Activity)ctx,"","Please enter valid email address");
						}

				}else{
					// This branch runs when a required field is empty, but messages follow field
					// order, so a non-empty invalid email is reported before an empty password; an
					// empty confirm password or gender falls through to "Please enter all fields".
					if (fnameStr.length() == 0) {
						Utils.showIosAlert((Activity)ctx,"","Please enter first name");
					} else if (lnameStr.length() == 0) {
						Utils.showIosAlert((Activity)ctx,"","Please enter last name");

					} else if (emailStr.length() == 0 || !Globals.emailValidate(emailStr)) {
						Utils.showIosAlert((Activity)ctx,"","Please enter valid email address");

					} else if (mobileStr.length() == 0 || !Globals.isValidMobile(mobileStr)) {

						Utils.showIosAlert((Activity)ctx,"","Please enter valid phone number");

					} else if (passwordStr.length() == 0) {
						Utils.showIosAlert((Activity)ctx,"","Please enter password");

					}
					else if(birthdayStr.length()==0){
						Utils.showIosAlert((Activity)ctx,"","Please select birthday");
					}
					else {
						Utils.showIosAlert((Activity)ctx,"","Please enter all fields");
					}
				}
			}
		});

		birthday.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				showDialogNew();

			}
		});


	}
	/**
	 * The chosen date is written into the birthday field as MM/dd/yyyy.
	 */
	private void showDialogNew() {


		final DatePickerDialog fpd = new DatePickerDialog(MillRegister.this, R.style.CustomDatePickerDialog,
				new DatePickerDialog.OnDateSetListener() {

					public void onDateSet(DatePicker view, int year,
										  int monthOfYear, int dayOfMonth) {

						// monthOfYear is zero-based; 5 March 1990 arrives as 2 and 5 and becomes
						// "03/05/1990" after padding.
						String mon = "" + (monthOfYear + 1);
						String day = "" + dayOfMonth;
						if (mon.length() == 1) {

							mon = "0" + mon;
						}
						if (day.length() == 1) {

							day = "0" + day;
						}

						birthday.setText(mon + "/" + day + "/" + year);

					}
				}, year, month, day);
		fpd.getDatePicker().setCalendarViewShown(false);
		fpd.setTitle("Please select date");
		fpd.setCancelable(false);
		fpd.getDatePicker().setMaxDate(new Date().getTime());
		// Only allow birthdays of users at least 18 years old
		final Calendar calendar = Calendar.getInstance();
		// The later setMaxDate replaces the earlier one, so the newest selectable date is today's
		// date 18 years ago.
		calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - 18);
		fpd.getDatePicker().setMaxDate(calendar.getTimeInMillis());
		fpd.show();
		// Blocking descendant focus keeps the picker's inner text fields from taking focus, so the
		// date cannot be typed in.
		fpd.getDatePicker().setDescendantFocusability(
				DatePicker.FOCUS_BLOCK_DESCENDANTS);
	}


	/**
	 * The server receives the reminder preferences as "1" or "0" strings; the register handler
	 * requires at least one "1".
	 */
	String getCheckBoxVal(CheckBox mCheckBox) {

		if (mCheckBox.isChecked()) {
			return "1";
		} else {
			return "0";
		}
	}

	/**
	 * Trimming makes whitespace-only input count as empty in the length checks.
	 */
	String getText(EditText editText) {

		return editText.getText().toString().trim();
	}


	class DoRegister extends AsyncTask<Void, String, String> {
		ProgressDialog pd;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new CustomProgressDialog(ctx);
			pd.setMessage("Loading..");
			pd.show();
		}

		@Override
		protected String doInBackground(Void... params) {
			// Reads the fields captured on the UI thread at click time; the response is returned
			// as raw text for parsing in onPostExecute.
			String response =  ServerMethod.doMillRegister(MillRegister.this,
					Globals.USER_REGISTER, fnameStr, lnameStr, genderStr, mobileStr, homeStr,
					emailStr, birthdayStr, passwordStr, confirmEmail, confirmText, confirmSpecial, confirmCall);

			return response;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			pd.dismiss();

			try {

				JSONObject resObj =  new JSONObject(result);
				// status 1 runs the success animation, 2 shows the server's msg text, and any
				// other value or unparsable JSON shows a generic retry alert.
				int responseCode = resObj.getInt("status");

				if (responseCode == 1) {
					loadGif(resObj);

				} else if (responseCode == 2) {
					Utils.showIosAlert((Activity)ctx,"",resObj.getString("msg"));

				} else {
					Utils.showIosAlert((Activity)ctx,"","Please try again later");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Utils.showIosAlert((Activity)ctx,"","Please try again later");
			}
		}
	}
}
