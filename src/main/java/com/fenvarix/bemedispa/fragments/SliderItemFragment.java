/*
 * Shows one page of a tutorial slider, filled from the tutorial entry in GlobalAppData whose index
 * is passed to newInstance. The index travels through the fragment's arguments so it survives
 * re-creation, and onCreate reads it back. onCreateView only inflates and finds the views.
 * onViewCreated then sets the title, renders the description as HTML and loads up to two images
 * with Picasso.
 */
package com.fenvarix.bemedispa.fragments;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;
import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.constants.GlobalAppData;

public class SliderItemFragment extends Fragment {
    /**
     * Bundle key shared by newInstance, which writes the index, and onCreate, which reads it.
     */
    private static final String ARG_POSITION = "slider-position";

    private int position;
    private TextView tutTitle, tutDesc;
    private ImageView tutSmallImageView, tutLargeImageView;

    public static SliderItemFragment newInstance(int position) {
        SliderItemFragment fragment = new SliderItemFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments position keeps its default of 0, so the first tutorial entry is shown.
        if (getArguments() != null) {
            position = getArguments().getInt(ARG_POSITION);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_slider_item, container, false);
        tutTitle = view.findViewById(R.id.tutTitle);
        tutDesc = view.findViewById(R.id.tutDesc);
        tutSmallImageView = view.findViewById(R.id.smallImageView);
        tutLargeImageView = view.findViewById(R.id.tutLargeImageView);

        // These tags are fixed strings, so any lookup by tag has to use exactly the same text.
        tutTitle.setTag("tut_header_textview");
        tutDesc.setTag("tut_description_textview");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tutTitle.setText(GlobalAppData.getInstance().getTutorialsList().get(position).getTitle());

        // Html.fromHtml with flags needs API 24 or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tutDesc.setText(Html.fromHtml(GlobalAppData.getInstance().getTutorialsList().get(position)
                    .getDescription(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            //noinspection deprecation
            tutDesc.setText(Html.fromHtml(GlobalAppData.getInstance().getTutorialsList().get(position).getDescription()));
        }

        // The title and description are set before this block, so an exception while loading
        // either image is only printed and leaves the text in place.
        try {
            // An empty or null image path skips loading, so that image view keeps whatever its
            // layout gives it; otherwise the loading icon shows until Picasso finishes.
            if (!TextUtils.isEmpty(GlobalAppData.getInstance().getTutorialsList().get(position).getImage())) {
                Picasso.get().load(GlobalAppData.getInstance().getTutorialsList().get(position).getImage())
                        .placeholder(R.drawable.loading_icon)
                        .into(tutLargeImageView);
            }

            if (!TextUtils.isEmpty(GlobalAppData.getInstance().getTutorialsList().get(position).getImage1())) {
                Picasso.get().load(GlobalAppData.getInstance().getTutorialsList().get(position).getImage1())
                        .placeholder(R.drawable.loading_icon)
                        .into(tutSmallImageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
