/*
 * Shows a grid of square gallery thumbnails and opens a swipeable detail pager when one is tapped.
 * Items come either from a JSON array fetched by the getGallery task or from a URL array passed in
 * the launching intent. Both paths fill the static _galList. ImageAdapter reads that list for its
 * count and rows, and GalleryDescription reads it again to build its pages. onCreate must attach
 * the adapter and the layout listener before any data arrives, because the listener sizes the
 * columns once the grid has a width.
 */
package com.fenvarix.bemedispa.multigallery;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.squareup.picasso.Picasso;
import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.ServerMethod;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.header.Header;
import com.fenvarix.bemedispa.imagegallery.Utils;

import java.util.ArrayList;

import org.json.JSONArray;

public class Gallery extends FragmentActivity implements AdapterView.OnItemClickListener {

    private TextView title;
    GridView profileGrid;
    String id, module_id;
    private int mImageThumbSize;
    private int mImageThumbSpacing = 0;
    String _SLC_ID;
    /**
     * Static so GalleryDescription can page over the same items; it is replaced in each onCreate
     * and on each successful parse, so the last Gallery to load owns it.
     */
    public static ArrayList<GalleryObj> _galList;
    Activity fragActivity;
    public ImageAdapter mAdapter;
    boolean fromGallery;
    boolean statusgo;
    private ImageView emptydata;
    private Context ctx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctx = this;
        setContentView(R.layout.stafflist);
        // Starts each screen with an empty list so getCount returns 0 until data arrives.
        _galList = new ArrayList<GalleryObj>();

        Header head = (Header) findViewById(R.id.header);
        head.setActivityAndTitle(this, getIntent().getStringExtra("galName"));

        // Bundle.getInt returns 0 when the key is absent, so a missing id becomes "0"; getExtras()
        // itself must not be null here.
        id = "" + getIntent().getExtras().getInt("id");
        module_id = "" + getIntent().getExtras().getInt("module_id");

        profileGrid = (GridView) findViewById(R.id.profileGrid);
        emptydata = (ImageView) findViewById(R.id.emptydata);
        profileGrid.setOnItemClickListener(this);
        mImageThumbSize = getResources().getDimensionPixelSize(R.dimen.image_thumbnail_size);

        // Defaults to true, which means the items are fetched from the server; false means they
        // are read from the "galleryUrls" string array.
        fromGallery = getIntent().getBooleanExtra("fromgal", true);

        // Chooses the server endpoint in doInBackground: false lists child galleries, true fetches
        // the gallery view.
        statusgo = getIntent().getBooleanExtra("status_go", false);


        mAdapter = new ImageAdapter(ctx);
        profileGrid.setAdapter(mAdapter);

        // This listener is used to get the final width of the GridView and then calculate the
        // number of columns and the width of each column. The column width is used to set the
        // height of each view so we get square thumbnails.
        profileGrid.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Column count stays 0 until sizing succeeds, so this body runs only until
                        // the first layout pass that has a real width.
                        if (mAdapter.getNumColumns() == 0) {
                            // Example: a 1080 px wide grid with 200 px thumbnails and 0 spacing
                            // gives 1080 / 200 = 5 columns, each 1080 / 5 - 0 = 216 px high.
                            final int numColumns = (int) Math.floor(profileGrid.getWidth()
                                    / (mImageThumbSize + mImageThumbSpacing));
                            // Before layout the width is 0, which gives 0 columns; the listener
                            // then stays attached and retries on the next layout pass.
                            if (numColumns > 0) {
                                final int columnWidth = (profileGrid.getWidth() / numColumns)
                                        - mImageThumbSpacing;
                                mAdapter.setNumColumns(numColumns);
                                mAdapter.setItemHeight(columnWidth);
                                // removeOnGlobalLayoutListener exists only from API 16 on; older
                                // platforms have only the removeGlobalOnLayoutListener name.
                                if (Utils.hasJellyBean()) {
                                    profileGrid.getViewTreeObserver()
                                            .removeOnGlobalLayoutListener(this);
                                } else {
                                    profileGrid.getViewTreeObserver()
                                            .removeGlobalOnLayoutListener(this);
                                }
                            }
                        }
                    }
                });

        if (fromGallery) {
            if (Globals.haveInternet(ctx)) {
                new getGallery().execute();
            } else {
                com.fenvarix.utilslib.Utils.showIosAlertAndGoBack((Activity) ctx, "",
                        "Please check your internet connection.", false);
            }
        } else {
            // The extra must be present; a null array would throw in the loop. Each URL becomes an
            // item with an empty title and description.
            String[] galleryUrls = getIntent().getStringArrayExtra("galleryUrls");
            for (String url : galleryUrls) {
                GalleryObj obj = new GalleryObj();
                obj.setGal_title("");
                obj.setGal_image(url);
                obj.setGal_desc("");
                _galList.add(obj);
            }
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Runs the download off the main thread and shows a progress dialog from onPreExecute until
     * onPostExecute.
     */
    private class getGallery extends AsyncTask<Void, Integer, String> {
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(ctx);
            pd.setMessage("Please wait..");
            pd.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            String res = "";

            // Chooses the endpoint by flag: the global gallery URL, or a URL built from SALON_ID,
            // module_id and id.
            if (!fromGallery) {

                res = ServerMethod.getSourceCode(Globals.getGalleryURL());
            } else {

                if (!statusgo) {
                    String url = "https://gallery-service.example/wsgallery/multilevel_gallery_list/" + Globals.SALON_ID + "/" + module_id + "/child-galleries/" + id;
                    res = ServerMethod.getSourceCode(url);
                } else {
                    String url = "https://gallery-service.example/wsgallery/multilevel_gallery_view/" + Globals.SALON_ID + "/" + module_id + "/" + id;
                    res = ServerMethod.getSourceCode(url);
                }
            }
            System.out.println("datajadkfjadfadf " + res);
            Globals.log(ctx, "res " + res);
            return res;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Globals.log("Gallery Response: " + result);
            // The dialog is closed before parsing, so it also goes away when parsing fails.
            pd.cancel();

            try {
                // An empty array, a body that is not a JSON array, or an entry without a required
                // key all end in the same "No Gallery found" alert and go back.
                JSONArray json = new JSONArray(result);
                if (json.length() == 0)
                    com.fenvarix.utilslib.Utils.showIosAlertAndGoBack(Gallery.this, "Gallery", "No Gallery found.");
                else {
                    // Assigns a new list instead of clearing the old one; the adapter reads
                    // _galList on every call, so it picks up the new reference.
                    _galList = new ArrayList<GalleryObj>();
                    for (int i = 0; i < json.length(); i++) {
                        GalleryObj obj = new GalleryObj();
                        if (!fromGallery) {
                            obj.setGal_title(json.getJSONObject(i).getString("gallery_title"));
                            obj.setGal_image(json.getJSONObject(i).getString("gallery_image"));
                            obj.setGal_desc(json.getJSONObject(i).getString("gallery_description"));

                        } else {
                            obj.setGal_title(json.getJSONObject(i).getString("title"));
                            obj.setGal_image(json.getJSONObject(i).getString("gallery_image"));
                            // Description is optional in the response; entries without it show "No
                            // Description".
                            if (json.getJSONObject(i).has("description")) {
                                obj.setGal_desc(json.getJSONObject(i).getString("description"));
                            } else {
                                obj.setGal_desc("No Description");
                            }
                            _galList.add(obj);
                        }

                    }
                    // onPostExecute already runs on the main thread, so this runnable runs at
                    // once.
                    Gallery.this.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
                com.fenvarix.utilslib.Utils.showIosAlertAndGoBack(Gallery.this, "Gallery", "No Gallery found.");
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
        Intent intent = new Intent(ctx, GalleryDescription.class);
        // GalleryObj is Serializable so it can travel as an extra; GalleryDescription checks this
        // extra's type to decide which list it pages over.
        intent.putExtra("staffObj", _galList.get(position));
        intent.putExtra(GalleryDescription.EXTRA_IMAGE, position);

        if (Utils.hasJellyBean()) {
            // The new screen scales up from the tapped cell's bounds.
            ActivityOptions options = ActivityOptions.makeScaleUpAnimation(view, 0,
                    0, view.getWidth(), view.getHeight());
            startActivity(intent, options.toBundle());
        } else {
            startActivity(intent);
        }

    }

    /**
     * Row ids are positions, and getItem returns the position, not the GalleryObj.
     */
    class ImageAdapter extends BaseAdapter {

        private final Context mContext;
        private RelativeLayout.LayoutParams mImageViewLayoutParams;
        LayoutInflater li;
        private int mItemHeight = 0;
        private int mNumColumns = 0;


        public ImageAdapter(Context context) {
            mContext = context;
            li = LayoutInflater.from(context);
            mImageViewLayoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        public int getCount() {
            return _galList.size();

        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        /**
         * Inflates a new row on every call without reusing convertView. Server items show their
         * title; URL-array items show their 1-based position, for example "3" for position 2.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            View vi = li.inflate(R.layout.grid_imagelistitem, null);
            ImageView profile_pic = (ImageView) vi.findViewById(R.id.profile_pic);
            TextView staffName = (TextView) vi.findViewById(R.id.staffName);

            LinearLayout title_layout = (LinearLayout) vi.findViewById(R.id.title_layout);

            profile_pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Before setItemHeight runs these params are MATCH_PARENT in both directions;
            // afterwards they carry the computed square height.
            profile_pic.setLayoutParams(mImageViewLayoutParams);

            if (profile_pic.getLayoutParams().height != mItemHeight) {
                profile_pic.setLayoutParams(mImageViewLayoutParams);
            }
            if (fromGallery) {
                staffName.setText(_galList.get(position).getGal_title());
            } else {
                staffName.setText("" + (position + 1));
            }

            // Finally load the image asynchronously into the ImageView
            if (_galList.get(position).getGal_image() != null && _galList.get(position).getGal_image().trim().length() > 0) {
                // Picasso loads asynchronously, shows the loading icon meanwhile, and crops to a
                // mImageThumbSize square.
                Picasso.get().load(_galList.get(position).getGal_image()).placeholder(R.drawable.loading_icon).resize(mImageThumbSize, mImageThumbSize).centerCrop().into(profile_pic);
            } else {
                // A single item with a null or blank image URL hides the whole grid and shows the
                // empty-data image instead.
                profileGrid.setVisibility(View.GONE);
                emptydata.setVisibility(View.VISIBLE);
            }
            return vi;
        }

        /**
         * Does nothing when the height is unchanged; otherwise it builds new fixed-height params
         * and redraws, so the existing cells become square.
         */
        public void setItemHeight(int itemHeight) {
            if (itemHeight == mItemHeight) {
                return;
            }
            mItemHeight = itemHeight;
            mImageViewLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mItemHeight);

            notifyDataSetChanged();
        }


        /**
         * The stored count is only read back by the layout listener to tell whether sizing has
         * already run.
         */
        public void setNumColumns(int numColumns) {
            mNumColumns = numColumns;
        }

        public int getNumColumns() {
            return mNumColumns;
        }
    }


}
