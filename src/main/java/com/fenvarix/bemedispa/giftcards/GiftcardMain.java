package com.fenvarix.bemedispa.giftcards;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.activity.GiftCardActivity;
import com.fenvarix.bemedispa.header.Header;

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
				startActivity(new Intent(GiftcardMain.this, GiftCardActivity.class));
			}
		});
	}
}
