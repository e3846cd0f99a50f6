/*
 * Shows one level of a nested gallery. On create it reads the parent gallery id, module id and
 * title from the intent extras, then fetches that gallery's children in a background task. The
 * task's onPostExecute splits the JSON reply: entries of gallery_type "3" fill myImages (and the
 * shared static myListImages) for the image grid, and all others fill mylist for the list. Tapping
 * a list row inspects the row's stored children JSON to choose between opening another
 * NewChildGallery level or a Gallery, while tapping a grid cell opens GalleryDescription with the
 * cell's link and position. Both adapters are created only after the download finishes, so the
 * list and grid stay empty until then.
 */
package com.fenvarix.bemedispa.multigallery;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.ServerMethod;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.footer.Footer;
import com.fenvarix.bemedispa.header.Header;
import com.fenvarix.bemedispa.imagegallery.Utils;
import com.fenvarix.bemedispa.modules.MenuObj;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own grid click listener, while list rows get per-row click listeners set in
 * SampleAdapter.getView.
 */
public class NewChildGallery extends Activity implements AdapterView.OnItemClickListener {
	ListView lv;
	Context ctx;
	/**
	 * Non-image child galleries shown in the ListView; each MenuObj keeps the title, the
	 * gallery_id in desc and the raw children JSON string in file, which is null when the entry
	 * had no children key.
	 */
	ArrayList<MenuObj> mylist = new ArrayList<MenuObj>();
	SampleAdapter adapter;
	Footer footer;
	String title;
	/**
	 * Both ids are decimal strings built from int extras, so they can be spliced into the request
	 * URL and parsed back with Integer.parseInt for the next screen; a missing int extra yields
	 * "0".
	 */
	String module_id,id;
    GridView gridView;
	/**
	 * Static, so it outlives this activity and is shared by every NewChildGallery instance; each
	 * download clears and refills it, and it is reloaded from myImages when this screen resumes.
	 */
	public static ArrayList<MenuObj> myListImages= new ArrayList<MenuObj>();
	/** This instance's own images, which back the grid and its clicks. */
	ArrayList<MenuObj> myImages = new ArrayList<MenuObj>();

    /**
     * Thumbnail edge in pixels passed to Picasso's resize, so each grid image is decoded at
     * 100x100 and then center-cropped.
     */
    private int mImageThumbSize = 100;
    private int mImageThumbSpacing = 0;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.multi_level_gallery);
		footer = (Footer) findViewById(R.id.footer);
		footer.setVisibility(View.GONE);
		ctx=this;
		lv=(ListView)findViewById(R.id.listView1);
        gridView = (GridView) findViewById(R.id.grid_view);
        gridView.setOnItemClickListener(this);

		Header headerDark=(Header)findViewById(R.id.header);
		id=""+getIntent().getExtras().getInt("id");
		module_id = ""+getIntent().getExtras().getInt("module_id");
		title=getIntent().getStringExtra("galName");
		headerDark.setActivityAndTitle(NewChildGallery.this, title);

        // The download starts after lv and gridView are looked up, because onPostExecute attaches
        // the adapters to both.
        new DownloadFilesTask().execute();


    }

	@Override
	protected void onResume() {
		super.onResume();
		// Another NewChildGallery opened deeper in the stack may have cleared and refilled the
		// static list with its own images, so it is reset to this instance's images on every
		// return.
		myListImages.clear();
		myListImages.addAll(myImages);
	}

    /**
     * Position indexes myImages directly, so the grid must be backed by that same list in the
     * same order.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        Intent intent = new Intent(ctx, GalleryDescription.class);
        intent.putExtra("staffObj", myImages.get(position).link);
        // The position is the index in myImages and, once onResume has run, also in the static
        // myListImages.
        intent.putExtra("extra_image", position);

        // When Utils.hasJellyBean is true the new screen scales up from the tapped cell's bounds;
        // otherwise it starts with the default transition.
        if (Utils.hasJellyBean()) {
            ActivityOptions options =
                    ActivityOptions.makeScaleUpAnimation(v, 0, 0, v.getWidth(), v.getHeight());
            startActivity(intent, options.toBundle());
        } else {
            startActivity(intent);
        }
    }


	/**
	 * Builds the rows for mylist; getItem and getItemId both return the position, not the MenuObj.
	 */
	class SampleAdapter extends BaseAdapter {


		Context ct;

		TextView title; ImageView imageView,arrow;
		LayoutInflater li;
		String suburl;

		public SampleAdapter(Context context) {
			ct=context;
		}
		@Override
		public int getCount() {
			return mylist.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			li = (LayoutInflater) ct.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A fresh row is inflated on every call and convertView is ignored, so each row gets
			// its own click listener bound to its position.
			View v = li.inflate(R.layout.special_listitem, null);

			title=(TextView) v.findViewById(R.id.sp_title);
			
			arrow=(ImageView) v.findViewById(R.id.sp_arrow);
			
			title.setText(mylist.get(position).title);
			
			v.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					 // A null file means the entry had no children key, so the row goes straight
					 // to Gallery with status_go set.
					 if (mylist.get(position).file!=null)
					 {
						 try {
							    int ii=0;
							    JSONArray jsonArray;
							    jsonArray = new JSONArray(mylist.get(position).file);
						
							    // count the sub-galleries that have children of their own
							    for (int i = 0; i < jsonArray.length(); i++) {
							    	JSONObject c = jsonArray.getJSONObject(i);
							        MenuObj menuObj=new MenuObj();
							    	menuObj.title=c.getString("title");
							    	menuObj.desc=c.getString("gallery_id");

									 if (c.has("children"))
									 {
										 menuObj.file=c.getString("children");
										 ii++;
									 }
									 else
									 {
										 ii=ii+0;
									 }
							    }
								 Log.e("RotateBitmap", "onClick: statego "+ii );

							    // Example: children [{A},{B}] with no nested children key leaves
							    // ii at 0 and opens Gallery; if one of them carries children, ii
							    // becomes 1 and control falls through to the NewChildGallery
							    // launch below.
							    if (ii==0)
							    {
							    	Log.e("RotateBitmap", "onClick: state 1" );

							    	// desc holds gallery_id; Integer.parseInt throws
							    	// NumberFormatException if it is not a decimal integer, and
							    	// the JSONException handler does not catch that.
							    	startActivity(new Intent(NewChildGallery.this,Gallery.class).putExtra("module_id", Integer.parseInt(module_id)).putExtra("id",Integer.parseInt(mylist.get(position).desc)).putExtra("galName",mylist.get(position).title));
							    	// Skips the NewChildGallery launch below.
							    	return;
							    }
							} catch (JSONException e) {
								// When the children string fails to parse, control still reaches
								// the check below, and because file is non-null a further
								// NewChildGallery level is opened.
								e.printStackTrace();
							}

						 if (mylist.get(position).file!=null)
						 {
							 startActivity(new Intent(NewChildGallery.this,NewChildGallery.class).putExtra("module_id", Integer.parseInt(module_id)).putExtra("id",Integer.parseInt(mylist.get(position).desc)).putExtra("galName",mylist.get(position).title));
						 }
					 }
					 else
					 {
						 Log.e("RotateBitmap", "onClick: state 2" );

						 startActivity(new Intent(NewChildGallery.this,Gallery.class).putExtra("module_id", Integer.parseInt(module_id)).putExtra("id",Integer.parseInt(mylist.get(position).desc)).putExtra("galName",mylist.get(position).title).putExtra("status_go",true));
					 }
				}
			});

			return v;
		}
		  
	    
	}

    /**
     * Grid adapter over myImages; each cell shows the entry title and loads its link through
     * Picasso, showing the loading icon until the image arrives.
     */
    class ImageAdapter extends BaseAdapter {

        private final Context mContext;
        LayoutInflater li;
        public ImageAdapter(Context context) {

            mContext = context;
            li=LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            return myImages.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public boolean hasStableIds() {
            // Ids equal positions, so they stay stable only while myImages is not reordered
            // between notifications.
            return true;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup container) {
            View root;
            // Inflated anew for every cell, and convertView is not reused.
            root = li.inflate(R.layout.grid_imagelistitem, null);
            ImageView title = (ImageView) root.findViewById(R.id.profile_pic);
            TextView staffName=(TextView) root.findViewById(R.id.staffName);
            LinearLayout linearLayout=(LinearLayout) root.findViewById(R.id.title_layout);

            title.setScaleType(ImageView.ScaleType.CENTER_CROP);
            staffName.setText(myImages.get(position).title);
            Picasso.get()
                    .load(myImages.get(position).link)
                    .placeholder(R.drawable.loading_icon)
                    .resize(mImageThumbSize, mImageThumbSize)
                    .centerCrop()
                    .into(title);

            return root;
        }
    }
	/**
	 * Runs once per onCreate; a progress dialog covers the fetch and is cancelled before the
	 * adapters are attached.
	 */
	private class DownloadFilesTask extends AsyncTask<Void, Integer, String>{
		ProgressDialog pd;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(NewChildGallery.this);
			pd.setMessage("Loading..");
			pd.show();
		}

		@Override
		protected String doInBackground(Void... arg0) {
			// The path is salon id, module id, then child-galleries and the parent id, so the
			// request returns the direct children of gallery id.
			return ServerMethod.getSourceCode("https://api.galleryhost.example/wsgallery/multilevel_gallery_list/" + Globals.SALON_ID + "/" + module_id + "/child-galleries/" +id);
		}
		
		@Override
		protected void onPostExecute(String result) {

			// All three lists are cleared first so the results replace the old ones; clearing the
			// static list also drops entries that another instance put there.
			mylist.clear();
			myListImages.clear();
			myImages.clear();
			
			try {
			    JSONArray jsonArray;
				// If the text is not a JSON array the exception is caught and all lists stay
				// empty; if a later element lacks a required key, the entries added before it are
				// kept.
				jsonArray = new JSONArray(result);

			    for (int i = 0; i < jsonArray.length(); i++) {
			    	JSONObject c = jsonArray.getJSONObject(i);
			        MenuObj menuObj=new MenuObj();
			    	menuObj.title=c.getString("title");
			    	menuObj.desc=c.getString("gallery_id");
			    	menuObj.link=c.getString("gallery_image");
					if (c.has("children"))
					{
						// file stays null when children is absent, and SampleAdapter's click
						// handler uses that to route the row to Gallery.
						menuObj.file=c.getString("children");
					}
					// type "3" entries are shown in the image grid, the rest in the list
					if(c.getString("gallery_type").equals("3")) {
						myListImages.add(menuObj);
						myImages.add(menuObj);
					}
					else
					{

						mylist.add(menuObj);
					}

			    }
			    
			} catch (JSONException e) {
				
				e.printStackTrace();
			}
			pd.cancel();

            // Adapters are built after parsing so their getCount reads the filled lists.
            adapter = new SampleAdapter(ctx);
            lv.setAdapter(adapter);
            gridView.setAdapter(new ImageAdapter(NewChildGallery.this));
		}
	}
}
