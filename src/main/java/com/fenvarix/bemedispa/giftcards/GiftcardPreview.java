/*
 * Shows a read-only preview of a chosen gift card image. The static whichImage and bmp must be set
 * before this activity is created, because onCreate reads them only once.
 */
package com.fenvarix.bemedispa.giftcards;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.header.Header;

public class GiftcardPreview extends Activity {

	ImageView preview_gc_image;
	public static int whichImage;
	public static Bitmap bmp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.giftcard_preview);
		((Header) findViewById(R.id.header)).setActivityAndTitle(this,
				"Preview of Giftcard");

		preview_gc_image = (ImageView) findViewById(R.id.gc_image);
		try {
			// Zero means load the named image from the gift card image URL with Picasso. Any other
			// value shows the in-memory bitmap.
			if (whichImage == 0) {

				Picasso.get().load(Globals.URL_GIFTCARD_IMAGES + GiftcardGive1.selectedImageName).into(preview_gc_image);

			} else {
				preview_gc_image.setImageBitmap(bmp);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
