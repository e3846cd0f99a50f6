/*
 * One detail page showing an image, its title and its description. The factories store the three
 * strings in the fragment's argument bundle, onCreate reads them back, and onCreateView inflates
 * the views. onActivityCreated fills the views only when the host is GalleryDescription. If the
 * host implements View.OnClickListener, image taps are forwarded to it.
 */
package com.fenvarix.bemedispa.multigallery;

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
    private String mImageUrl, mImageTitle, mImageDesc;
    private ImageView mImageView;
    private TextView mTitle, mDescription;

    /**
     * Values go into arguments instead of fields because the framework recreates fragments through
     * the empty constructor and restores only the arguments.
     */
    public static GalleryFragment newInstance(String imageUrl, String title, String desc) {
        final GalleryFragment f = new GalleryFragment();

        final Bundle args = new Bundle();
        args.putString(IMAGE_DATA_EXTRA, imageUrl);
        args.putString(TITLE_DATA_EXTRA, title);
        args.putString(DESC_DATA_EXTRA, desc);
        f.setArguments(args);

        return f;
    }

    /**
     * Writes the same three keys as newInstance, so both produce identical pages.
     */
    public static GalleryFragment newInstance1(String imageUrl, String title, String desc) {
        final GalleryFragment f = new GalleryFragment();

        final Bundle args = new Bundle();
        args.putString(IMAGE_DATA_EXTRA, imageUrl);
        args.putString(TITLE_DATA_EXTRA, title);
        args.putString(DESC_DATA_EXTRA, desc);
        f.setArguments(args);

        return f;
    }

    /**
     * Empty constructor as per the Fragment documentation
     */
    public GalleryFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no arguments, all three values stay null.
        mImageUrl = getArguments() != null ? getArguments().getString(IMAGE_DATA_EXTRA) : null;
        mImageTitle = getArguments() != null ? getArguments().getString(TITLE_DATA_EXTRA) : null;
        mImageDesc = getArguments() != null ? getArguments().getString(DESC_DATA_EXTRA) : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
        mImageView = (ImageView) v.findViewById(R.id.imageView);
        mTitle = (TextView) v.findViewById(R.id.galTitle);
        mDescription = (TextView) v.findViewById(R.id.galDesc);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Under any other host the views keep their layout defaults.
        if (GalleryDescription.class.isInstance(getActivity())) {
            if (mImageUrl != null && mImageUrl.trim().length() > 0) {
                // A null or blank URL skips loading. Otherwise the image is scaled to fit inside a
                // 300 x 300 box, keeping its aspect ratio.
                Picasso.get().load(mImageUrl).resize(300, 300).placeholder(R.drawable.loading_icon).centerInside().into(mImageView);
            }

            // A null title or description shows as empty text.
            mTitle.setText(mImageTitle);
            mDescription.setText(mImageDesc);
        }

        // Pass clicks on the ImageView to the parent activity to handle
        if (View.OnClickListener.class.isInstance(getActivity()) && Utils.hasHoneycomb()) {
            mImageView.setOnClickListener((View.OnClickListener) getActivity());
        }
    }
}
