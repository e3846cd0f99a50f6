/*
 * Full-screen swipeable image viewer fed by three static lists, which the caller must set before
 * starting the activity: URLs, names and descriptions. On each page change it shows the matching
 * name and description. The back button finishes the activity, and the info button opens
 * ContactUs.
 */
package com.fenvarix.bemedispa.multigallery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvarix.bemedispa.ContactUs;
import com.fenvarix.bemedispa.R;

import java.util.List;

import ru.truba.touchgallery.GalleryWidget.BasePagerAdapter;
import ru.truba.touchgallery.GalleryWidget.GalleryViewPager;
import ru.truba.touchgallery.GalleryWidget.UrlPagerAdapter;
import ru.truba.touchgallery.TouchView.UrlTouchImageView;

public class GalleryUrlActivity extends Activity {

    LinearLayout back;
    ImageView info;
    private GalleryViewPager mViewPager;
    LinearLayout gal;
    /**
     * Read once in onCreate to build the pager adapter.
     */
    public static List<String> items;
    TextView title, descripiton;
    /**
     * Indexed by the same position as items, so it must be at least as long as items.
     */
    public static List<String> itemNames;
    public static List<String> itemdesc;
    UrlTouchImageView url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galleryy);
        back = (LinearLayout) findViewById(R.id.ga_back);
        info = (ImageView) findViewById(R.id.ga_info);
        title = (TextView) findViewById(R.id.galtitle);
        descripiton = (TextView) findViewById(R.id.galdesc);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GalleryUrlActivity.this, ContactUs.class));
            }
        });
        Log.v("", "=========checking image urls=======" + items);
        UrlPagerAdapter adapter = new UrlPagerAdapter(this, items);
        adapter.setOnItemChangeListener(new BasePagerAdapter.OnItemChangeListener() {
            @Override
            public void onItemChange(int currentPosition) {
                // Only NullPointerException is caught, so null name or description lists leave the
                // caption unchanged; a list shorter than items still throws.
                try {
                    Log.v("GalleryItem", "------" + itemNames.get(currentPosition) + "----" + itemdesc.get(currentPosition));
                    title.setText(itemNames.get(currentPosition));
                    descripiton.setText(itemdesc.get(currentPosition));
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });
        mViewPager = (GalleryViewPager) findViewById(R.id.viewer);
        // Keeps up to three pages on each side loaded, so nearby images are ready when swiping.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(adapter);
    }
}
