/*
 * Button that swaps in bundled font assets. Any setTypeface(tf, style) call ignores tf and picks
 * OpenSans Bold for BOLD or OpenSans Regular otherwise, inflation ends by applying OpenSans
 * Regular, and the tag "skip_button" switches to Montserrat SemiBold. Fonts come from
 * getTypeFaceFrom, which yields null when an asset cannot be loaded.
 */
package com.fenvarix.bemedispa.newbookonline;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

public class SalonButton extends Button {

    private String buttonTag;

    public SalonButton(Context context) {
        super(context);
    }

    public SalonButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SalonButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setTypeface(Typeface tf, int style) {
        if (style == Typeface.BOLD) {
            super.setTypeface(getTypeFaceFrom("OpenSans-Bold.ttf"));
        } else {
            super.setTypeface(getTypeFaceFrom("OpenSans-Regular.ttf"));
        }
    }

    @Override
    public void setTag(Object tag) {
        super.setTag(tag);
        if (tag != null) {
            // The tag must be a String; any other object throws ClassCastException here.
            buttonTag = (String) tag;
            if (buttonTag.equalsIgnoreCase("skip_button")) {
                Typeface typeface = getTypeFaceFrom("Montserrat_SemiBold.ttf");
                if (typeface != null)
                    setTypeface(typeface);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        try {
            // If no typeface is set, getStyle throws and the catch leaves the font unchanged.
            int style = this.getTypeface().getStyle();

            Typeface tf1 = getTypeFaceFrom("OpenSans-Regular.ttf");
            if (tf1 != null) {
                setTypeface(tf1);
            }
        } catch (NullPointerException e) {
            System.out.println("null pointer exception");
        }

    }


    /**
     * Returns null on any failure, such as a missing asset file, so callers check before use.
     */
    public Typeface getTypeFaceFrom(String fileName) {
        try {
            return Typeface.createFromAsset(getResources().getAssets(), fileName);
        } catch (Exception e) {
            return null;
        }
    }
}
