package com.fenvarix.bemedispa.refer;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.databinding.ReferAFriendNewBinding;

/**
 * Refer a friend (refer_a_friend_new): the referral message to share through the share buttons,
 * the number of friends referred and the rewards, with the list of referred friends. A push
 * about referrals, while this screen is on top, is sent as a local broadcast named after this
 * class, and the screen refreshes.
 */
public class ReferMain2 extends Activity {

	ReferAFriendNewBinding binding;

	private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			showReferrals();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.refer_a_friend_new);
		binding.header.setActivityAndTitle(this, "REFER A FRIEND");

		binding.reftitle.setText("Refer a friend to " + Globals.SALON_NAME);
		binding.reftext.setText("I love " + Globals.SALON_NAME + "! Get the app: "
				+ Globals.PLAY_STORE_SHARE + getPackageName());

		View.OnClickListener share = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_SUBJECT, Globals.SALON_NAME);
				intent.putExtra(Intent.EXTRA_TEXT, binding.reftext.getText().toString());
				startActivity(Intent.createChooser(intent, "Refer a friend"));
			}
		};
		binding.ref1.setOnClickListener(share);
		binding.ref2.setOnClickListener(share);
		binding.ref3.setOnClickListener(share);
		binding.ref4.setOnClickListener(share);
		binding.ref5.setOnClickListener(share);

		binding.referralsusent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(ReferMain2.this, ReferedFriendList.class));
			}
		});

		showReferrals();
		LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver,
				new IntentFilter(ReferMain2.class.getCanonicalName()));
	}

	/** Shows the number of referred friends held in ReferedFriendList.rObj. */
	void showReferrals() {
		binding.totalReferrals.setText("" + ReferedFriendList.rObj.size());
	}

	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
		super.onDestroy();
	}
}
