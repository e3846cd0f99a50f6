/*
 * Rating bar whose only addition is a positive-sense switch for letting the user edit the rating.
 */
package com.fenvarix.bemedispa.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * Star rating bar that can be made display-only.
 */
public class CustomRatingBar extends RatingBar {

    public CustomRatingBar(Context context) {
        super(context);
    }

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRatingBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Whether the user may change the rating; false makes the bar an indicator only.
     */
    public void setCanChange(boolean canChange) {
        // The flag is inverted because the platform setter takes the opposite meaning: true there
        // means read-only.
        setIsIndicator(!canChange);
    }
}
