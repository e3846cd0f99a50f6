/*
 * Minimal header with a back arrow and a title. The arrow finishes the activity given to
 * connectThisActivityAndTitle, so that call must happen before the arrow can be tapped.
 */
package com.fenvarix.bemedispa.header;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvarix.bemedispa.R;

public class HeaderTransparent extends LinearLayout {
    ImageView back;
    TextView title;
    private Activity mActivity;

    public HeaderTransparent(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initializing header
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.transparent_header, this, true);
        back = (ImageView) findViewById(R.id.back_arrow);
        title = (TextView) findViewById(R.id.title);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Relies on mActivity having been set, since the constructor only attaches the
                // listener.
                mActivity.finish();
            }
        });
    }

    // connecting activity and title for this header
    public void connectThisActivityAndTitle(Activity activity, String titleToSet) {
        this.mActivity = activity;
        this.title.setText(titleToSet);
    }
}
