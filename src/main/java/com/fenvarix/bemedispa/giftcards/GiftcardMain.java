/*
 * Offers two buttons. One always opens the gift card purchase flow; the other opens the balance
 * screen for a logged-in client, or otherwise the login screen with a flag set.
 */
package com.fenvarix.bemedispa.giftcards;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.activity.GiftCardActivity;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.constants.Keys;
import com.fenvarix.bemedispa.header.Header;
import com.fenvarix.bemedispa.integration.BookLogin;

/**
 * The gift card module when no gift card web page is set: buy and send a gift card
 * (GiftcardGive1) or see the gift card balance (GiftCardActivity).
 */
public class GiftcardMain extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.giftcard_main);

		Header header = (Header) findViewById(R.id.header);
		header.setActivityAndTitle(this, "GIFT CARDS");

		((Button) findViewById(R.id.give)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(GiftcardMain.this, GiftcardGive1.class));
			}
		});
		((Button) findViewById(R.id.balance)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The balance is the logged-in client's: logged out, the login comes first (Keys flag).
				if (Globals.loadPreferences(GiftcardMain.this, "slc_id").length() > 0) {
					// A non-empty saved slc_id is the only test of being logged in; its content is
					// not checked.
					startActivity(new Intent(GiftcardMain.this, GiftCardActivity.class));
				} else {
					// Set before starting BookLogin so the flag is already true when that screen
					// runs; nothing here clears it.
					Keys.IS_GIFT_CARD_BALANCE_CLICKED = true;
					startActivity(new Intent(GiftcardMain.this, BookLogin.class));
				}
			}
		});
	}
}
