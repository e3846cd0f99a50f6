/*
 * Displays one blog post passed in as a serializable extra: its title in the header, its
 * description rendered from HTML, and its images stacked in a container. Each non-empty image URL
 * is loaded with Picasso into a new ImageView, while an empty one gets the fallback drawable
 * directly. The header share button sends the post title and the rendered description through the
 * system chooser, or shows a warning when no post was received.
 */
package com.fenvarix.bemedispa.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.squareup.picasso.Picasso;
import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.databinding.ActivitySalonBlogDescriptionBinding;
import com.fenvarix.bemedispa.models.BeautySalonBlogResponse;
import com.fenvarix.utilslib.Utils;

public class SalonBlogDescriptionActivity extends AppCompatActivity {

    private BeautySalonBlogResponse beautySalonBlogResponse;
    private ActivitySalonBlogDescriptionBinding salonBlogDescriptionBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        salonBlogDescriptionBinding =  DataBindingUtil.setContentView(this, R.layout.activity_salon_blog_description);

        // The "Beauty Blog" title stays only when no post extra arrives; otherwise the post title
        // replaces it below.
        salonBlogDescriptionBinding.header.setActivityAndTitle(this, "Beauty Blog");
        salonBlogDescriptionBinding.header.info.setVisibility(View.GONE);
        salonBlogDescriptionBinding.header.share.setVisibility(View.VISIBLE);

        salonBlogDescriptionBinding.header.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDescription();
            }
        });

        if (getIntent() != null) {
            if (getIntent().hasExtra("Salon_Blog_Object")) {
                beautySalonBlogResponse = (BeautySalonBlogResponse) getIntent().getSerializableExtra("Salon_Blog_Object");
                salonBlogDescriptionBinding.header.title.setText(beautySalonBlogResponse.getPostTitle());
                // Plain text is set first and is then overwritten by the HTML-parsed version after
                // the images are added.
                salonBlogDescriptionBinding.salonBlogDescTv.setText(beautySalonBlogResponse.getPostDescription());

                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int width = displayMetrics.widthPixels;
                // Height equals width so each image box is square; on a 1080-pixel-wide screen the
                // params below give 540 by 540 pixels.
                int height = width;

                // One LayoutParams instance is shared by every image view, so all images get the
                // same half-width square box.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width/2, height/2);

                for (int i = 0; i < beautySalonBlogResponse.getImages_array().size(); i++) {
                    ImageView singleImageView = new ImageView(this);

                    // An empty or null entry skips the network load; otherwise Picasso shows the
                    // placeholder while loading and the fallback drawable if loading fails.
                    if (!TextUtils.isEmpty(beautySalonBlogResponse.getImages_array().get(i))) {
                        Picasso.get()
                                .load(beautySalonBlogResponse.images_array.get(i))
                                .placeholder(R.drawable.icon)
                                .error(getResources().getDrawable(R.drawable.no_image_available))
                                .into(singleImageView);
                    } else {
                        singleImageView.setImageResource(R.drawable.no_image_available);
                    }

                    singleImageView.setLayoutParams(params);
                    salonBlogDescriptionBinding.dynamicImagesLyt.addView(singleImageView);
                }

                // FROM_HTML_MODE_COMPACT exists only from API 24 (N), so older devices use the
                // single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    salonBlogDescriptionBinding.salonBlogDescTv.setText(Html.fromHtml(beautySalonBlogResponse.getPostDescription(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    salonBlogDescriptionBinding.salonBlogDescTv.setText(Html.fromHtml(beautySalonBlogResponse.getPostDescription()));
                }
            }
        }
    }

    private void shareDescription() {
        if (beautySalonBlogResponse != null) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, "MyPath - Beauty");
            // The text view is read rather than the raw description, so the shared text is the
            // rendered version without HTML tags, prefixed by the title, a colon and a line break.
            intent.putExtra(Intent.EXTRA_TEXT, beautySalonBlogResponse.getPostTitle()+":\n"+salonBlogDescriptionBinding.salonBlogDescTv.getText().toString());
            startActivity(Intent.createChooser(intent, "Sharing Option"));
        }
        else {
            Utils.showIosAlert(SalonBlogDescriptionActivity.this, "", "Something went wrong. Please try again");
        }
    }
}
