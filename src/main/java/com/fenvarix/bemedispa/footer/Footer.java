/*
 * Adds a footer strip with call, mail and directions icons to any layout that declares it. The
 * constructor inflates R.layout.footer into this view and wires each icon to its own click
 * handler. The host activity passed to setActivity is what every handler uses to start the dialer,
 * mail chooser or map.
 */
package com.fenvarix.bemedispa.footer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenvarix.bemedispa.Call;
import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.SpaHomeNav;
import com.fenvarix.bemedispa.constants.Globals;

public class Footer extends LinearLayout {

	/**
	 * Stays null until setActivity is called, so the host must call setActivity before any icon
	 * can be tapped, since all three handlers dereference it.
	 */
	private Activity mActivity;
	private ImageView call, mail, directions;

	public Footer(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing this as root with attachToRoot true puts the footer's children straight inside
		// this LinearLayout, which the findViewById calls below then rely on.
		inflater.inflate(R.layout.footer, this, true);

		call = (ImageView) findViewById(R.id.footer_call);
		mail = (ImageView) findViewById(R.id.footer_mail);
		directions = (ImageView) findViewById(R.id.footer_directions);

		call.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Call c = new Call();
				c.call(mActivity);
			}
		});

		mail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Builds a send intent addressed to SpaHomeNav.emailString with a fixed subject,
				// then wraps it in a chooser so the user picks which app sends it.
				Intent intent = new Intent(android.content.Intent.ACTION_SEND);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setType("plain/text");
				intent.putExtra(android.content.Intent.EXTRA_EMAIL,
						new String[] { SpaHomeNav.emailString });
				intent.putExtra(android.content.Intent.EXTRA_SUBJECT,
						"Contact Form from App");
				mActivity.startActivity(Intent.createChooser(intent,
						"Send mail via"));
			}
		});

		directions.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				directions();
			}

		});

	}

	public void setActivity(Activity mActivity) {
		this.mActivity = mActivity;
	}

	/**
	 * Builds a "lat,lon" query from SpaHomeNav, for example 12.5 and -3.25 give "12.5,-3.25",
	 * which becomes "google.navigation:q=12.5,-3.25", or a maps.google.com web query when
	 * Globals.isKindleFire() is true, and opens it with ACTION_VIEW.
	 */
	void directions() {
		String lat = String.valueOf(SpaHomeNav.lat);
		String lon = String.valueOf(SpaHomeNav.lon);
		String uri = lat + "," + lon;
		if (Globals.isKindleFire()) {
			uri = "http://maps.google.com/?q=" + uri;
		} else {
			uri = "google.navigation:q=" + uri;
		}
		Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
				Uri.parse(uri));
		mActivity.startActivity(intent);
	}
}
