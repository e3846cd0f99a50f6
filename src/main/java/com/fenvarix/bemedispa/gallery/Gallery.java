/*
 * Shows a grid of gallery entries fetched from a server. Each time the activity resumes with a
 * connection, an AsyncTask downloads a JSON array and turns each element into a GalleryObj in the
 * shared static _galList, then installs a fresh ImageAdapter on the grid. The adapter reads
 * _galList directly for its count, labels and image URLs, and loads thumbnails with Picasso.
 * Tapping a cell passes that position's GalleryObj and index to GalleryDescription; without a
 * connection an alert is shown instead of fetching.
 */
package com.fenvarix.bemedispa.gallery;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.squareup.picasso.Picasso;
import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.ServerMethod;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.customviews.CustomProgressDialog;
import com.fenvarix.bemedispa.header.Header;
import com.fenvarix.bemedispa.imagegallery.Utils;

import java.util.ArrayList;

import org.json.JSONArray;

public class Gallery extends FragmentActivity implements AdapterView.OnItemClickListener{

    public ImageAdapter mAdapter;
    private int mImageThumbSize;
    private int mImageThumbSpacing = 0;
    private TextView title;
    /**
     * Static list shared by the adapter and the click handler, replaced wholesale in onCreate and
     * after each non-empty response, so grid positions index into whichever list is current.
     */
    public static ArrayList<GalleryObj> _galList = new ArrayList<GalleryObj>();
    /**
     * Read from the intent extras, used in the request path and forwarded to the detail screen.
     */
    int module_id = 0;
    /**
     * Chooses the cell label: the gallery title when true, which is the default when the "fromgal"
     * extra is absent, otherwise the 1-based position.
     */
    boolean fromGallery;
    Activity fragActivity;
    GridView profileGrid;
    /**
     * Base of the request path; doInBackground appends salon id, module id, a fixed "1" and the
     * stored client id, separated by slashes.
     */
    private String GALLERY_URL = "https://secure.salon-service.example/wsgallery/gallery_list_with_clientid/";
    String _SLC_ID;
    private Context ctx;



    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        ctx = this;

        setContentView(R.layout.stafflist);
        // Starts each new instance with an empty list; no adapter is set until a fetch succeeds.
        _galList = new ArrayList<GalleryObj>();

        Header header = (Header) findViewById(R.id.header);
        header.setActivityAndTitle(this, getIntent().getStringExtra("galName"));

        profileGrid = (GridView) findViewById(R.id.profileGrid);
        // getExtras() must be non-null here, so the launching intent has to carry extras.
        module_id = getIntent().getExtras().getInt("module_id");
        profileGrid.setOnItemClickListener(this);

        mImageThumbSize = getResources().getDimensionPixelSize(
                R.dimen.image_thumbnail_size);
        fromGallery = getIntent().getBooleanExtra("fromgal", true);
        // The column-sizing listener is registered only when the grid already has an adapter at
        // this point in onCreate.
        if(profileGrid.getAdapter() !=null) {
            final ViewTreeObserver observer= profileGrid.getViewTreeObserver();
            observer.addOnGlobalLayoutListener( new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (mAdapter.getNumColumns() == 0) {
                        // Integer division already floors. For example, width 1080, thumb size 300
                        // and spacing 0 give 3 columns and a column width of 360, which becomes
                        // the item height so cells are square.
                        final int numColumns = (int) Math.floor(profileGrid.getWidth() / (mImageThumbSize + mImageThumbSpacing));
                        if (numColumns > 0)
                        {
                            final int columnWidth = (profileGrid.getWidth() / numColumns) - mImageThumbSpacing;
                            mAdapter.setNumColumns(numColumns);
                            mAdapter.setItemHeight(columnWidth);

                            // The listener removes itself once sizing succeeds, so it runs once;
                            // the newer method name is used on Jelly Bean and later, the
                            // deprecated one otherwise.
                            if (Utils.hasJellyBean()) {
                                profileGrid.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            } else {
                                profileGrid.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fetch runs on every resume, so returning from the detail screen reloads the list and
        // rebuilds the adapter.
        if(Globals.haveInternet(ctx)){
            new getGallery().execute();
        }else{
            com.fenvarix.utilslib.Utils.showIosAlertAndGoBack((Activity) ctx, "", "Please check your internet connection.",false);
        }

    }


    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        Intent intent = new Intent(ctx,GalleryDescription.class);
        // The position indexes _galList directly; putting the object as an extra requires
        // GalleryObj to be Serializable or Parcelable.
        intent.putExtra("staffObj",_galList.get(arg2));
        intent.putExtra("extra_image", arg2);
        intent.putExtra("module_id", module_id);
        // On Jelly Bean and later, the detail screen scales up from the tapped cell's bounds;
        // earlier versions start it without an animation.
        if (Utils.hasJellyBean()) {
            startActivity(intent,
                    ActivityOptions.makeScaleUpAnimation(arg1, 0, 0,
                            arg1.getWidth(), arg1.getHeight()).toBundle());
        } else {
            startActivity(intent);
        }
    }

    private class getGallery extends AsyncTask<Void, Integer, String>{
        ProgressDialog pd;
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The dialog is closed before parsing, so it disappears even when parsing fails.
            pd.cancel();
            try {
                JSONArray jArr = new JSONArray(result);
                // On an empty array, shows an alert and returns without touching _galList or the
                // adapter.
                if (jArr.length() == 0){
                    com.fenvarix.utilslib.Utils.showIosAlertAndGoBack(Gallery.this, "Gallery", "No Gallery found.");
                    return;
                }else{

                    // Every listed key must be present. A missing key throws a JSONException that
                    // ends the loop, leaving _galList with only the elements parsed so far and no
                    // new adapter set.
                    _galList = new ArrayList<GalleryObj>();
                    for (int i = 0; i < jArr.length(); i++) {
                        GalleryObj page = new GalleryObj();
                        page.setGalleryDescription(jArr.getJSONObject(i).getString(
                                "gallery_description"));
                        page.setGalleryImage(jArr.getJSONObject(i).getString("gallery_image"));
                        page.setGalleryTitle(jArr.getJSONObject(i).getString("gallery_title"));
                        page.setGalleryCreateDate(jArr.getJSONObject(i).getString("gallery_create_date"));
                        page.setGalleryId(jArr.getJSONObject(i).getString("gallery_id"));
                        page.setGalleryName(jArr.getJSONObject(i).getString("gallery_name"));
                        page.setGalleryStatus(jArr.getJSONObject(i).getString("gallery_status"));
                        page.setGiftcardsUrl(jArr.getJSONObject(i).getString("giftcards_url"));
                        page.setProductsUrl(jArr.getJSONObject(i).getString("products_url"));
                        page.setSalonId(jArr.getJSONObject(i).getString("salon_id"));
                        page.setUrl(jArr.getJSONObject(i).getString("url"));
                        page.setWishlist(jArr.getJSONObject(i).getInt("wishlist"));

                        _galList.add(page);
                    }


                    // onPostExecute already runs on the main thread, so runOnUiThread executes
                    // this immediately; a new adapter is created on each successful fetch.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter = new ImageAdapter(ctx);
                            profileGrid.setAdapter(mAdapter);

                        }
                    });
                }
            } catch (Exception e) {
                // Any parse error, including a response that is not a JSON array, is only printed,
                // and the grid stays as it was.
                e.printStackTrace();
            }

        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Created on the main thread before the request starts, and cancelled in
            // onPostExecute.
            pd = new CustomProgressDialog(ctx);
            pd.setMessage("Please wait..");
            pd.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            // Runs off the main thread. For example, salon id "12", module 5 and client "77" give
            // the base path followed by "12/5/1/77".
            return ServerMethod.getSourceCode(GALLERY_URL + Globals.getSalonId() + "/"+ module_id +"/1/"+Globals.loadPreferences(Gallery.this, "client_id"));
        }
    }

    /**
     * Holds no data of its own: every call reads the outer static _galList.
     */
    class ImageAdapter extends BaseAdapter {

        private final Context mContext;
        private RelativeLayout.LayoutParams mImageViewLayoutParams;
        LayoutInflater li;

        public ImageAdapter(Context context) {
            super();
            mContext = context;
            li = LayoutInflater.from(mContext);
            mImageViewLayoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);

        }

        @Override
        public int getCount() {
            return _galList.size();
        }

        @Override
        public Object getItem(int position) {
            // Both the item and its id are just the position.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup container) {
            final ImageView imageView;
            TextView title;
            // A new cell is inflated on every call and convertView is not reused, so each bind
            // builds a fresh view.
            convertView = li.inflate(R.layout.grid_imagelistitem,
                    null);
            imageView = (ImageView) convertView.findViewById(R.id.profile_pic);
            title = (TextView) convertView.findViewById(R.id.staffName);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(mImageViewLayoutParams);

            if (imageView.getLayoutParams().height != mItemHeight) {
                imageView.setLayoutParams(mImageViewLayoutParams);
            }
            // Uses the title or the 1-based index according to fromGallery.
            if(fromGallery){
                title.setText(_galList.get(position).getGalleryTitle());
            }else{
                title.setText((position+1)+"");

            }
            // An image is loaded only for a non-blank URL. Picasso shows the placeholder while
            // loading, then resizes the image to a square of the thumbnail size and centre-crops
            // it.
            if(_galList.get(position).getGalleryImage().trim().length()>0 && _galList.get(position).getGalleryImage()!=null){

                Picasso.get()
                        .load(_galList.get(position).getGalleryImage())
                        .placeholder(R.drawable.loading_icon)
                        .resize(mImageThumbSize,mImageThumbSize)
                        .centerCrop()
                        .into(imageView);
            }

            return convertView;
        }

        private int mItemHeight = 0;
        private int mNumColumns = 0;

        /**
         * Returns early for an unchanged height to avoid a redundant redraw; otherwise it builds
         * params with the new height and notifyDataSetChanged re-binds the visible cells with
         * them.
         */
        public void setItemHeight(int height) {
            if (height == mItemHeight) {
                return;
            }
            mItemHeight = height;
            mImageViewLayoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    mItemHeight);
            notifyDataSetChanged();
        }

        /**
         * Only stores the value; zero means not yet measured, which the layout listener checks
         * before sizing.
         */
        public void setNumColumns(int numColumns) {
            mNumColumns = numColumns;
        }

        public int getNumColumns() {
            return mNumColumns;
        }
    }
}
