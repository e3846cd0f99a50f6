/*
 * Stand-in for TouchGallery (ru.truba.touchgallery, not served by any registry): the ViewPager that pages through
 * zoomable images. The zoom (PhotoView) hands drags to the pager itself; a multi-touch gesture that the pager's
 * own drag tracking cannot follow is ignored instead of crashing.
 */
package ru.truba.touchgallery.GalleryWidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class GalleryViewPager extends ViewPager {

    public GalleryViewPager(Context context) {
        super(context);
    }

    public GalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // "pointerIndex out of range" while pinching an image
            return false;
        }
    }
}
