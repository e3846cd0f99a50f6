/*
 * Shows one full page per gallery image in a ViewPager and opens it at the position passed in
 * EXTRA_IMAGE. The page data is a list of MenuObj that defaults to NewChildGallery's static list.
 * When the intent carries a GalleryObj, the list is rebuilt from Gallery's static list instead.
 * Each page is a GalleryFragment built from one entry's link, title and description.
 */
package com.fenvarix.bemedispa.multigallery;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.modules.MenuObj;

import java.util.ArrayList;

/**
 * Pager that shows one detail page per image of the opening gallery screen, opened at the
 * position given in EXTRA_IMAGE.
 */
public class GalleryDescription extends FragmentActivity implements View.OnClickListener {

    public static final String EXTRA_IMAGE = "extra_image";
    /**
     * Captured when the activity instance is created, so it refers to whatever list
     * NewChildGallery holds at that moment.
     */
    private ArrayList<MenuObj> images = NewChildGallery.myListImages;
    private ImagePagerAdapter mAdapter;
    private ViewPager mPager;
    Context ctx;
    private static final String IMAGE_CACHE_DIR = "images";
    ImageView _share;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctx = this;
        setContentView(R.layout.image_detail_pager);
        // Gallery passes its GalleryObj in "staffObj": page over Gallery's images; NewChildGallery
        // passes a link: page over its images
        if (getIntent().getSerializableExtra("staffObj") instanceof GalleryObj) {
            // Maps each GalleryObj to a MenuObj: image to link, title to title, and description to
            // desc.
            images = new ArrayList<MenuObj>();
            for (GalleryObj g : Gallery._galList) {
                MenuObj m = new MenuObj();
                m.link = g.getGal_image();
                m.title = g.getGal_title();
                m.desc = g.getGal_desc();
                images.add(m);
            }
        }
        // Both adapters fix their page count here, so the list must keep at least this many
        // entries while the pager is alive.
        mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), images.size());
        adaptor = new NewGalleryAdaptor(getSupportFragmentManager(), images.size());
        mPager = (ViewPager) findViewById(R.id.pager);
        mPager.setAdapter(mAdapter);

        // This call replaces the adapter set above, so the pages are built by NewGalleryAdaptor.
        mPager.setAdapter(adaptor);
        mPager.setPageMargin((int) getResources().getDimension(R.dimen.txt_size_spec_small));
        // Keeps two pages on each side of the current one alive.
        mPager.setOffscreenPageLimit(2);

        // Without the extra the value is -1, and the pager stays on its first page.
        final int extraCurrentItem = getIntent().getIntExtra(EXTRA_IMAGE, -1);
        if (extraCurrentItem != -1) {
            mPager.setCurrentItem(extraCurrentItem);
        }
    }

    /**
     * GalleryFragment attaches this listener to its image, so taps on the image currently do
     * nothing.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * FragmentStatePagerAdapter destroys fragments that move off screen and keeps their saved
     * state, so getItem may be called again for the same position.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {
        private final int mSize;

        public ImagePagerAdapter(FragmentManager fm, int size) {
            super(fm);
            mSize = size;
        }

        @Override
        public int getCount() {
            return mSize;
        }

        @Override
        public Fragment getItem(int position) {
            return GalleryFragment.newInstance(images.get(position).link, images.get(position).title, images.get(position).desc);
        }

    }

    private NewGalleryAdaptor adaptor;

    /**
     * Builds the same page arguments as ImagePagerAdapter, through newInstance1.
     */
    private class NewGalleryAdaptor extends
            FragmentStatePagerAdapter {
        private final int mSize;

        public NewGalleryAdaptor(FragmentManager fm, int size) {
            super(fm);
            mSize = size;
        }

        @Override
        public int getCount() {
            return mSize;
        }

        @Override
        public Fragment getItem(int position) {
            return GalleryFragment.newInstance1(images.get(position).link, images.get(position).title, images.get(position).desc);
        }

    }
}
