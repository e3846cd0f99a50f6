/*
 * Swaps any typeface asked for, whether by inflation or by a caller, for a bundled font chosen by
 * style, and keeps the requested typeface and style if the asset fails to load. Every path goes
 * through the setTypeface(tf, style) override; onFinishInflate sends the current style back
 * through it, so the layout's own style picks the font file.
 */
package com.fenvarix.bemedispa.newbookonline;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView in the app's bundled fonts, like SalonButton: bold text in OpenSans-Bold, other text in
 * OpenSans-Regular. When a font asset cannot be loaded the requested typeface and style are used.
 */
public class SalonTextView extends TextView {

    public SalonTextView(Context context) {
        super(context);
    }

    public SalonTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SalonTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setTypeface(Typeface tf, int style) {
        // Only a style of exactly BOLD picks the bold file, so ITALIC and BOLD_ITALIC both get the
        // regular file. The style is then dropped, because the one-argument super.setTypeface
        // carries no style.
        Typeface font = getTypeFaceFrom(style == Typeface.BOLD ? "OpenSans-Bold.ttf" : "OpenSans-Regular.ttf");
        if (font != null) {
            super.setTypeface(font);
        } else {
            super.setTypeface(tf, style);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Applies the bundled font after inflation, keeping a bold style set in the layout.
        Typeface current = getTypeface();
        // A null typeface, meaning none was set in the layout, counts as NORMAL, so the regular
        // file is used.
        setTypeface(current, current != null ? current.getStyle() : Typeface.NORMAL);
    }

    /**
     * Returns null when the asset cannot be loaded.
     */
    public Typeface getTypeFaceFrom(String fileName) {
        try {
            // createFromAsset throws for a missing or unreadable file, and the catch turns that
            // into null, which setTypeface uses to fall back.
            return Typeface.createFromAsset(getResources().getAssets(), fileName);
        } catch (Exception e) {
            return null;
        }
    }
}
