package com.fenvarix.bemedispa.giftcard2;

import android.app.Activity;
import android.os.Bundle;

import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.header.Header;

/**
 * The second gift card module, opened when no gift card URL is stored. The first commit names no endpoint for it; the screen opens with its header.
 */
public class GiftCardV2 extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gift_card_v2);

		Header header = (Header) findViewById(R.id.header);
		header.setActivityAndTitle(this, "GIFT CARDS");
	}
}
