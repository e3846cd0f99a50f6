/*
 * Stand-in for TouchGallery (ru.truba.touchgallery, not served by any registry): a layout holding a zoomable
 * image (pinch, double tap; PhotoView) loaded from a URL (Picasso), with a progress spinner while it loads.
 */
package ru.truba.touchgallery.TouchView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import uk.co.senab.photoview.PhotoViewAttacher;

public class UrlTouchImageView extends RelativeLayout {

    protected ImageView mImageView;
    protected ProgressBar mProgressBar;
    private PhotoViewAttacher mAttacher;

    public UrlTouchImageView(Context context) {
        this(context, null);
    }

    public UrlTouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mImageView = new ImageView(context);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mImageView.setVisibility(GONE);
        mProgressBar = new ProgressBar(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(mProgressBar, params);
        mAttacher = new PhotoViewAttacher(mImageView);
    }

    public ImageView getImageView() {
        return mImageView;
    }

    public void setUrl(String imageUrl) {
        if (imageUrl == null || imageUrl.trim().length() == 0) {
            // nothing to load: Picasso refuses an empty path
            mProgressBar.setVisibility(GONE);
            return;
        }
        Picasso.get().load(imageUrl).into(mImageView, new Callback() {
            @Override
            public void onSuccess() {
                mProgressBar.setVisibility(GONE);
                mImageView.setVisibility(VISIBLE);
                mAttacher.update();
            }

            @Override
            public void onError(Exception e) {
                mProgressBar.setVisibility(GONE);
            }
        });
    }
}
