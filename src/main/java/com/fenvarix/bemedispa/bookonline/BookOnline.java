package com.fenvarix.bemedispa.bookonline;

import android.app.Activity;
import android.os.Bundle;

import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.header.Header;

/**
 * The classic book-online screen (ui_type "0" / online_booking_design 0). Its header shows the
 * group booking switch. The first commit names no service call of its own for it.
 */
public class BookOnline extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.book_online);

		Header header = (Header) findViewById(R.id.header);
		header.setActivityAndTitle(this, "BOOK ONLINE");
	}
}
