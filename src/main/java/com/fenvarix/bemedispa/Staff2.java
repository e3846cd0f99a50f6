/*
 * Shows one staff member's profile and optional intro video, driven by a Staff2Obj passed in the
 * launch intent. onCreate fills the text and image views, chooses the appointment button's label
 * and action from the salon's booking types and the staff record, and loads the gallery URLs into
 * GalleryUrlActivity's static lists before the portfolio screen opens. The video area is sized
 * once layout has run, and the same cachedHeight is restored when fullscreen ends. mSeekPosition
 * carries the playback point across onPause, state saving and the start button, so a resumed or
 * recreated screen continues where it stopped.
 */
package com.fenvarix.bemedispa;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.fenvarix.bemedispa.activity.NewRequestAppointmentActivity;
import com.fenvarix.bemedispa.bookonline.BookOnline;
import com.fenvarix.bemedispa.cache.CircleImageView;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.constants.Keys;
import com.fenvarix.bemedispa.multigallery.GalleryUrlActivity;
import com.fenvarix.bemedispa.header.Header;
import com.fenvarix.bemedispa.integration.BookLogin;
import com.fenvarix.bemedispa.integration.CustomLogin;
import com.fenvarix.bemedispa.newbookonline.SalonButton;
import com.fenvarix.bemedispa.newbookonline.ScrollService;
import com.fenvarix.bemedispa.utils.universalvideoview.UniversalMediaController;
import com.fenvarix.bemedispa.utils.universalvideoview.UniversalVideoView;
import com.fenvarix.utilslib.Utils;
import com.fenvarix.wacclientlib.helpers.DynamicPermissionsActivity;

import java.util.ArrayList;

/**
 * Also acts as the click handler for the four product images and as the video view's callback for
 * scaling and playback events.
 */
public class Staff2 extends DynamicPermissionsActivity implements View.OnClickListener, UniversalVideoView.VideoViewCallback {

	TextView staff_name,staff_title,hours,shours, staff_desc, prod1, prod2, prod3, prod4;
	/**
	 * Static, so the click lambdas, the dialog in multiOnlineAppt and showProduct all read the
	 * record set by the latest onCreate; a second instance of this screen replaces it for the
	 * first.
	 */
	public static Staff2Obj staff2Obj;
	ImageView prod1_image,  prod2_image,  prod3_image,  prod4_image;
	Button RequestAppt,portPolio,call;
	Context ctx;
	EditText staffServices;
	ImageView profile_pic;
	private String url;
	private LinearLayout staffDescLyt;
	private LinearLayout staffBottomBtnsLyt;
	private LinearLayout staffProductsLyt;
	private LinearLayout staffDetailsLyt;

	private void hideAllLayoutsForFullScreenVideo() {

		mBottomLayout.setVisibility(View.GONE);
		staffDescLyt.setVisibility(View.GONE);
		staffBottomBtnsLyt.setVisibility(View.GONE);
		staffDetailsLyt.setVisibility(View.GONE);
		staffProductsLyt.setVisibility(View.GONE);

	}

	private void showAllLayoutsForPortraitScreenVideo() {

		mBottomLayout.setVisibility(View.VISIBLE);
		staffDescLyt.setVisibility(View.VISIBLE);
		staffBottomBtnsLyt.setVisibility(View.VISIBLE);
		staffDetailsLyt.setVisibility(View.VISIBLE);
		staffProductsLyt.setVisibility(View.VISIBLE);

	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newmyprofile);
		ctx = this;
		Intent launchIntent = getIntent();
		// The record must be in the intent under "staff2Obj"; nearly every later step dereferences
		// it with no null check.
		staff2Obj = (Staff2Obj) launchIntent.getSerializableExtra("staff2Obj");
		Header header = ( Header)findViewById(R.id.header);
		header.setActivityAndTitle(this, "");

		// Hide Share and Info buttons from the header.
		header.info.setVisibility(View.GONE);
		header.share.setVisibility(View.GONE);
		staff_name = (TextView) findViewById(R.id.staff_name);
		staff_title = (TextView) findViewById(R.id.staff_title);
		hours = (TextView) findViewById(R.id.days);
		shours = (TextView) findViewById(R.id.shours);
		staff_desc = (TextView) findViewById(R.id.staff_desc);

		prod1= (TextView) findViewById(R.id.prod_text1);
		prod2 = (TextView) findViewById(R.id.prod_text2);
		prod3 = (TextView) findViewById(R.id.prod_text3);
		prod4= (TextView) findViewById(R.id.prod_text4);
		staffServices = (EditText) findViewById(R.id.staff_services);
		prod1_image= (ImageView) findViewById(R.id.prod_image1);
		prod2_image= (ImageView) findViewById(R.id.prod_image2);
		prod3_image= (ImageView) findViewById(R.id.prod_image3);
		prod4_image= (ImageView) findViewById(R.id.prod_image4);
		profile_pic= (CircleImageView) findViewById(R.id.profile_pic);
		portPolio= (Button) findViewById(R.id.portfolio);
		RequestAppt = (Button) findViewById(R.id.request_appt);
		call= (Button) findViewById(R.id.call);

		// Built whether or not a video exists; setVideoAreaSize's posted task hands this path to
		// the player even when the video area is hidden.
		url= Globals.VIDEO_BASE_URL +staff2Obj.getVideo();

		staffDescLyt = (LinearLayout) findViewById(R.id.staffDescLyt);
		staffBottomBtnsLyt = (LinearLayout) findViewById(R.id.staffBottomBtnsLyt);
		staffProductsLyt = (LinearLayout) findViewById(R.id.staffProductsLyt);
		staffDetailsLyt = (LinearLayout) findViewById(R.id.staffDetailsLyt);

		mVideoView = (UniversalVideoView) findViewById(R.id.videoView);
		mVideoLayout = (View) findViewById(R.id.video_layout);
		mBottomLayout = (View) findViewById(R.id.bottom_layout);

		// The literal text "null" counts as no video, as does an empty or null value; then both
		// the video area and its controls row are hidden.
		if(!TextUtils.isEmpty(staff2Obj.getVideo()) && !staff2Obj.getVideo().equalsIgnoreCase("null")){
			mVideoLayout.setVisibility(View.VISIBLE);
			mBottomLayout.setVisibility(View.VISIBLE);
		}else{
			mVideoLayout.setVisibility(View.GONE);
			mBottomLayout.setVisibility(View.GONE);
		}

		mMediaController = (UniversalMediaController) findViewById(R.id.media_controller);
		mVideoView.setMediaController(mMediaController);

		// Must run after mVideoLayout and mVideoView are found, because its posted task sizes the
		// one and loads the other.
		setVideoAreaSize();

		mVideoView.setVideoViewCallback(this);

		SalonButton start = (SalonButton) this.findViewById(R.id.start);
		start.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {


				// A saved position of zero plays from the start; a positive one, from onPause or
				// restored state, is sought first.
				if (mSeekPosition > 0) {
					mVideoView.seekTo(mSeekPosition);
				}
				mVideoView.start();
			}
		});

		mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {

				Log.d("MainActivity","onCompletion ");
			}
		});
		
		// check the booking permissions and initialize the button accordingly
		Globals.log(this, "Globals.getBookingTypes(this) : "+Globals.getBookingTypes(this));
		// An explicit "No" hides the button whatever booking types are enabled; any other value
		// goes on to the booking checks.
		if (staff2Obj.show_staff_request_appt.equalsIgnoreCase("No")) {
			RequestAppt.setVisibility(View.GONE);
		} else {
			RequestAppt.setVisibility(View.VISIBLE);

			// Branch order matters: type "3" gets "Request Service" only when both booking types
			// are on. With type "3" and only REQUEST_A_NEW_APPT enabled, the first two branches
			// fail and the third sets "Request a new Appt"; with type "1" and only
			// REQUEST_A_NEW_APPT, nothing matches and the button is hidden.
			if (Globals.getBookingTypes(this).contains(Keys.BOOK_ONLINE)
					&& Globals.getBookingTypes(this).contains(Keys.REQUEST_A_NEW_APPT)
					&& staff2Obj.requestApptType.equals("3")) {
				RequestAppt.setText("Request Service");
				// Hands the staff name, prefixed with "staff@", to Globals.appts together with the
				// list screen's stored activity.
				RequestAppt.setOnClickListener(view -> Globals.appts(Staff2List.staffactivity, Staff2.this, ctx, false, "staff@" + staff2Obj.getName(), "", ""));
			} else if (Globals.getBookingTypes(this).contains(Keys.BOOK_ONLINE)
					&& (staff2Obj.requestApptType.equals("1") || staff2Obj.requestApptType.equals("3"))) {
				RequestAppt.setText("Book Online");
				// Book Online first fetches the terms through a Globals async task rather than
				// opening a booking screen here.
				RequestAppt.setOnClickListener(view -> new Globals.GetBookOnlineTerms(ctx).execute());
			} else if (Globals.getBookingTypes(this).contains(Keys.REQUEST_A_NEW_APPT)
					&& (staff2Obj.requestApptType.equals("2") || staff2Obj.requestApptType.equals("3"))) {
				RequestAppt.setText("Request a new Appt");
				RequestAppt.setOnClickListener(view -> {
					Intent intent = new Intent(ctx, NewRequestAppointmentActivity.class);
					// The stylist name lets the request form preset who the appointment is for;
					// multiOnlineAppt sends the same extra.
					intent.putExtra("stylist_name", staff2Obj.getName());
					startActivity(intent);
				});
			} else {
				RequestAppt.setVisibility(View.GONE);
			}
		}



		staff_name.setText(staff2Obj.getName());
		staff_title.setText(staff2Obj.getDesignation());
		// Staff-specific hours win when present; otherwise the label switches to salon hours taken
		// from Globals.
		if(staff2Obj!=null && !TextUtils.isEmpty(staff2Obj.getHours())){
			shours.setText("My Hours");
			hours.setText(staff2Obj.getHours());
		}else{
			shours.setText("Salon Hours");
			hours.setText(Globals.getSalonHours(this));
		}
		// The description is parsed as HTML, so markup in the record is rendered rather than shown
		// as text.
		staff_desc.setText(Html.fromHtml(staff2Obj.getDescription()));
		staffServices.setText(staff2Obj.getStaff_services());

		prod1.setText(staff2Obj.getProduct1_name());
		prod2.setText(staff2Obj.getProduct2_name());
		prod3.setText(staff2Obj.getProduct3_name());
		prod4.setText(staff2Obj.getProduct4_name());

		// Each image is requested only when its URL is non-blank after trimming, leaving the view
		// as laid out otherwise; the profile picture is cropped to fill 500x500 while products are
		// fitted inside 200x200.
		if(staff2Obj.getImage().trim().length()>0){
			Picasso.get()
					.load(staff2Obj.getImage())
					.placeholder(R.drawable.loading_icon)
					.resize(500, 500)
					.centerCrop()
					.into(profile_pic);
		}
		if(staff2Obj.getProduct1().trim().length()>0){
			Picasso.get()
					.load(staff2Obj.getProduct1())
					.placeholder(R.drawable.loading_icon)
					.resize(200, 200)
					.centerInside()
					.into(prod1_image);
		}
		if(staff2Obj.getProduct2().trim().length()>0){
			Picasso.get()
					.load(staff2Obj.getProduct2())
					.placeholder(R.drawable.loading_icon)
					.resize(200, 200)
					.centerInside()
					.into(prod2_image);
		}
		if(staff2Obj.getProduct3().trim().length()>0){
			Picasso.get()
					.load(staff2Obj.getProduct3())
					.placeholder(R.drawable.loading_icon)
					.resize(200, 200)
					.centerInside()
					.into(prod3_image);
		}
		if(staff2Obj.getProduct4().trim().length()>0){
			Picasso.get()
					.load(staff2Obj.getProduct4())
					.placeholder(R.drawable.loading_icon)
					.resize(200, 200)
					.centerInside()
					.into(prod4_image);
		}


		// An empty gallery string splits into one empty element; blank entries are skipped below
		// so the portfolio check can show the no-gallery alert.
		String[] gallery_images = staff2Obj.getGallery_url().split(",");

		// These static lists are replaced on every onCreate, so the gallery always reflects the
		// staff member shown most recently.
		GalleryUrlActivity.items = new ArrayList<>();

		GalleryUrlActivity.itemNames = new ArrayList<>();
		GalleryUrlActivity.itemdesc = new ArrayList<>();

		for(int i = 0; i < gallery_images.length; i++) {
			// Entries are stored as split, untrimmed; "a.jpg,,b.jpg" yields two items. Names and
			// descriptions get one empty string per item so the three lists stay the same length.
			if (gallery_images[i].trim().length() == 0)
				continue;
			GalleryUrlActivity.items.add(gallery_images[i]);
			Globals.log(ctx, "gallery_images[i] ::"+gallery_images[i]);
			Globals.log(ctx, "gallery_images[i] ::"+gallery_images[i].toString());
			GalleryUrlActivity.itemNames.add("");
			GalleryUrlActivity.itemdesc.add("");
		}

		portPolio.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Opens the gallery only when at least one URL survived the blank-entry filter
				// above.
				if(GalleryUrlActivity.items.size()!=0){
					Intent k=new Intent(Staff2.this,GalleryUrlActivity.class);
					startActivity(k);
					Globals.log(ctx, "GalleryUrlActivity.items.size() :: "+GalleryUrlActivity.items.size());
				}else{
					Utils.showIosAlert(Staff2.this, "My Works", "No Gallery found.");
				}
			}
		});

		call.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				(new Call()).call(ctx);

			}
		});
	}


	UniversalVideoView mVideoView;
	UniversalMediaController mMediaController;

	View mVideoLayout;

	View mBottomLayout;

	/**
	 * Video area height from setVideoAreaSize, reused when leaving fullscreen.
	 */
	private int cachedHeight;
	private boolean isFullscreen;

	@Override
	protected void onPause() {
		super.onPause();

		Log.d("MainActivity","onPause ");

		// The position is captured only while playing, so pausing a stopped video keeps the
		// earlier saved position.
		if (mVideoView != null && mVideoView.isPlaying()) {

			mSeekPosition = mVideoView.getCurrentPosition();

			Log.d("MainActivity", "onPause mSeekPosition=" + mSeekPosition);

			mVideoView.pause();
		}

	}

	// top VideoView width = full width, height = aspect ratio 16:9
	private void setVideoAreaSize() {

		// Posted so the layout has been measured and getWidth returns its real value; called
		// directly in onCreate the width would still be zero. For a width of 1080, 1080 * 405 /
		// 720 = 607.5, truncated to 607.
		mVideoLayout.post(new Runnable() {
			@Override
			public void run() {

				int width = mVideoLayout.getWidth();

				cachedHeight = (int) (width * 405f / 720f);
				ViewGroup.LayoutParams videoLayoutParams = mVideoLayout.getLayoutParams();
				videoLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
				videoLayoutParams.height = cachedHeight;
				mVideoLayout.setLayoutParams(videoLayoutParams);

				// The video path is set only after sizing, so playback starts in a correctly sized
				// area.
				mVideoView.setVideoPath(url);
				mVideoView.requestFocus();

			}
		});
	}

	private static final String SEEK_POSITION_KEY = "SEEK_POSITION_KEY";

	private int mSeekPosition;

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Store current position.
		super.onSaveInstanceState(outState);
		Log.d("MainActivity","onSaveInstanceState Position=" + mVideoView.getCurrentPosition());
		// Saves the position captured in onPause; the live position is only logged.
		outState.putInt(SEEK_POSITION_KEY, mSeekPosition);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Get saved position.
		super.onRestoreInstanceState(savedInstanceState);
		// The restored value is consumed by the start button, which seeks to it before playing.
		mSeekPosition = savedInstanceState.getInt(SEEK_POSITION_KEY);
		Log.d("MainActivity","onRestoreInstanceState Position=" + mSeekPosition);
	}

	@Override
	public void onScaleChange(boolean isFullscreen) {

		// Recorded so onBackPressed can leave fullscreen instead of closing the screen.
		this.isFullscreen = isFullscreen;
		if (isFullscreen) {
			ViewGroup.LayoutParams layoutParams = mVideoLayout.getLayoutParams();
			layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
			layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
			mVideoLayout.setLayoutParams(layoutParams);
			mBottomLayout.setVisibility(View.GONE);
		} else {
			ViewGroup.LayoutParams layoutParams = mVideoLayout.getLayoutParams();
			layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
			// Returns to the height computed in setVideoAreaSize, not to the layout's original
			// height.
			layoutParams.height = this.cachedHeight;
			mVideoLayout.setLayoutParams(layoutParams);
			mBottomLayout.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onPause(MediaPlayer mediaPlayer) { // Video pause
		Log.d("MainActivity","onPause UniversalVideoView callback");
	}

	@Override
	public void onStart(MediaPlayer mediaPlayer) { // Video start/resume to play
		Log.d("MainActivity","onStart UniversalVideoView callback");
	}

	@Override
	public void onBufferingStart(MediaPlayer mediaPlayer) {// stream start loading
		Log.d("MainActivity","onBufferingStart UniversalVideoView callback");
	}

	@Override
	public void onBufferingEnd(MediaPlayer mediaPlayer) {// stream end loading
		Log.d("MainActivity","onBufferingEnd UniversalVideoView callback");
	}

	@Override
	public void onBackPressed() {
		// While fullscreen, Back only shrinks the video; a second Back then leaves the screen.
		if (this.isFullscreen) {
			mVideoView.setFullscreen(false);
		} else {
			super.onBackPressed();
		}
	}


	void bookOnline() {
		// Sets the global login type before branching, so whichever booking or login screen opens
		// sees it.
		Globals.LOGIN_TYPE=3;
		// A non-blank stored "slc_id" skips login; "ui_type" "0" picks BookOnline and any other
		// value the scrolling service list.
		if (Globals.loadPreferences(ctx, "slc_id").trim().length() > 0) {
			if (Globals.loadPreferences(ctx, "ui_type").equalsIgnoreCase("0")) {
				startActivity(new Intent(ctx, BookOnline.class));
			} else {
				startActivity(new Intent(ctx, ScrollService.class));
			}
		}
		else {
			// Without that id, the login screen is chosen by Globals.LOGIN_SCREEN_TYPE: 1 opens
			// BookLogin, anything else CustomLogin.
			if (Globals.LOGIN_SCREEN_TYPE == 1) {
				startActivity(new Intent(ctx, BookLogin.class));
			} else {
				startActivity(new Intent(ctx, CustomLogin.class));

			}
		}
	}

	public void requestAppt() {
		String url = Globals.loadPreferences(ctx, "appt_url");
		// With no stored appointment URL nothing happens, with no message.
		if (url.length() == 0)
			return;
		Globals.loadUrlInWebView(ctx, "Book Online", url);

	}


	void multiOnlineAppt()
	{
		final AlertDialog.Builder dialog = new AlertDialog.Builder(this.ctx);
		dialog.setTitle("Please choose one");
		
		dialog.setItems(new String[] {"Book Online", "Request a new Appt"},
				  new DialogInterface.OnClickListener() {
				      public void onClick(DialogInterface dialog, int which) {
				          // The 'which' argument contains the index position
				          // of the selected item
				    
				    	  switch (which) {
							case 0:
								String url = Globals.loadPreferences(ctx, "appt_url");
								// A stored appointment URL takes priority over the in-app flow;
								// only when it is empty does bookOnline run.
								if (url.length() > 0) {
									Globals.loadUrlInWebView(ctx, "BookOnline", url);
								} else {
									bookOnline();
								}
								break;
								
							case 1:
								Intent intent = new Intent(ctx, NewRequestAppointmentActivity.class);
								intent.putExtra("stylist_name", staff2Obj.getName());
								startActivity(intent);
								break;

						
						}
				      }
				  });
		
		
		final AlertDialog alert=dialog.create();
		alert.show();
	}


	@Override
	public void onClick(View v) {
		// Maps each product image to its slot number and the matching URL and name; other view ids
		// are ignored.
		switch (v.getId()) {
		case R.id.prod_image1:
			showProduct(staff2Obj.getProduct1(), staff2Obj.getProduct1_name(), "1");
			break;

		case R.id.prod_image2:
			showProduct(staff2Obj.getProduct2(), staff2Obj.getProduct2_name(), "2");
			break;

		case R.id.prod_image3:
			showProduct(staff2Obj.getProduct3(), staff2Obj.getProduct3_name(), "3");
			break;

		case R.id.prod_image4:
			showProduct(staff2Obj.getProduct4(), staff2Obj.getProduct4_name(), "4");
			break;
		}

	}
	
	void showProduct(String product, String prod_name, String prod_id) {
		// Only an empty URL is skipped; the slot number is sent trimmed along with the staff id so
		// the product screen can identify the item.
		if (product.length() == 0)
			return;
		Intent intent = new Intent(this, StaffProduct.class);
		intent.putExtra("image", product);
		intent.putExtra("prod_name", prod_name);
		intent.putExtra("prod_id", prod_id.trim());

		intent.putExtra("staff_id", staff2Obj.getStaff_id());

		this.startActivity(intent);
	}

	private boolean appInstalledOrNot(String uri) {
		PackageManager pm = getPackageManager();
		boolean app_installed;
		try {
			// getPackageInfo throws NameNotFoundException for a package that is not installed,
			// which is turned into false.
			pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
			app_installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			app_installed = false;
		}
		return app_installed;
	}

	/**
	 * Gives the same result as appInstalledOrNot for every input.
	 */
	private boolean appInstalledOrNot1(String uri) {
		PackageManager pm = getPackageManager();
		boolean app_installed = false;
		try {
			pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
			app_installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			app_installed = false;
		}
		return app_installed;
	}

	private void openApp() {

		PackageManager manager = getPackageManager();
		try {
			// A null launch intent is turned into NameNotFoundException so both not-installed
			// cases share one catch.
			Intent i = manager.getLaunchIntentForPackage("com.instagram.android");
			if (i == null) {
				Log.d("MainActivity", "intent==null");
				throw new PackageManager.NameNotFoundException();
			}
			i.addCategory(Intent.CATEGORY_LAUNCHER);
			startActivity(i);
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}

		// Each package is tried in its own try, so failing on the first does not stop the second,
		// and both may be launched.
		try {
			Intent i1 = manager.getLaunchIntentForPackage("com.facebook.android");
			if (i1 == null) {
				Log.d("MainActivity", "intent==null");
				throw new PackageManager.NameNotFoundException();
			}
			i1.addCategory(Intent.CATEGORY_LAUNCHER);
			startActivity(i1);
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Returns false in every case, so the event is never reported as handled.
	 */
	public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
		buffer.toString();
		return false;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Landscape hides every other section so the video gets the whole screen; portrait brings
		// them back.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// Only landscape and portrait are handled; any other orientation value leaves
			// visibility unchanged.
			hideAllLayoutsForFullScreenVideo();
			mVideoLayout.setMinimumHeight(ViewGroup.LayoutParams.MATCH_PARENT);
			mVideoLayout.setMinimumWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			showAllLayoutsForPortraitScreenVideo();
			mVideoLayout.setMinimumHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			mVideoLayout.setMinimumWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		}
	}

}
