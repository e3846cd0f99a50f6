/*
 * Shows the top level of a multi-level gallery module. A background task fetches the module's
 * gallery list and fills mylist with every entry whose gallery_type is not "3". If nothing is left
 * after that, it shows an alert through Utils.showIosAlertAndGoBack instead of the list. Tapping a
 * row starts Checkforthechild, which fetches that gallery's children and counts those carrying
 * their own children key. A count of zero opens Gallery, and any other count opens
 * NewChildGallery, both with the module id, gallery id and title as extras.
 */
package com.fenvarix.bemedispa.multigallery;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.ServerMethod;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.footer.Footer;
import com.fenvarix.bemedispa.header.Header;
import com.fenvarix.bemedispa.modules.MenuObj;
import com.fenvarix.utilslib.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewGallery extends Activity {

	ListView lv;
	Context ctx;
	ArrayList<MenuObj> mylist = new ArrayList<MenuObj>();
    ArrayList<MenuObj> mylistImages = new ArrayList<MenuObj>();
	SampleAdapter adapter;
	Footer footer;
	String title,module_id;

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
	
		Header headerDark=(Header)findViewById(R.id.header);
		// Kept as a string for the request URL; a missing int extra yields "0".
		module_id = ""+getIntent().getExtras().getInt("module_id");
		title=getIntent().getStringExtra("galName");
		headerDark.setActivityAndTitle(NewGallery.this, title);
		
		new DownloadFilesTask().execute();
	}

	
	/**
	 * Builds one row per entry in mylist, showing only its title.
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
			// A fresh row is inflated on each call and convertView is not reused, so every row
			// gets a listener bound to its own position.
			View v = li.inflate(R.layout.special_listitem, null);

			title=(TextView) v.findViewById(R.id.sp_title);
			
			arrow=(ImageView) v.findViewById(R.id.sp_arrow);
			
			title.setText(mylist.get(position).title);
			
			v.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// desc holds gallery_id, so parseInt turns it back into the int id; each tap
					// creates a new task with its own progress dialog.
					new Checkforthechild(Integer.parseInt(mylist.get(position).desc),mylist.get(position).title).execute() ;
				}
			});

			return v;
		}
		  
	   
	}
		
	private class DownloadFilesTask extends AsyncTask<Void, Integer, String>{
		ProgressDialog pd;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(NewGallery.this);
			pd.setMessage("Loading..");
			pd.show();
		}

		@Override
		protected String doInBackground(Void... arg0) {
			// With no gallery id in the path, the request returns the module's first-level
			// galleries.
			return ServerMethod.getSourceCode("https://api.galleryhost.example/wsgallery/multilevel_gallery_list/" + Globals.SALON_ID + "/" + module_id);

		}
		
		@Override
		protected void onPostExecute(String result) {

			// Only mylist is cleared, because it is the only list this task fills.
			mylist.clear();
			
			try {
			    JSONArray jsonArray;
				jsonArray = new JSONArray(result);

			    for (int i = 0; i < jsonArray.length(); i++) {
			    	JSONObject c = jsonArray.getJSONObject(i);
			    	// type "3" entries are image galleries and are not listed here
			    	if (!c.getString("gallery_type").equals("3")) {
                        MenuObj menuObj = new MenuObj();
                        menuObj.title = c.getString("title");
                        menuObj.desc = c.getString("gallery_id");
                        menuObj.link = c.getString("gallery_image");
                        mylist.add(menuObj);
                    }
			    }
			    
			} catch (JSONException e) {
				// On a parse failure mylist keeps the entries added before the bad element; if
				// there are none, the empty-list alert below is shown.
				e.printStackTrace();
			}
			pd.cancel();


			
			if (mylist.size()==0)
			{
				// Shown instead of attaching an adapter, so the list never appears empty.
				Utils.showIosAlertAndGoBack(NewGallery.this, "", "There is no Gallery currently. Please check back later.");
			}
			else
			{
				adapter = new SampleAdapter(ctx);
				lv.setAdapter(adapter);
			}

				
		}
	}


	/**
	 * Decides which screen a tapped gallery opens by fetching its children before navigating; the
	 * id and title come from the tapped row.
	 */
	class Checkforthechild extends AsyncTask<Void, Integer, String>
	{
		ProgressDialog pd;
		/**
		 * Starts at 0 for each task instance, since every tap constructs a new task.
		 */
		int childCount=0;
		int id;
		String title;

		public Checkforthechild(int id, String title) {
			this.id = id;
			this.title = title;
		}

		@Override
		protected String doInBackground(Void... voids) {
			return ServerMethod.getSourceCode("https://api.galleryhost.example/wsgallery/multilevel_gallery_list/" + Globals.SALON_ID + "/" + module_id + "/child-galleries/" +id);

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(NewGallery.this);
			pd.setMessage("Loading..");
			pd.show();
		}

		@Override
		protected void onPostExecute(String s) {
			super.onPostExecute(s);



			try {
			    JSONArray jsonArray;
				// If s cannot be parsed as a JSON array, childCount stays 0 and the gallery opens
				// as a plain Gallery.
				jsonArray = new JSONArray(s);

			    for (int i = 0; i < jsonArray.length(); i++) {
			    	JSONObject c = jsonArray.getJSONObject(i);
			    	MenuObj menuObj=new MenuObj();
			    	menuObj.title=c.getString("title");
			    	menuObj.desc=c.getString("gallery_id");
			    	menuObj.link=c.getString("gallery_image");



					 if (c.has("children"))
					 {
						 menuObj.file=c.getString("children");
						 childCount++;
						 Globals.log(ctx," ii :: "+childCount);
					 }
					 else
					 {
						 childCount=childCount+0;
						 Globals.log(ctx," ii :: "+childCount);
					 }
			    }

			} catch (JSONException e) {

				e.printStackTrace();
			}
			// Dismissed before the next activity is started, so the dialog does not stay over the
			// list when the user returns.
			pd.dismiss();

			// without nested children the gallery is opened directly
			if (childCount==0)
			{
				// Example: children [{A, children:[...]}, {B}] gives childCount 1, so
				// NewChildGallery opens for this id; [{A},{B}] gives 0, so Gallery opens.
				Globals.log(ctx," ii Gallery :: "+childCount);
				startActivity(new Intent(NewGallery.this,Gallery.class).putExtra("module_id", Integer.parseInt(module_id)).putExtra("id",id).putExtra("galName",title));
			}
			else
			{
				Globals.log(ctx," ii NewChildGallery :: "+childCount);
				startActivity(new Intent(NewGallery.this,NewChildGallery.class).putExtra("module_id", Integer.parseInt(module_id)).putExtra("id",id).putExtra("galName",title));
			}
		}
	}




}
