/*
 * Shows the names in GiftcardGive1.imagesList as a grid of images fetched by Picasso from
 * Globals.URL_GIFTCARD_IMAGES plus each name. The adapter reads the shared list on every call, so
 * the list must be filled before this screen opens. The click handler writes the choice back into
 * GiftcardGive1's static fields, which is how the result reaches the caller instead of through
 * setResult.
 */
package com.fenvarix.bemedispa.giftcards;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.header.Header;

/**
 * The salon's stock gift-card images (GiftcardGive1.imagesList, loaded from
 * Globals.URL_GIFTCARD_IMAGES). A tap stores the name in GiftcardGive1.selectedImageName, drops a
 * custom picture, and closes; GiftcardGive1.onRestart then shows the pick.
 */
public class GiftcardImageList extends Activity {

	GridView grid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.giftcard_image_list);

		Header header = (Header) findViewById(R.id.header);
		header.setActivityAndTitle(this, "SELECT A GIFT CARD");

		grid = (GridView) findViewById(R.id.giftcard_images);
		grid.setAdapter(new ImagesAdapter(this));
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				GiftcardGive1.selectedImageName = GiftcardGive1.imagesList.get(position);
				// Cleared so the stock image is the only pick: SendToServer sends this field as
				// user_image.
				GiftcardGive1.userselectedImageName = "";
				finish();
			}
		});
	}

	class ImagesAdapter extends BaseAdapter {
		LayoutInflater inflater;

		ImagesAdapter(Context c) {
			inflater = LayoutInflater.from(c);
		}

		public int getCount() {
			return GiftcardGive1.imagesList.size();
		}

		public Object getItem(int position) {
			return GiftcardGive1.imagesList.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View vi = convertView;
			// convertView is reused when the grid offers one; Picasso then replaces the old image,
			// showing loading_icon until the new one arrives.
			if (vi == null)
				vi = inflater.inflate(R.layout.giftcard_image_item, null);
			ImageView image = (ImageView) vi.findViewById(R.id.giftcard_image);
			Picasso.get().load(Globals.URL_GIFTCARD_IMAGES + GiftcardGive1.imagesList.get(position))
					.placeholder(R.drawable.loading_icon).into(image);
			return vi;
		}
	}
}
