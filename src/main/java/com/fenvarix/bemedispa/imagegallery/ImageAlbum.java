/*
 * Opens the image_album layout and titles its header; it loads no data and keeps no state.
 */
package com.fenvarix.bemedispa.imagegallery;

import android.app.Activity;
import android.os.Bundle;

import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.header.Header;

/**
 * The image album (before and after) module. The first commit names no endpoint for it; the screen opens with its header.
 */
public class ImageAlbum extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_album);

		Header header = (Header) findViewById(R.id.header);
		header.setActivityAndTitle(this, "IMAGE ALBUM");
	}
}
