/*
 * Stand-in for TouchGallery (ru.truba.touchgallery, not served by any registry): pages of zoomable images loaded
 * from URLs.
 */
package ru.truba.touchgallery.GalleryWidget;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

import ru.truba.touchgallery.TouchView.UrlTouchImageView;

/**
 * Unlike TouchGallery, no setPrimaryItem here hands the pager its current image.
 */
public class UrlPagerAdapter extends BasePagerAdapter {

    public UrlPagerAdapter(Context context, List<String> resources) {
        super(context, resources);
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        UrlTouchImageView view = new UrlTouchImageView(mContext);
        view.setUrl(mResources.get(position));
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        collection.addView(view, 0);
        return view;
    }
}
