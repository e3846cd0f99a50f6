/*
 * Runs the referral screen from two background calls. SendReferral posts one friend's email and,
 * on success, reloads the data and opens a share chooser. GetRefInfo fetches the client's
 * referrals, rewards and totals and redraws the counts. GetRefInfo runs on create, after each
 * successful send, and whenever a local broadcast arrives whose action is this class's canonical
 * name; the receiver is registered in onCreate and removed in onDestroy. Referral rows go into the
 * static ReferedFriendList.rObj, which that screen reads, while rewards stay in this activity's
 * own list, which showRewards reads.
 */
package com.fenvarix.bemedispa.refer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.ServerMethod;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.constants.Keys;
import com.fenvarix.bemedispa.databinding.ReferAFriendNewBinding;
import com.fenvarix.utilslib.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Refer a friend (refer_a_friend_new): the friend's email (reftext) is sent as a referral
 * (ServerMethod.postReferedList), then shared through the share buttons with the referral
 * message. Below: the number of friends referred and the rewards earned
 * (ServerMethod.getClientRefInfo), the list of referred friends (ReferedFriendList) and the
 * rewards (RewardInfo). A push about referrals, while this screen is on top, is sent as a local
 * broadcast named after this class, and the screen refreshes.
 */
public class ReferMain2 extends Activity {

	/**
	 * Both endpoints take the salon id as the next path segment; ReferMain uses REFER_URL as well.
	 */
	static final String REFER_URL = "https://secure.spa-backend.example/wsreferrals/refer_friend/";
	static final String REF_INFO_URL = "https://secure.spa-backend.example/wsreferrals/client_ref_info/";

	ReferAFriendNewBinding binding;
	/**
	 * Refilled by each GetRefInfo result and empty until the first one arrives, so tapping rewards
	 * before then shows the no-rewards alert.
	 */
	ArrayList<ReferObj> rewards = new ArrayList<ReferObj>();

	/**
	 * Any broadcast that matches the filter only starts a reload; the intent's contents are
	 * ignored.
	 */
	private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			new GetRefInfo().execute();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This clears any earlier request to come back here after login.
		Keys.IS_REFER_A_FRIEND_CLICKED = false;
		binding = DataBindingUtil.setContentView(this, R.layout.refer_a_friend_new);
		binding.header.setActivityAndTitle(this, "REFER A FRIEND");

		binding.reftitle.setText("Refer a friend to " + Globals.SALON_NAME);
		binding.reftext.setHint("Friend's email address");
		binding.moreinfo.setText("I love " + Globals.SALON_NAME + "! Get the app: "
				+ Globals.PLAY_STORE_SHARE + getPackageName());

		View.OnClickListener send = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String email = binding.reftext.getText().toString().trim();
				if (!Globals.emailValidate(email)) {
					Utils.showIosAlert(ReferMain2.this, "REFER A FRIEND", "Please enter a valid email address.");
					return;
				}
				new SendReferral().execute(email);
			}
		};
		// All five share buttons run the same send; the app is chosen later in the chooser, not by
		// which button was tapped.
		binding.ref1.setOnClickListener(send);
		binding.ref2.setOnClickListener(send);
		binding.ref3.setOnClickListener(send);
		binding.ref4.setOnClickListener(send);
		binding.ref5.setOnClickListener(send);

		binding.referralsusent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(ReferMain2.this, ReferedFriendList.class));
			}
		});
		binding.referralrewards.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showRewards();
			}
		});

		new GetRefInfo().execute();
		// The action is the canonical class name, so a sender must use exactly
		// ReferMain2.class.getCanonicalName() for the screen to refresh.
		LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver,
				new IntentFilter(ReferMain2.class.getCanonicalName()));
	}

	/** One reward opens RewardInfo; several are offered in a list first. */
	void showRewards() {
		if (rewards.size() == 0) {
			Utils.showIosAlert(this, "Rewards", "No rewards yet. You earn a reward when a friend you referred joins.");
			return;
		}
		// Even a single reward goes through the dialog. Each item reads title then code in
		// brackets, so a reward titled Spa Credit with code X1 shows as "Spa Credit (X1)".
		CharSequence[] titles = new CharSequence[rewards.size()];
		for (int i = 0; i < rewards.size(); i++) {
			titles[i] = rewards.get(i).getRewardtitle() + " (" + rewards.get(i).getVoucherCode() + ")";
		}
		new AlertDialog.Builder(this).setTitle("Rewards").setItems(titles, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The chosen reward is handed over through the static RewardInfo.obj, which is set
				// before the activity starts so the new screen can read it.
				RewardInfo.obj = rewards.get(which);
				startActivity(new Intent(ReferMain2.this, RewardInfo.class));
			}
		}).show();
	}

	/** Posts the referral; then the friend gets the referral message by the share chooser. */
	class SendReferral extends AsyncTask<String, Void, String> {
		String email;

		@Override
		protected String doInBackground(String... params) {
			email = params[0];
			return ServerMethod.postReferedList(REFER_URL + Globals.SALON_ID + "/"
					+ Globals.loadPreferences(ReferMain2.this, "slc_id") + "/", email);
		}

		@Override
		protected void onPostExecute(String s) {
			try {
				JSONObject obj = new JSONObject(s);
				// status is compared with "true" ignoring case; any other value shows the server's
				// msg. A reply that is not JSON, or one missing a key, goes to the catch and shows
				// the generic message.
				if (!"true".equalsIgnoreCase(obj.getString("status"))) {
					Utils.showIosAlert(ReferMain2.this, "REFER A FRIEND", obj.getString("msg"));
					return;
				}
			} catch (Exception e) {
				Utils.showIosAlert(ReferMain2.this, "REFER A FRIEND", "Something went wrong. Please try again later");
				return;
			}
			// The field is cleared and the counts reloaded before the chooser opens, so the screen
			// is up to date when the user returns.
			binding.reftext.setText("");
			new GetRefInfo().execute();
			// ACTION_SEND with text/plain lets any app that shares text take the message;
			// EXTRA_EMAIL fills the recipient only in apps that read it.
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
			intent.putExtra(Intent.EXTRA_SUBJECT, Globals.SALON_NAME);
			intent.putExtra(Intent.EXTRA_TEXT, binding.moreinfo.getText().toString());
			startActivity(Intent.createChooser(intent, "Refer a friend"));
		}
	}

	/** The client's referrals and rewards: fills ReferedFriendList.rObj, the rewards and the totals. */
	class GetRefInfo extends AsyncTask<Void, Void, String> {
		@Override
		protected String doInBackground(Void... params) {
			return ServerMethod.getClientRefInfo(ReferMain2.this, REF_INFO_URL + Globals.SALON_ID + "/",
					Globals.loadPreferences(ReferMain2.this, "slc_id"),
					Globals.loadPreferences(ReferMain2.this, "client_id"));
		}

		@Override
		protected void onPostExecute(String s) {
			try {
				JSONObject obj = new JSONObject(s);
				JSONArray refs = obj.getJSONArray("referrals");
				// rObj is cleared only after the referrals array is found, so a reply without that
				// array keeps the previous list.
				ReferedFriendList.rObj.clear();
				// Every field is read with getString, so a row missing a key throws, the remaining
				// rows are skipped, and rObj keeps only the rows added before it.
				for (int i = 0; i < refs.length(); i++) {
					JSONObject r = refs.getJSONObject(i);
					ReferObj o = new ReferObj();
					o.setRefered_name(r.getString("name"));
					o.setRefered_email(r.getString("email"));
					o.setAddedon(r.getString("added_on"));
					o.setRedeem(r.getString("redeemed"));
					o.setSource(r.getString("source"));
					ReferedFriendList.rObj.add(o);
				}
				JSONArray rews = obj.getJSONArray("rewards");
				// rewards is cleared only if all referrals parsed, because an earlier throw jumps
				// straight to the catch.
				rewards.clear();
				for (int i = 0; i < rews.length(); i++) {
					JSONObject r = rews.getJSONObject(i);
					ReferObj o = new ReferObj();
					// The arguments follow MyRewards' parameter order: voucher code, amount, date
					// added, title, description, expiry.
					o.MyRewards(r.getString("voucher_code"), r.getString("amount"), r.getString("date_added"),
							r.getString("title"), r.getString("description"), r.getString("expires"));
					rewards.add(o);
				}
				binding.totalReferrals.setText("Friends referred: " + obj.getString("total_referrals"));
				binding.totalAmount.setText("Rewards earned: $" + obj.getString("total_amount"));
				binding.terms.setText(obj.getString("terms"));
			} catch (Exception e) {
				// On any parse failure only this text changes; the amount and terms keep whatever
				// they showed before.
				binding.totalReferrals.setText("Referrals are not available right now.");
			}
			// The button counts are set after the try on both paths, so they always show the
			// current list sizes, whether old or new.
			binding.referralrewards.setText("My Rewards (" + rewards.size() + ")");
			binding.referralsusent.setText("Referrals You Sent (" + ReferedFriendList.rObj.size() + ")");
		}
	}

	@Override
	protected void onDestroy() {
		// The receiver is unregistered before super.onDestroy, so no broadcast reaches a destroyed
		// activity.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
		super.onDestroy();
	}
}
