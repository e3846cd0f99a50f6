/*
 * Shows the entries of the static Gallery._galList in a swipeable pager, one GalleryFragment per
 * entry, and lets the user add or remove the visible entry from a wishlist or share its image.
 * galleryObj is the shared "current entry". It starts as the "staffObj" extra, is replaced on
 * every page change, and is replaced again after each list reload. A wishlist toggle comes from
 * the heart icon or from a double tap on the image. It flips the icon and text at once, calls an
 * add or delete endpoint through Retrofit, and on a reply starts getGallery, which rebuilds
 * Gallery._galList and notifies the adapter. Sharing downloads the current image on a background
 * thread, stores it in MediaStore and opens a chooser. Without a login, both wishlist paths show a
 * login dialog instead.
 */
package com.fenvarix.bemedispa.gallery;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.ServerMethod;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.constants.Keys;
import com.fenvarix.bemedispa.customviews.CustomProgressDialog;
import com.fenvarix.bemedispa.integration.BookLogin;
import com.fenvarix.bemedispa.models.likedislikestaffimageresponse.LikeDisLikeStaffImageResponseModel;
import com.fenvarix.bemedispa.retrofit.ApiRequest;
import com.fenvarix.bemedispa.retrofit.RetrofitRequest;
import com.fenvarix.utilslib.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GalleryDescription extends AppCompatActivity implements View.OnClickListener{
    Context ctx;
    public static final String EXTRA_IMAGE = "extra_image";
    private ImagePagerAdapter mAdapter;
    private ViewPager mPager;
    /**
     * Filled from the "module_id" extra and 0 when absent. Used as a path segment of the reload
     * URL in getGallery.
     */
    private int module_id = 0;

    /**
     * The entry that the wishlist toggle and share act on. It stays null if the "staffObj" extra
     * is missing and no page change or reload has happened yet.
     */
    private GalleryObj galleryObj;
    private int extraCurrentItem;
    private int selectedGalleryItemPosition;

    private ImageView likeDislikeIv;
    ImageView _share;
    private ImageView shareIv;
    private TextView likeDislikeDescTv;

    private static final String IMAGE_CACHE_DIR = "images";
    private String GALLERY_URL = "https://backend.example/wsgallery/gallery_list_with_clientid/";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctx = GalleryDescription.this;
        setContentView(R.layout.image_detail_pager);
        // Reset on every creation. showLoginDialog sets it to true just before opening the login
        // screen.
        Keys.IS_GALLERY_LIKE_DISLIKE_CLICKED = false;
        if (getIntent() != null && getIntent().hasExtra("staffObj")) {
            galleryObj = (GalleryObj)getIntent().getSerializableExtra("staffObj");
        }


        if (getIntent() != null && getIntent().hasExtra("module_id")) {
            module_id = getIntent().getIntExtra("module_id", 0);
        }

        // -1 means no start page was passed. The value only picks the first page shown.
        extraCurrentItem = getIntent().getIntExtra(EXTRA_IMAGE, -1);

        likeDislikeIv = (ImageView)findViewById(R.id.likeDislikeIv);
        shareIv = (ImageView)findViewById(R.id.shareIv);
        likeDislikeDescTv = (TextView)findViewById(R.id.likeDislikeDescTv);
        // SETTING ADAPTER FOR VIEWPAGER
        init();

        // A flag of 1 means the entry is listed, so the tap removes it; any other flag adds it.
        // The icon and text change before the server answers. galleryObj is not edited here: its
        // new flag arrives when the reload started by likeDisLikeImage replaces the list.
        likeDislikeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isUserLoggedIn()){
                    if(galleryObj.getWishlist() == 1){
                        likeDislikeIv.setTag("DisLike");
                        likeDislikeDescTv.setText("Add to WishList");
                        likeDislikeIv.setImageDrawable(getResources().getDrawable(R.drawable.like_unchecked_small));
                        likeDisLikeImage(false);
                    } else {
                        likeDislikeIv.setTag("Like");
                        likeDisLikeImage(true);
                        likeDislikeDescTv.setText("Remove from WishList");
                        likeDislikeIv.setImageDrawable(getResources().getDrawable(R.drawable.like_checked_small));
                    }

                } else {
                    showLoginDialog();
                }
            }
        });

        shareIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs on the thread pool so the network download in shareImage stays off the main
                // thread.
                new ShareImageTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });

    }

    private void init() {

        // The page count is the list size at this moment.
        mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), Gallery._galList.size());

        mPager = (ViewPager)findViewById(R.id.pager);
        mPager.setAdapter(mAdapter);
        mPager.setPageMargin((int)getResources().getDimension(R.dimen.txt_size_spec_small));
        // Keeps up to two pages on each side of the visible one built, so the adapter may call
        // getItem for neighbours before they are shown.
        mPager.setOffscreenPageLimit(2);

        // Set the current item based on the extra passed in to this activity
        if (extraCurrentItem != -1) {

            mPager.setCurrentItem(extraCurrentItem);
        }

        // The starting icon and text come from the passed entry, not from the list item at the
        // start page.
        if (galleryObj != null) {
            if(galleryObj.getWishlist() == 1){
                likeDislikeIv.setImageDrawable(getResources().getDrawable(R.drawable.like_checked_small));
                likeDislikeDescTv.setText("Remove from WishList");
            } else {
                likeDislikeIv.setImageDrawable(getResources().getDrawable(R.drawable.like_unchecked_small));
                likeDislikeDescTv.setText("Add to WishList");
            }
        }

        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int arg0) {

            }

            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            // Keeps galleryObj on the visible entry, so later toggles and shares act on what is on
            // screen. It also redraws the icon and text from that entry's flag.
            public void onPageSelected(int viewPagerCurrentPosition) {


                selectedGalleryItemPosition = viewPagerCurrentPosition;
                galleryObj = Gallery._galList.get(viewPagerCurrentPosition);
                GalleryFragment.newInstance(galleryObj.getGalleryImage(), galleryObj.getGalleryTitle(), galleryObj.getGalleryDescription());
                if(Gallery._galList.get(viewPagerCurrentPosition).getWishlist() == 1){
                    likeDislikeIv.setImageDrawable(getResources().getDrawable(R.drawable.like_checked_small));
                    likeDislikeDescTv.setText("Remove from WishList");
                } else {
                    likeDislikeIv.setImageDrawable(getResources().getDrawable(R.drawable.like_unchecked_small));
                    likeDislikeDescTv.setText("Add to WishList");
                }
            }
        });
    }

    /**
     * Creates a new GalleryFragment per position from Gallery._galList. Because
     * FragmentStatePagerAdapter can destroy and recreate pages, the data travels in the fragment's
     * arguments.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Set once in the constructor, so getCount keeps reporting the size the list had when init
         * ran.
         */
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

        selectedGalleryItemPosition = position;
        return GalleryFragment.newInstance(Gallery._galList.get(position).getGalleryImage(), Gallery._galList.get(position).getGalleryTitle(), Gallery._galList.get(position).getGalleryDescription());
        }
    }

    /**
     * Fetches the full list again so that each entry's wishlist flag matches the server after a
     * like or unlike.
     */
    private class getGallery extends AsyncTask<Void, Integer, String>{

        ProgressDialog pd;
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // The dialog is closed before parsing, so it goes away even when parsing throws.
            pd.cancel();
            try {

                // A null or malformed body, or a missing key in any entry, throws and ends in the
                // catch below.
                JSONArray jsonArray = new JSONArray(result);
                if(jsonArray.length() == 0){
                    // On an empty array Gallery._galList is left as it was.
                    Utils.showIosAlertAndGoBack(GalleryDescription.this, "Gallery", "No Gallery found.");

                }else{

                    // The old list is replaced before the loop, so an exception on a later entry
                    // leaves the new list holding only the entries parsed up to that point.
                    Gallery._galList = new ArrayList<GalleryObj>();
                    for (int i=0; i<jsonArray.length(); i++){
                        GalleryObj obj = new GalleryObj();
                        obj.setGalleryDescription(jsonArray.getJSONObject(i).getString("gallery_description"));
                        obj.setGalleryImage(jsonArray.getJSONObject(i).getString("gallery_image"));
                        obj.setGalleryTitle(jsonArray.getJSONObject(i).getString("gallery_title"));
                        obj.setGalleryCreateDate(jsonArray.getJSONObject(i).getString("gallery_create_date"));
                        obj.setGalleryId(jsonArray.getJSONObject(i).getString("gallery_id"));
                        obj.setGalleryName(jsonArray.getJSONObject(i).getString("gallery_name"));
                        obj.setGalleryStatus(jsonArray.getJSONObject(i).getString("gallery_status"));
                        obj.setGiftcardsUrl(jsonArray.getJSONObject(i).getString("giftcards_url"));
                        obj.setProductsUrl(jsonArray.getJSONObject(i).getString("products_url"));
                        obj.setSalonId(jsonArray.getJSONObject(i).getString("salon_id"));
                        obj.setUrl(jsonArray.getJSONObject(i).getString("url"));
                        obj.setWishlist(jsonArray.getJSONObject(i).getInt("wishlist"));

                        Gallery._galList.add(obj);
                    }

                    // onPostExecute already runs on the main thread, so runOnUiThread executes
                    // this Runnable immediately.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // galleryObj follows the page on screen. This fails if that page is
                            // past the new list's end, and the exception is swallowed by the catch.
                            galleryObj = Gallery._galList.get(mPager.getCurrentItem());
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new CustomProgressDialog(ctx);
            pd.setMessage("Please wait..");
            pd.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            // The path is the salon id, module_id, a literal 1 and the stored client_id, separated
            // by "/". The returned text goes to onPostExecute.
            return ServerMethod.getSourceCode(GALLERY_URL + Globals.getSalonId() + "/" + module_id + "/1/" + Globals.loadPreferences(GalleryDescription.this, "client_id"));
        }

    }

    /**
     * Sends the add (isLiked true) or delete (false) request for galleryObj's id with the stored
     * client_id. A modal progress dialog stays up until Retrofit calls back.
     */
    private void likeDisLikeImage(boolean isLiked){
        CustomProgressDialog customProgressDialog = new CustomProgressDialog(GalleryDescription.this);
        customProgressDialog.setMessage("Loading...");
        customProgressDialog.show();
        ApiRequest request = RetrofitRequest.getRetrofitInstance().create(ApiRequest.class);
        String url_path = "https://backend.example/wsstaff_new/addStaffImageLikedWishlistByClient/" + Globals.getSalonId();
        // Both endpoints end with the salon id; only the action segment differs.
        if (!isLiked)
            url_path = "https://backend.example/wsstaff_new/deleteDislikeClientLikedWishlistImage/" + Globals.getSalonId();

        // The id is read when the request is built, so the request targets the entry that was
        // current at the tap.
        String imageId = galleryObj.getGalleryId();
        Call<LikeDisLikeStaffImageResponseModel> call = request.likeDisLikeStaffImage(url_path, Globals.loadPreferences(GalleryDescription.this, "client_id"), imageId);
        try {
            call.enqueue(new Callback<LikeDisLikeStaffImageResponseModel>() {
                @Override
                public void onResponse(Call<LikeDisLikeStaffImageResponseModel> call, Response<LikeDisLikeStaffImageResponseModel> response) {
                    try {
                        if (customProgressDialog.isShowing()) {
                            customProgressDialog.cancel();
                        }
                        if(response != null && response.body() != null) {
                            // The reload starts before the alert is shown and finishes later on
                            // its own thread, with its own progress dialog.
                            new getGallery().execute();
                            LikeDisLikeStaffImageResponseModel likeDisLikeStaffImageResponseModel = response.body();

                            // Shows the server's message from the response body.
                            Utils.showIosAlert((Activity) GalleryDescription.this.ctx, GalleryDescription.this.ctx.getString(R.string.app_name), likeDisLikeStaffImageResponseModel.getMsg());

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onFailure(Call<LikeDisLikeStaffImageResponseModel> call, Throwable t) {
                    // On a network failure only the dialog is closed; no reload is started.
                    if (customProgressDialog.isShowing()) {
                        customProgressDialog.cancel();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps shareImage in a progress dialog: shown in onPreExecute on the main thread and
     * cancelled in onPostExecute after the download and chooser launch.
     */
    class ShareImageTask extends AsyncTask<Void, Void, Void> {

        private CustomProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new CustomProgressDialog(GalleryDescription.this);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.cancel();
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            shareImage();
            return null;
        }

    }

    /**
     * Runs on ShareImageTask's worker thread. It downloads galleryObj's image, inserts it into the
     * shared image store and shares the resulting content URI.
     */
    private void shareImage(){
        Bitmap bitmap = getBitmapFromURL(galleryObj.getGalleryImage());
        // insertImage stores the bitmap as a JPEG, which matches the "image/jpeg" type set below.
        // It returns the new item's URI as a string, or null on failure.
        String path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "StudioApp-Gallery", null);
        // Download or save failed; nothing to share
        if (path == null) {
            return;
        }
        Uri uri = Uri.parse(path);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/jpeg");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // The chooser uses request code 111, and onActivityResult only forwards the result to
        // super.
        startActivityForResult(Intent.createChooser(shareIntent, "Share Image"), 111);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Returns null when the URL is null or malformed, or the connection or read throws
     * IOException. BitmapFactory.decodeStream also gives null when the bytes are not a decodable
     * image.
     */
    public static Bitmap getBitmapFromURL(String imageUrl) {
        try {
            URL url = new URL(imageUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            return myBitmap;
        } catch (IOException e) {
            return null;
        }
    }
    /**
     * Counts taps on the image within the 300 ms window. The first runnable to fire resets it to
     * 0.
     */
    private int clicks = 0;
    private Handler mHandler = new Handler();
    @Override
    public void onClick(View view) {
        // Only R.id.imageView is handled. GalleryFragment registers this activity as the click
        // listener of its image.
        switch (view.getId()){
            case R.id.imageView:
                clicks++;

                // Double tap on the image toggles the wishlist state
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(clicks >= 2){
                            if (isUserLoggedIn()) {
                                if (galleryObj.getWishlist() == 1) {
                                    likeDislikeIv.setTag("DisLike");
                                    likeDislikeDescTv.setText("Add to WishList");
                                    likeDislikeIv.setImageDrawable(getResources().getDrawable(R.drawable.like_unchecked_small));
                                    likeDisLikeImage(false);
                                } else {
                                    likeDislikeIv.setTag("Like");
                                    likeDisLikeImage(true);
                                    likeDislikeDescTv.setText("Remove from WishList");
                                    likeDislikeIv.setImageDrawable(getResources().getDrawable(R.drawable.like_checked_small));
                                }
                            } else {
                                showLoginDialog();
                            }
                        }
                        // The reset runs on every fire, so taps spread more than 300 ms apart
                        // never add up to a double tap.
                        clicks = 0;
                    }
                }, 300);
                break;
        }

    }

    /**
     * Offers a login when a wishlist action is tried without one.
     */
    private void showLoginDialog() {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which){
                    case DialogInterface.BUTTON_POSITIVE:
                        Keys.IS_GALLERY_LIKE_DISLIKE_CLICKED = true;
                        startActivity(new Intent(GalleryDescription.this, BookLogin.class));
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        // "No" closes this whole screen, not only the dialog.
                        finish();
                        break;
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(GalleryDescription.this);
        builder.setMessage("Please login to perform Like/Dislike image").setPositiveButton("Yes", dialogClickListener)
                .setNegativeButton("No", dialogClickListener).show();
    }

    private boolean isUserLoggedIn(){
        // A user counts as logged in when the "slc_id" preference is non-empty. TextUtils.isEmpty
        // treats null as empty too.
        return !TextUtils.isEmpty(Globals.loadPreferences(GalleryDescription.this, "slc_id"));
    }
}
