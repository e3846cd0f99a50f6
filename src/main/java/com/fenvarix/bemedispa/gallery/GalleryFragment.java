/*
 * A pager page that shows one gallery entry's image, title and description. newInstance stores the
 * three values as arguments, and onCreate reads them back. Once the activity exists, the image is
 * loaded with Picasso and the texts are set. If the activity implements View.OnClickListener,
 * image taps are passed to it.
 */
package com.fenvarix.bemedispa.gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;
import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.imagegallery.Utils;

public class GalleryFragment extends Fragment {

	private static final String IMAGE_DATA_EXTRA = "extra_image_data";
	private static final String TITLE_DATA_EXTRA = "extra_title_data";
	private static final String DESC_DATA_EXTRA = "extra_desc_data";
	private String mImageUrl;
	private String mImageTitle;
	private String mImageDesc;
	private TextView mTitle;
	private TextView mDescription;
	private ImageView mImageView;
	

	/**
	 * The values go into the arguments Bundle so they survive when the pager destroys and
	 * recreates this fragment.
	 */
	public static GalleryFragment newInstance(String imageUrl, String Title, String ImageDesc) {
		final GalleryFragment f = new GalleryFragment();
		final Bundle args = new Bundle();
		args.putString(IMAGE_DATA_EXTRA, imageUrl);
		args.putString(TITLE_DATA_EXTRA, Title);
		args.putString(DESC_DATA_EXTRA, ImageDesc);
		f.setArguments(args);

		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With no arguments, all three fields stay null.
		mImageUrl = getArguments() != null ? getArguments().getString(
				IMAGE_DATA_EXTRA) : null;
		mImageTitle = getArguments() != null ? getArguments().getString(
				TITLE_DATA_EXTRA) : null;
		mImageDesc = getArguments() != null ? getArguments().getString(
				DESC_DATA_EXTRA) : null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View v = inflater.inflate(R.layout.image_detail_fragment,
				container, false);
		mImageView = (ImageView) v.findViewById(R.id.imageView);

		mTitle=(TextView)v.findViewById(R.id.galTitle);
		mDescription=(TextView)v.findViewById(R.id.galDesc);
		return v;
	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The image and texts are filled only when the host is a GalleryDescription.
		if (GalleryDescription.class.isInstance(getActivity())) {
			// A null or blank URL skips loading, leaving the image view as the layout defines it.
			if(mImageUrl != null && mImageUrl.trim().length() > 0){
				// The image is scaled down to fit inside 300×300 pixels, keeping its aspect ratio,
				// and the loading icon shows until it arrives.
				Picasso.get()
				.load(mImageUrl)
				.resize(300, 300)
				.placeholder(R.drawable.loading_icon)
				.centerInside()
				.into(mImageView);
			}
			
			mTitle.setText(mImageTitle);
			mDescription.setText(mImageDesc);
		}

		// Pass clicks on the ImageView to the parent activity to handle
		if (View.OnClickListener.class.isInstance(getActivity())
				&& Utils.hasHoneycomb()) {
			// This routes taps to GalleryDescription.onClick, which counts them for the double-tap
			// wishlist toggle.
			mImageView.setOnClickListener((View.OnClickListener) getActivity());
		}
	}

}
