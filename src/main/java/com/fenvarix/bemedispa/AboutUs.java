/*
 * Shows an "About Us" screen whose text arrives by broadcast, plus shortcut buttons for home,
 * email, map directions and calling. onCreate wires the buttons, then starts a background request
 * and hands it mMessageReceiver, which fills the content view from the JSON reply. The static
 * dyService turns a list of modules into either a picker dialog or a direct launch of the matching
 * screen. It uses the static ctx, typeoo and dynamic lists as shared state, so onCreate must have
 * set ctx first. The newsletter dialog validates an email and posts it through the NewsLetter
 * task.
 */
package com.fenvarix.bemedispa;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.constants.ModuleModel;
import com.fenvarix.bemedispa.constants.NetworkGlobals;
import com.fenvarix.bemedispa.customviews.CustomDialog;
import com.fenvarix.bemedispa.customviews.CustomProgressDialog;
import com.fenvarix.bemedispa.events.EventsList;
import com.fenvarix.bemedispa.gallery.Gallery;
import com.fenvarix.bemedispa.header.Header;
import com.fenvarix.bemedispa.modules.Menu;
import com.fenvarix.bemedispa.modules.Specials;
import com.fenvarix.bemedispa.newbookonline.SalonTextView;
import com.fenvarix.utilslib.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutUs extends Activity implements View.OnClickListener {
/**
 * Set in onCreate and read by the static helpers and the newsletter task, which have no other
 * Activity reference; gallery, staff and dyService cast it to Activity.
 */
static Context ctx;
/**
 * Kind of module list last passed to dyService; the picker's click listener reads it later to
 * choose which screen to open.
 */
static String typeoo = "";
TextView tvcontent;
/**
 * Holds the same titles as dynListItems, as the array that AlertDialog.Builder.setItems needs.
 */
static CharSequence dynCharSequenceItems[];
/**
 * Parallel to dynListvalues: the entry at index i here is the title for the module id at index i
 * there.
 */
static List<String> dynListItems = new ArrayList<>();
static List<Integer> dynListvalues = new ArrayList<>();

@Override
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.ios_about_us_lyt);
	ctx = AboutUs.this;
	Header mHeader  = (Header) findViewById(R.id.header);
	mHeader.setActivityAndTitle(AboutUs.this, "ABOUT US");
	mHeader.info.setVisibility(View.GONE);
	tvcontent = (TextView) findViewById(R.id.content);

    homeTv = (SalonTextView) findViewById(R.id.homeTv);
    contactUsTv = (SalonTextView) findViewById(R.id.contactUsTv);
    mapTv = (SalonTextView) findViewById(R.id.mapTv);
    callUsTv = (SalonTextView) findViewById(R.id.callUsTv);

    homeTv.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startActivity(new Intent(AboutUs.this,SpaHomeNav.class));
        }
    });

    contactUsTv.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            emailIntent.setData(Uri.parse("mailto:"));
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { SpaHomeNav.emailString });
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Contact Form from App");
            startActivity(Intent.createChooser(emailIntent, "Send mail via"));
        }
    });

    mapTv.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            directions();
        }
    });

    callUsTv.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            new Call().call(AboutUs.this);
        }
    });

	// Starts the about-us request with the "aboutUs" key and passes mMessageReceiver as the
	// receiver for the reply.
	new NetworkGlobals.PerformAsyncTaskProcess(1, AboutUs.this, Globals.ABOUT_US,	null, null, "aboutUs",	mMessageReceiver, true).execute();
	Globals.log(ctx, "Globals.ABOUT_US ::  "+Globals.ABOUT_US);
}

private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {

    	String json = intent.getStringExtra("message");
    	// An empty message is ignored and the receiver stays registered, so a later non-empty
    	// broadcast can still fill the text.
    	if(json.trim().length() == 0)
    		return;

    	// Unregisters on the first non-empty message, so the content is set only once per screen.
    	LocalBroadcastManager.getInstance(AboutUs.this).unregisterReceiver(mMessageReceiver);
    	try {
    		JSONObject jobj = new JSONObject(json);
			// Throws JSONException if "config_aboutus" is missing; the catch below only logs it
			// and leaves the text unchanged.
			String mAbtUs = jobj.getString("config_aboutus");
			tvcontent.setText(mAbtUs+"\n");
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }
};

private SalonTextView callUsTv;

private SalonTextView mapTv;

private SalonTextView contactUsTv;

private SalonTextView homeTv;


void directions() {
	// Builds a "lat,lon" query from SpaHomeNav's values; for example, lat 12.9 and lon 77.6 give
	// "12.9,77.6".
	String addrs = SpaHomeNav.lat + "," + SpaHomeNav.lon;

	String intenttxt = "";
	// Kindle Fire devices get a web maps URL; other devices get the google.navigation scheme for
	// turn-by-turn directions.
	if (Globals.isKindleFire()) {
		intenttxt = "http://maps.google.com/?q=" + addrs;
	} else {
		intenttxt = "google.navigation:q=" + addrs;
	}
	startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(intenttxt)));

}

@Override
public void onClick(View view) {
	switch (view.getId()) {
	case R.id.ourteam:
	
		// The team button goes through dyService, so several staff modules produce a picker and a
		// single one opens directly.
		dyService("Staff", Globals.staff2);
		break;
		
	case R.id.newsletter:
		NewLetterDialog();
		break;

	default:
		break;
	}
}

private void NewLetterDialog() {
    new CustomDialog(ctx)
    .title("Email Address")
    .message("Please enter your email address *By entering your email address,"
		              + " your email address is secure with us,"
		              + " and will not be shared to any third party")
    .input("Please enter email address")
    .positiveButton("OK", new CustomDialog.OnPositiveButtonClick() {
		
		@Override
		public void positiveButtonClick(CustomDialog mDialog) {
			String email = mDialog.getInputFieldText().trim();
			// A blank or invalid address only shows a toast; only a valid one starts the network
			// task.
			if(email.length() > 0  && Globals.emailValidate(email)){
				new NewsLetter(email).execute();
			}else
				Toast.makeText(ctx, "Please enter valid email address.", Toast.LENGTH_SHORT).show();
		}
	})
    .negativeButton("Cancel", new CustomDialog.OnNegativeButtonClick() {
		
		@Override
		public void negativeButtonClick(CustomDialog mDialog) {
		}
	})
    .show();
}


/****************************************
 * static functions
 *****************************************/
static void gallery(String title, Context ctx, int module_id) {

	// Opens the gallery only when online; otherwise it shows an alert, which needs ctx to be an
	// Activity.
	if (Globals.haveInternet(ctx)) {
		Intent ai = new Intent(ctx, Gallery.class);
		ai.putExtra("galName", title);
		ai.putExtra("fromgal", true);
		ai.putExtra("module_id", module_id);
		ctx.startActivity(ai);
	} else
		Utils.showIosAlert((Activity) ctx, "", "Please check your internet connection.");
}


/**
 * Opens Staff2List with a fixed title, an empty slc_id and the chosen module id; offline it shows
 * the same alert as gallery.
 */
static void staff(Context ctx, int module_id, int from) {

	if (Globals.haveInternet(ctx)) {
		Intent i = new Intent(ctx, Staff2List.class);
		i.putExtra("title", "Elite Team");
		i.putExtra("slc_id", "");
		i.putExtra("module_id", module_id);
		i.putExtra("fromTeamMenu", true);
		ctx.startActivity(i);
	} else
		Utils.showIosAlert((Activity) ctx, "", "Please check your internet connection.");
}


/**
 * Clears and rebuilds the shared lists on every call. Two or more modules show a picker, exactly
 * one is opened at once, and none shows a "Not found" alert titled with typeoo.
 */
public static void dyService(final String typeoo,final List<ModuleModel> staff12) {
AboutUs.typeoo = typeoo;
Globals.fromApptorMenu = true;
	dynListItems.clear();
	dynListvalues.clear();
	dynCharSequenceItems = null;

	for (int j = 0; j < staff12.size(); j++) {
		String title = staff12.get(j).getModule_name();
		int module_id = staff12.get(j).getModule_id();
		dynListItems.add(title);
		dynListvalues.add(module_id);
	}
	if (dynListItems.size() > 0) {
		dynCharSequenceItems = dynListItems.toArray(new CharSequence[dynListItems.size()]);
		Log.d("size", ""+dynCharSequenceItems.length);
		if (dynCharSequenceItems.length > 1) {
			AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
			builder.setTitle("Choose an option to continue");
			builder.setItems(dynCharSequenceItems, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int item) {
					// Compares against the stored typeoo at click time. A type that matches none
					// of the five branches makes the tap do nothing.
					if(AboutUs.typeoo.equals("Service")){
						ctx.startActivity(
								new Intent(ctx, Menu.class)
										.putExtra("title", dynListItems.get(item).toString())
										.putExtra("module_id", dynListvalues.get(item)));
					}
					else if(AboutUs.typeoo.equals("Gallery")){
						gallery(dynListItems.get(item).toString(),ctx,dynListvalues.get(item));
					}else if(AboutUs.typeoo.equals("Events")){
						ctx.startActivity(
								new Intent(ctx, EventsList.class)
										.putExtra("title", dynListItems.get(item).toString())
										.putExtra("module_id", dynListvalues.get(item)));
					}else if(AboutUs.typeoo.equals("Staff")){						
						Log.d("size", ""+String.valueOf(dynListvalues.get(item)));
						staff(ctx, dynListvalues.get(item), 0);
					}else if(AboutUs.typeoo.equals("Specials")){
						ctx.startActivity(
								new Intent(ctx, Specials.class)
										.putExtra("title", dynListItems.get(item).toString())
										.putExtra("module_id", dynListvalues.get(item)));
					}
				}
			});
			AlertDialog alert = builder.create();
			alert.show();
		} else {
			// With exactly one module the picker is skipped and index 0 is used for both the title
			// and the id.
			if(typeoo.equals("Service")){
				ctx.startActivity(
						new Intent(ctx, Menu.class)
								.putExtra("title", dynListItems.get(0).toString())
								.putExtra("module_id", dynListvalues.get(0)));
			}else if(typeoo.equals("Gallery")){
				gallery(dynListItems.get(0).toString(),ctx,dynListvalues.get(0));
			}else if(typeoo.equals("Events")){
				ctx.startActivity(
						new Intent(ctx, EventsList.class)
								.putExtra("title", dynListItems.get(0).toString())
								.putExtra("module_id", dynListvalues.get(0)));
			}else if(typeoo.equals("Staff")){				
				Log.d("size", ""+String.valueOf(dynListvalues.get(0)));
				staff(ctx, dynListvalues.get(0), 0);
			}else if(typeoo.equals("Specials")){
				ctx.startActivity(
						new Intent(ctx, Specials.class)
								.putExtra("title", dynListItems.get(0).toString())
								.putExtra("module_id", dynListvalues.get(0)));
			}
		}
	} else Utils.showIosAlert((Activity) ctx, typeoo, "Not found");


}

/***********************************************
 * newsLetter*********************************
 ***********************************************/

class NewsLetter extends AsyncTask<Void, Integer, String> {
	String mEmail;
	ProgressDialog pd;

	public NewsLetter(String email) {
		mEmail = email;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The progress dialog is shown before the request runs on the background thread and is
		// dismissed in onPostExecute.
		pd = new CustomProgressDialog(AboutUs.this);
		pd.setMessage("Loading..");
		pd.show();
	}

	@Override
	protected String doInBackground(Void... params) {

		// Runs off the main thread; the returned string is parsed as JSON in onPostExecute.
		String json = ServerMethod.postNewsLetter(ctx,
				Globals.SALON_NEWSLETTER, mEmail);
		return json;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		pd.dismiss();
		try {
			JSONObject jobj = new JSONObject(result);
			// msg 1 means success and any other integer shows the error alert; bad JSON or a
			// missing key is only printed, so no alert appears.
			int msg = jobj.getInt("msg");
			if(msg==1)
				Utils.showIosAlert((Activity)ctx, "Success", "Your email address successfully added for Newsletter");
			else
				Utils.showIosAlert((Activity)ctx, "Error", "Error occured. Please try again later");

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}


}
