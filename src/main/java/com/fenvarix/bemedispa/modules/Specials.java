/*
 * Loads the promotions for one salon and module from the server and lists them with title, HTML
 * description and image. onCreate reads module_id, title and salon_id from the intent, wires the
 * bottom icon bar and starts DownloadFilesTask. The task fills mylist in the background, then
 * either shows an empty-state alert or attaches SpecialsAdapter. Tapping a row opens SpecialsImage
 * with that special's fields. multiSocial offers the links from Globals.socialmodels in a dialog.
 */
package com.fenvarix.bemedispa.modules;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.ServerMethod;
import com.fenvarix.bemedispa.SpaHomeNav;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.customviews.CustomProgressDialog;
import com.fenvarix.bemedispa.header.Header1;
import com.fenvarix.utilslib.Utils;
import com.fenvarix.wacclientlib.helpers.DynamicPermissionsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Specials extends DynamicPermissionsActivity {

	Context ctx;
	ListView lv;
	SpecialsAdapter adapter;
	int module_id = 0;
	String titleStr = "";
	int salon_id = 0;
	private ImageView homeTv;
	private ImageView callUsTv;
	private ImageView contactUsTv;
	private ImageView mapTv;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.specials);
		lv = (ListView) findViewById(R.id.listView1);

		homeTv = (ImageView) findViewById(R.id.homeTv);
		contactUsTv = (ImageView) findViewById(R.id.contactUsTv);
		mapTv = (ImageView) findViewById(R.id.mapTv);
		callUsTv = (ImageView) findViewById(R.id.callUsTv);

		homeTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Specials.this,SpaHomeNav.class);
				startActivity(intent);
			}
		});
		contactUsTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				multiSocial();
			}
		});
		mapTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The icon with id mapTv opens an email composer to SpaHomeNav.emailString with a
				// fixed subject; it does not show a map.
				Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
				emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				emailIntent.setData(Uri.parse("mailto:"));
				String[] to = {SpaHomeNav.emailString};
				emailIntent.putExtra(Intent.EXTRA_EMAIL, to);

				emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Contact Form from App");
				startActivity(Intent.createChooser(emailIntent, "Send mail via"));
			}
		});
		callUsTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// ctx is only assigned below, but this handler runs on a later click, by which
				// time it is set.
				SpaHomeNav.share( ctx);
			}
		});

		ctx = this;
		try {
			// If any extra is missing or there are no extras at all, the exception is caught, and
			// the defaults 0, "" and 0 apply to whatever was not read yet.
			module_id = getIntent().getExtras().getInt("module_id");
			titleStr = getIntent().getExtras().getString("title");
			salon_id = getIntent().getExtras().getInt("salon_id");
		} catch (Exception x) {
			x.printStackTrace();
		}
		Header1 h = (Header1) findViewById(R.id.header);
		// The header always reads PROMOTIONS; titleStr is used only in the empty-state message.
		h.setActivityAndTitle(this, "PROMOTIONS");

		new DownloadFilesTask().execute();
	}

	void directions() {
		String str = SpaHomeNav.lat + "," + SpaHomeNav.lon;
		// Amazon devices get a web maps URL, and others a navigation URI built from the same
		// "lat,lon" pair.
		if (Globals.isKindleFire())
			str = "http://maps.google.com/?q=" + str;
		else
			str = "google.navigation:q=" + str;

		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(str));
		startActivity(intent);
	}

	/* loads the specials list in the background */
	private class DownloadFilesTask extends AsyncTask<Void, Integer, Boolean> {
		ProgressDialog pd;

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// Runs on the UI thread after doInBackground, so mylist is complete here and the
			// adapter is created only once it is filled.
			pd.cancel();

			if (mylist.size() == 0){
				Utils.showIosAlertAndGoBack(Specials.this, titleStr,
						"There are no " + titleStr + " currently. Please check back later.");
			} else{
				adapter = new SpecialsAdapter(ctx);
				lv.setAdapter(adapter);
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new CustomProgressDialog(Specials.this);
			pd.setMessage("Loading..");
			pd.show();
			// Clears earlier results before the fetch so a rerun does not append duplicates.
			mylist.clear();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			// For salon 12 and module 5 this requests SPECIALS_DYN + "12/5/".
			String URL = Globals.SPECIALS_DYN + salon_id + "/" + module_id + "/";

			String res = ServerMethod.getSourceCode(URL);
			Log.d("EX", res + "");
			try {
				JSONArray obj = new JSONArray(res);
				Log.d("EX", obj.length() + "");
				// Each array element becomes a map with five string keys. getString throws when a
				// key is absent, so parsing stops at that element, and the entries added before it
				// are kept.
				for (int i = 0; i < obj.length(); i++) {
					HashMap<String, String> hashmap = new HashMap<String, String>();
					JSONObject jsonobject = obj.getJSONObject(i);
					hashmap.put("specials_id", jsonobject.getString("specials_id"));
					hashmap.put("specials_title", jsonobject.getString("specials_title"));
					hashmap.put("specials_description", jsonobject.getString("specials_description"));
					hashmap.put("specials_image", jsonobject.getString("specials_image"));
					hashmap.put("unique_code", jsonobject.getString("unique_code"));
					mylist.add(hashmap);
				}
			} catch (JSONException jsonexception) {
				jsonexception.printStackTrace();
			}
			// The result is always null; onPostExecute decides only on whether mylist is empty.
			return null;
		}
	}

	static String typeoo = "";
	static CharSequence[] dynCharSequenceItems;
	static List<String> dynListItems = new ArrayList<>();
	static List<Integer> dynListvalues = new ArrayList<>();
	CharSequence[] charSequenceItems;
	List<String> list;

	/**
	 * One map per special, keyed by specials_id, specials_title, specials_description,
	 * specials_image and unique_code. It is written by DownloadFilesTask and read by the adapter.
	 */
	ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();

	class SpecialsAdapter extends BaseAdapter {

		Context context;
		LayoutInflater li;
		TextView title;
		TextView sp_desc;
		ImageView specialsIv;

		public SpecialsAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {

			return mylist.size();
		}

		@Override
		public Object getItem(int p) {

			return p;
		}

		@Override
		public long getItemId(int arg0) {

			return arg0;
		}

		@Override
		public View getView(final int p, View cv, ViewGroup parent) {
			li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v = li.inflate(R.layout.new_special_listitem, null);

			title = (TextView) v.findViewById(R.id.sp_title);
			sp_desc = (TextView) v.findViewById(R.id.sp_desc);
			specialsIv = (ImageView) v.findViewById(R.id.specialsIv);

			title.setText(mylist.get(p).get("specials_title"));

			sp_desc.setText(Html.fromHtml(mylist.get(p).get("specials_description")));

			Glide.with(ctx)
					.load(Globals.IMAGE_UPLOAD + mylist.get(p).get("specials_image"))
					.apply(new RequestOptions()
							.diskCacheStrategy(DiskCacheStrategy.ALL)
							.skipMemoryCache(true))
					.into(specialsIv);

			v.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Special_Image is reset so a special without an image does not carry over the
					// previous one; the image extra is added only when the name is non-empty.
					Globals.Special_Image = "";
					Intent i = new Intent(Specials.this, SpecialsImage.class);
					if (mylist.get(p).get("specials_image").length() > 0) {
						i = new Intent(Specials.this, SpecialsImage.class);
						i.putExtra("image", mylist.get(p).get("specials_image"));
						Globals.Special_Image = mylist.get(p).get("specials_image");
					}
					i.putExtra("moduleId", module_id);
					i.putExtra("unique_code", mylist.get(p).get("unique_code"));
					i.putExtra("title", mylist.get(p).get("specials_title"));
					i.putExtra("content", mylist.get(p).get("specials_description"));
					// The title and description go both into the intent and into Globals fields,
					// so the next screen can read either.
					Globals.Specials_Title = mylist.get(p).get("specials_title");
					Globals.Specials_Desc = mylist.get(p).get("specials_description");

					startActivity(i);
				}
			});

			return v;
		}

	}

	public void multiSocial() {
		// Rebuilds the two parallel lists on each call, so item i of the dialog opens
		// listvalues.get(i) under the title listItems.get(i).
		listItems.clear();
		listvalues.clear();
		charSequenceItems = null;
		for (int i = 0; i < Globals.socialmodels.size(); i++) {
			String title = Globals.socialmodels.get(i).getTitle();
			String url = Globals.socialmodels.get(i).getUrl();
			listItems.add(title);
			listvalues.add(url);
		}

		charSequenceItems = listItems.toArray(new CharSequence[listItems.size()]);
		Log.d("size", charSequenceItems.length + "");
		// With no social entries, the user gets a Not found alert instead of an empty dialog.
		if (charSequenceItems.length > 0) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Choose an option to continue");

			builder.setItems(charSequenceItems, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int item) {
					Globals.loadUrlInWebView(Specials.this, listItems.get(item), listvalues.get(item));
				}
			});
			AlertDialog alert2 = builder.create();

			alert2.show();
		} else
			Utils.showIosAlert(this, "Social", "Not found");
	}

	List<String> listItems = new ArrayList<>();
	List<String> listvalues = new ArrayList<>();

}
