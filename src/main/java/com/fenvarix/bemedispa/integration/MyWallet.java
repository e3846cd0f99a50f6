/*
 * onCreate sets the header title from the launching intent and attaches an empty TestStackAdapter
 * to the card stack. It then posts the slc_id and salon id to the wallet service. The callback
 * turns each entry of the reply's data array into a Wallet with Gson and passes the whole list to
 * the adapter.
 */
package com.fenvarix.bemedispa.integration;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.loopeer.cardstack.CardStackView;
import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.adapters.TestStackAdapter;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.header.Header;
import com.fenvarix.bemedispa.pojos.Wallet;
import com.fenvarix.utilslib.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The client's wallet: the offers added with "add to wallet", shown as a stack of cards
 * (TestStackAdapter).
 */
public class MyWallet extends Activity {

	/** The client's wallet list, beside client_reward_points in the wallet services. */
	static final String URL_WALLET_LIST = "https://secure.rewards-host.example/wswallet/client_wallet/";

	CardStackView stackView;
	TestStackAdapter adapter;

	/** Opens the wallet with the given header title. */
	public static void navigate(Context context, String title) {
		// The title travels as the "title" extra that onCreate reads back.
		context.startActivity(new Intent(context, MyWallet.class).putExtra("title", title));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_wallet);

		String title = getIntent().getStringExtra("title");
		Header header = (Header) findViewById(R.id.header);
		// When opened without navigate the extra is missing, and "My Wallet" is used.
		header.setActivityAndTitle(this, title == null ? "My Wallet" : title);

		stackView = (CardStackView) findViewById(R.id.stackview_main);
		adapter = new TestStackAdapter(this);
		stackView.setAdapter(adapter);

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("slc_id", Globals.getSlcId(this));
		params.put("salon_id", Globals.getSalonId());
		Utils.makeServiceCall(this, URL_WALLET_LIST, params, response -> {
			// A null or empty reply counts as no connection. The adapter gets nothing, so the
			// stack stays as it was.
			if (response == null || response.equals("")) {
				Utils.showIosAlert(MyWallet.this, "", "Cannot connect to the server. Please try again later.");
				return;
			}
			try {
				JSONObject obj = new JSONObject(response);
				JSONArray data = obj.optJSONArray("data");
				List<Wallet> wallets = new ArrayList<Wallet>();
				Gson gson = new Gson();
				// A missing or non-array data field leaves the list empty instead of throwing.
				for (int i = 0; data != null && i < data.length(); i++) {
					wallets.add(gson.fromJson(data.getJSONObject(i).toString(), Wallet.class));
				}
				// The alert does not stop the update; the empty list still goes to the adapter
				// below.
				if (wallets.isEmpty()) {
					Utils.showIosAlert(MyWallet.this, "MY WALLET", "Your wallet is empty.");
				}
				adapter.updateData(wallets);
			} catch (Exception e) {
				// A malformed reply is only logged. The user sees no alert and the stack keeps
				// what it showed before.
				e.printStackTrace();
			}
		});
	}
}
