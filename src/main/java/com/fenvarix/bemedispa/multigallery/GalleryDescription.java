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

/**
 * Pager that shows one detail page per entry of NewChildGallery.myListImages, opened at the
 * position given in EXTRA_IMAGE.
 */
public class GalleryDescription extends FragmentActivity implements View.OnClickListener {

    public static final String EXTRA_IMAGE = "extra_image";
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
        // The page count is fixed here; if myListImages changes size later, getItem may go out of
        // range.
        mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), NewChildGallery.myListImages.size());
        adaptor = new NewGalleryAdaptor(getSupportFragmentManager(), NewChildGallery.myListImages.size());
        mPager = (ViewPager) findViewById(R.id.pager);
        mPager.setAdapter(mAdapter);

        // This replaces the adapter set just above, so the NewGalleryAdaptor pages are the ones
        // shown.
        mPager.setAdapter(adaptor);
        mPager.setPageMargin((int) getResources().getDimension(R.dimen.txt_size_spec_small));
        // Keeps two pages on each side alive so swiping does not reload their images.
        mPager.setOffscreenPageLimit(2);

        final int extraCurrentItem = getIntent().getIntExtra(EXTRA_IMAGE, -1);
        // Without the extra, the pager stays on the first page.
        if (extraCurrentItem != -1) {
            mPager.setCurrentItem(extraCurrentItem);
        }
    }

    @Override
    public void onClick(View v) {

    }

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
            return GalleryFragment.newInstance(NewChildGallery.myListImages.get(position).link, NewChildGallery.myListImages.get(position).title, NewChildGallery.myListImages.get(position).desc);
        }

    }

    private NewGalleryAdaptor adaptor;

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
            return GalleryFragment.newInstance1(NewChildGallery.myListImages.get(position).link, NewChildGallery.myListImages.get(position).title, NewChildGallery.myListImages.get(position).desc);
        }

    }
}
