/*
 * Loads the image URL from the "image" extra into an image view and wraps that view with a
 * PhotoViewAttacher for zoom and pan. A progress bar shows until the load ends either way, and
 * then the attacher is refreshed for the new drawable. When the screen is destroyed, the pending
 * request is cancelled and the attacher released.
 */
package com.fenvarix.bemedispa.cache;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.fenvarix.bemedispa.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Full-screen zoom of the image whose URL is in the "image" extra: pinch or double tap to zoom,
 * drag to pan, back to close.
 */
public class TouchImageViewActivity extends Activity {

    private PhotoViewAttacher attacher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cache_touch_image_view);
        final ImageView imageView = (ImageView) findViewById(R.id.touch_image);
        final ProgressBar progress = (ProgressBar) findViewById(R.id.touch_image_progress);
        // Attached before the load starts; the callbacks call update on it once the drawable is
        // set.
        attacher = new PhotoViewAttacher(imageView);

        String image = getIntent().getStringExtra("image");
        // A missing or blank URL hides the progress bar and loads nothing, so the view stays
        // empty.
        if (image == null || image.trim().length() == 0) {
            progress.setVisibility(View.GONE);
            return;
        }
        // On failure the placeholder drawable is shown instead, and onError still runs.
        Picasso.get().load(image).error(R.drawable.no_image_available).into(imageView, new Callback() {
            @Override
            public void onSuccess() {
                progress.setVisibility(View.GONE);
                // update lets the attacher adjust its zoom and pan to the drawable that has just
                // been set.
                attacher.update();
            }

            @Override
            public void onError(Exception e) {
                progress.setVisibility(View.GONE);
                attacher.update();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels a load still in flight, so it does not deliver into the destroyed view.
        Picasso.get().cancelRequest((ImageView) findViewById(R.id.touch_image));
        attacher.cleanup();
        super.onDestroy();
    }
}
