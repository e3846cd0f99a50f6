/*
 * Carries a gift card order through two server calls. Static fields hold the order across screens,
 * and onCreate prints them as a summary with the promo-adjusted total. Send checks that all four
 * card fields are filled, then PayTask posts the card and that total to the payment endpoint. Only
 * a true status stores transactionId and starts SendToServer, which posts the order fields to the
 * purchase endpoint and returns to the home screen when the status is "1". The payment must come
 * first, since SendToServer reads transactionId.
 */
package com.fenvarix.bemedispa.giftcards;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.ServerMethod;
import com.fenvarix.bemedispa.SpaHomeNav;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.customviews.CustomProgressDialog;
import com.fenvarix.bemedispa.header.Header;
import com.fenvarix.utilslib.Utils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Card payment for a gift card (the card gateways: CPay, Stripe, Bluefin, Authorize.Net).
 * GiftcardGive1 fills the order in the static fields and passes "promocode" (percentage) and
 * "auth_type" (unused here: the gateway's mode is the server's). The screen shows the order, takes
 * the card, charges it through ServerMethod.prodCheckout, and after a paid answer sends the order
 * with SendToServer, which GiftcardGive1 also uses after PayPal and Amex payments.
 */
public class GiftcardGive2 extends Activity {

	/** Card payment and gift card order endpoints, beside Globals.PROMO_APPLY in the gift card services. */
	static final String URL_GIFTCARD_PAYMENT = "https://secure.spa-backend.example/wsgiftcards/giftcard_payment/";
	static final String URL_GIFTCARD_SAVE = "https://secure.spa-backend.example/wsgiftcards/giftcard_purchase/";

	/**
	 * Static so that the screen that fills them and the tasks here share one copy; they keep their
	 * values after this screen closes.
	 */
	public static String delivery_method = "";
	public static String sendEmailDate = "";
	public static String sFirstNameStr = "", sLastNameStr = "", sPhoneStr = "", sAddrStr = "",
			sCityStr = "", sStateStr = "", sZip = "";
	public static String rName = "", rEmail = "", message = "";
	public static String name = "", email = "";
	/**
	 * Amounts are text; discountedAmount must parse as a number, since getTotal calls
	 * Double.parseDouble on it.
	 */
	public static String amount = "0", shipping_cost = "0", discount = "0", discountedAmount = "0";
	public static String selectedImage = "";
	/**
	 * Empty until a payment call returns status true; SendToServer sends whatever it holds at that
	 * moment.
	 */
	public static String transactionId = "";

	/**
	 * Percentage off, taken from the "promocode" extra; 0 when absent.
	 */
	int promocode;
	EditText cardNameEt, cardNumberEt, expiryEt, cvvEt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.giftcard_give2);

		promocode = getIntent().getIntExtra("promocode", 0);

		Header header = (Header) findViewById(R.id.header);
		header.setActivityAndTitle(this, "PAYMENT");

		StringBuilder summary = new StringBuilder();
		summary.append("To: ").append(rName).append(" ").append(rEmail).append("\n");
		summary.append("From: ").append(name).append("\n");
		summary.append("Delivery: ").append(delivery_method).append("\n");
		summary.append("Amount: ").append(amount).append("\n");
		// Shipping is listed only when the text is not exactly "0"; a value such as "0.00" still
		// shows.
		if (!"0".equals(shipping_cost))
			summary.append("Shipping: ").append(shipping_cost).append("\n");
		summary.append("Discount: ").append(discount).append("\n");
		if (promocode > 0)
			summary.append("Promo code: ").append(promocode).append("% off\n");
		summary.append("Total: ").append(getTotal());
		((TextView) findViewById(R.id.desc)).setText(summary.toString());

		cardNameEt = (EditText) findViewById(R.id.name);
		cardNumberEt = (EditText) findViewById(R.id.cardNumberEt);
		expiryEt = (EditText) findViewById(R.id.expiryEt);
		cvvEt = (EditText) findViewById(R.id.cvvEt);

		((Button) findViewById(R.id.send)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only emptiness is checked; no format of number, expiry or CVV is checked in this
				// code.
				if (cardNameEt.getText().toString().trim().length() == 0
						|| cardNumberEt.getText().toString().trim().length() == 0
						|| expiryEt.getText().toString().trim().length() == 0
						|| cvvEt.getText().toString().trim().length() == 0) {
					Utils.showIosAlert(GiftcardGive2.this, "PAYMENT", "Please enter your card details.");
				} else {
					new PayTask().execute();
				}
			}
		});
	}

	/** The discounted amount less the promo code percentage, as GiftcardGive1 does for PayPal. */
	String getTotal() {
		// Example: discountedAmount "50" and promocode 10 give 50 * 90 / 100 = 45.0 before
		// Globals.getTwoDigitDecimalValue formats it, while promocode 0 leaves the amount
		// unchanged.
		double total = Double.parseDouble(discountedAmount) * (100 - promocode) / 100.0;
		return Globals.getTwoDigitDecimalValue(total);
	}

	class PayTask extends AsyncTask<Void, Void, String> {
		CustomProgressDialog pd;

		@Override
		protected void onPreExecute() {
			pd = new CustomProgressDialog(GiftcardGive2.this);
			pd.setMessage("Processing..");
			pd.show();
		}

		@Override
		protected String doInBackground(Void... voids) {
			// The card holder's name splits into first and last; the address is the mailing one when given.
			String[] holder = cardNameEt.getText().toString().trim().split(" ", 2);
			// The limit of 2 keeps every word after the first in the last name, so a three-word
			// holder name gives one first-name word and two last-name words, and a one-word name
			// sends an empty last name. The buyer's name and email go first.
			return ServerMethod.prodCheckout(URL_GIFTCARD_PAYMENT, name, email, holder[0], holder.length > 1 ? holder[1] : "",
					sPhoneStr, sAddrStr, sCityStr, sStateStr, sZip,
					cardNumberEt.getText().toString().trim(), expiryEt.getText().toString().trim(), cvvEt.getText().toString().trim(),
					getTotal(), "Giftcard Purchase from " + Globals.SALON_NAME, shipping_cost,
					Globals.loadPreferences(GiftcardGive2.this, "slc_id"), Globals.loadPreferences(GiftcardGive2.this, "client_id"));
		}

		@Override
		protected void onPostExecute(String result) {
			pd.cancel();
			// An empty answer is read as no connection; nothing is stored and the user can press
			// Send again.
			if (result.equals("")) {
				Utils.showIosAlert(GiftcardGive2.this, "", "Cannot connect to the server. Please try again later.");
				return;
			}
			try {
				JSONObject obj = new JSONObject(result);
				// optBoolean accepts a JSON true or the text "true"; anything else, including a
				// missing key, counts as declined.
				if (obj.optBoolean("status")) {
					transactionId = obj.optString("transaction_id");
					// transactionId must be set before this call, because SendToServer reads the
					// static field in the background.
					new SendToServer(GiftcardGive2.this).execute("");
				} else {
					Utils.showIosAlert(GiftcardGive2.this, "PAYMENT", obj.optString("msg", "The payment was declined."));
				}
			} catch (Exception e) {
				Utils.showIosAlert(GiftcardGive2.this, "", "Error processing the payment, please try again!");
			}
		}
	}

	/**
	 * Sends the paid gift card order (the static fields and transactionId) to the server, then
	 * thanks the buyer and goes home.
	 */
	public static class SendToServer extends AsyncTask<String, Void, String> {
		/**
		 * Any activity can host the task; its progress dialog, alerts and the final navigation all
		 * use it.
		 */
		Activity activity;
		CustomProgressDialog pd;

		public SendToServer(Activity activity) {
			this.activity = activity;
		}

		@Override
		protected void onPreExecute() {
			pd = new CustomProgressDialog(activity);
			pd.setMessage("Loading..");
			pd.show();
		}

		@Override
		protected String doInBackground(String... strings) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// The gift card salon id SALON_ID_GC is sent here, not SALON_ID.
			params.add(new BasicNameValuePair("salon_id", "" + Globals.SALON_ID_GC));
			params.add(new BasicNameValuePair("transaction_id", transactionId));
			params.add(new BasicNameValuePair("payment_method", "" + Globals.PAYMENT_METHOD));
			params.add(new BasicNameValuePair("name", name));
			params.add(new BasicNameValuePair("email", email));
			params.add(new BasicNameValuePair("recipient_name", rName));
			params.add(new BasicNameValuePair("recipient_email", rEmail));
			params.add(new BasicNameValuePair("message", message));
			params.add(new BasicNameValuePair("delivery_method", delivery_method));
			params.add(new BasicNameValuePair("send_date", sendEmailDate));
			params.add(new BasicNameValuePair("shipping_firstname", sFirstNameStr));
			params.add(new BasicNameValuePair("shipping_lastname", sLastNameStr));
			params.add(new BasicNameValuePair("shipping_phone", sPhoneStr));
			params.add(new BasicNameValuePair("shipping_address", sAddrStr));
			params.add(new BasicNameValuePair("shipping_city", sCityStr));
			params.add(new BasicNameValuePair("shipping_state", sStateStr));
			params.add(new BasicNameValuePair("shipping_zip", sZip));
			params.add(new BasicNameValuePair("shipping_cost", shipping_cost));
			params.add(new BasicNameValuePair("amount", amount));
			params.add(new BasicNameValuePair("discount", discount));
			// The stored discountedAmount is sent, not the promo-reduced total that PayTask
			// charged through getTotal.
			params.add(new BasicNameValuePair("discounted_amount", discountedAmount));
			params.add(new BasicNameValuePair("image", selectedImage));
			// the client's own cropped photo (Base64 PNG) when no stock image was picked
			params.add(new BasicNameValuePair("user_image", GiftcardGive1.userselectedImageName));
			return ServerMethod.postParams(URL_GIFTCARD_SAVE, params);
		}

		@Override
		protected void onPostExecute(String result) {
			pd.cancel();
			if (result.equals("")) {
				Utils.showIosAlert(activity, "", "Cannot connect to the server. Please try again later.");
				return;
			}
			try {
				JSONObject obj = new JSONObject(result);
				// Unlike PayTask, success here is the text "1": a JSON 1 passes, but a JSON true
				// becomes "true" and fails.
				if (!obj.optString("status").equals("1")) {
					Utils.showIosAlert(activity, "GIFT CARDS", obj.optString("msg", "Your payment was received but the gift card order could not be saved. Please contact us."));
					return;
				}
			} catch (Exception e) {
				Utils.showIosAlert(activity, "", "Error saving the gift card order, please contact us!");
				return;
			}
			Intent home = new Intent(activity, SpaHomeNav.class);
			// When a home screen is already in the task, CLEAR_TOP closes the screens above it, so
			// back does not return to the gift card flow.
			home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(home);
			Utils.showIosAlert(activity, "GIFT CARDS", "Thank you! Your gift card has been sent.");
		}
	}
}
