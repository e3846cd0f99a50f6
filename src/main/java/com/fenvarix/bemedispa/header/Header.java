/*
 * A reusable title bar that is inflated from R.layout.header and configures its buttons according
 * to the class of the hosting activity. The host must call setActivityAndTitle, or at least
 * setActivity, before any button is tapped, because every click handler dereferences mActivity.
 * The share button either sends a plain-text message built from the Globals special fields, or, on
 * SpecialsImage or Staff2 screens that have an image, requests storage permission. In that case
 * DownloadImageTask fetches the image, saveBitmapImage writes it to external storage, and the file
 * is shared as a stream. The directions button opens navigation to the SpaHomeNav coordinates.
 */
package com.fenvarix.bemedispa.header;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvarix.bemedispa.ContactUs;
import com.fenvarix.bemedispa.DirectionsHome;
import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.SpaHomeNav;
import com.fenvarix.bemedispa.Staff2;
import com.fenvarix.bemedispa.async.Gethelist;
import com.fenvarix.bemedispa.bookonline.BookConfirm;
import com.fenvarix.bemedispa.bookonline.BookOnline;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.integration.MyProfile;
import com.fenvarix.bemedispa.modules.SpecialsDesc;
import com.fenvarix.bemedispa.modules.SpecialsImage;
import com.fenvarix.utilslib.Utils;
import com.fenvarix.wacclientlib.helpers.DynamicPermissionsActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashSet;

public class Header extends LinearLayout
{

	public ImageView info,share,uploadImage;
	public ImageView directions;
	public TextView title,rightText;
	private Activity mActivity;
	public TextView rightText2;
	private LinearLayout back;
	ImageView action_switch;
	String urlimage;
	Uri screenshotUri;
    String _mClassName;
	/**
	 * Used by layout inflation. The layout is attached directly to this view, and the child views
	 * are then looked up from it, so their ids must exist in R.layout.header. mActivity stays null
	 * until a setter is called.
	 */
	public Header(Context c, AttributeSet attrs)
	{
		super(c, attrs);
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.header, this, true);

		back = (LinearLayout) findViewById(R.id.abt_back);
		info = (ImageView) findViewById(R.id.abt_info);
		uploadImage = (ImageView) findViewById(R.id.uploadImage);
		title = (TextView) findViewById(R.id.title);
		rightText = (TextView) findViewById(R.id.rightText);
		rightText2 = (TextView) findViewById(R.id.rightText2);
		share = (ImageView) findViewById(R.id.shareimage);
		directions = (ImageView) findViewById(R.id.footer_directions);

		back.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The back area simply finishes the host activity.
				mActivity.finish();
			}
		});

		directions.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				directions();
			}
		});
		info.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Opening ContactUs from ContactUs itself is skipped, so a second copy is never
				// stacked on top.
				if(!mActivity.getClass().equals(ContactUs.class)) {
					mActivity.startActivity(new Intent(mActivity, ContactUs.class));
				}
			}
		});

		action_switch =(ImageView)findViewById(R.id.action_switch);

		share.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Each tap starts a new thread, and the rest of the share work, including starting
				// the chooser, runs on it.
				Thread thread = new Thread(new Runnable()
				{
					@Override
					public void run()
					{
						// The image path is chosen only for SpecialsImage with an "image" extra
						// that is non-blank after trimming, or for Staff2 with a non-null
						// staff2Obj whose image is non-blank after trimming. For example, an extra
						// of "  " trims to empty and falls through to the text share.
						if ((mActivity.getClass().equals(SpecialsImage.class) && mActivity.getIntent().
								getStringExtra("image") != null && !TextUtils.isEmpty(mActivity.getIntent().
								getStringExtra("image").trim())) ||
								(mActivity.getClass().equals(Staff2.class) && Staff2.staff2Obj != null
										&& !TextUtils.isEmpty(Staff2.staff2Obj.getImage().trim())))
						{
							// Image sharing needs a host that extends DynamicPermissionsActivity.
							// Any other host gets a RuntimeException thrown on this worker thread.
							if(mActivity instanceof DynamicPermissionsActivity)
							{
								((DynamicPermissionsActivity)mActivity).requestDynamicPermissions(new DynamicPermissionsActivity.DynamicPermissionsListener() {
									@Override
									public void addRequiredPermissions(LinkedHashSet<String> listOfPermissions)
									{
										listOfPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
									}

									@Override
									public void onRequestedPermissionsGranted()
									{
										// The download starts only after WRITE_EXTERNAL_STORAGE
										// has been granted, because saveBitmapImage writes to
										// external storage.
										new DownloadImageTask().execute();
									}
								});
							}
							else
							{
								throw new RuntimeException("Activity must be of type DynamicPermissionsActivity if you want to Share Image");
							}

						}
						else
						{

							Intent emailIntent1 = new Intent(Intent.ACTION_SEND);
							// NEW_TASK is set on the send intent before it is wrapped in the
							// chooser.
							emailIntent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							emailIntent1.putExtra(Intent.EXTRA_SUBJECT,
									"Check out the " + Globals.SALON_NAME);

							StringBuilder stringBuilder = new StringBuilder();
							// Both branches build "Check out the <salon>", a blank line, the
							// special title, a newline, the description, a blank line, and the
							// store prefix plus this package name. The Kindle branch differs only
							// by adding " special!" to the first line, and only the other branch
							// logs the intent.
							if (isKindleFire())
							{
								stringBuilder.append("Check out the " + Globals.SALON_NAME + " special!");
								stringBuilder.append("\n\n");
								stringBuilder.append(Globals.Specials_Title);
								stringBuilder.append("\n");
								stringBuilder.append(Globals.Specials_Desc);
								stringBuilder.append("\n\n");
								stringBuilder.append(Globals.PLAY_STORE_SHARE);
								stringBuilder.append(mActivity.getPackageName());

                            } else {
                                stringBuilder.append("Check out the " + Globals.SALON_NAME);
                                stringBuilder.append("\n\n");
                                stringBuilder.append(Globals.Specials_Title);
                                stringBuilder.append("\n");
                                stringBuilder.append(Globals.Specials_Desc);
                                stringBuilder.append("\n\n");
                                stringBuilder.append(Globals.PLAY_STORE_SHARE);
                                stringBuilder.append(mActivity.getPackageName());
                                Globals.log(emailIntent1,"emailIntent1" + emailIntent1);
                            }

                            emailIntent1.putExtra(Intent.EXTRA_TEXT, stringBuilder.toString());
                            emailIntent1.setType("text/plain");
                            mActivity.startActivity(Intent
                                    .createChooser(emailIntent1, "Send email using"));
                        }
                    }
                });
                thread.start();
            }
        });
    }

    /**
     * The manufacturer string is compared exactly and case-sensitively against "Amazon".
     */
    public static boolean isKindleFire()
    {
        return (Build.MANUFACTURER.equals("Amazon"));
    }

    public void setActivity(Activity a)
    {
        mActivity = a;
    }

    /**
     * The order matters: mActivity must be assigned before enableButtons and getGroupList, since
     * both branch on its class. getGroupList runs last, so its visibility choice for action_switch
     * overrides the one made by enableButtons.
     */
    public void setActivityAndTitle(Activity a, String title)
    {
        mActivity = a;

        this.title.setText(title);

        enableButtons();

        getGroupList();
    }

    private void getGroupList()
    {

        // On the booking screens the switch is shown unless the "ob_group_booking" preference
        // equals "0", ignoring case. For example, "1" shows it and "0" hides it.
        if(mActivity.getClass().equals(BookOnline.class) || mActivity.getClass().equals(BookConfirm.class)) {
            String groupList = Utils.loadPreferences(mActivity, "ob_group_booking");
            if(!groupList.equalsIgnoreCase("0")==true){
                action_switch.setVisibility(View.VISIBLE);
            }else {

                action_switch.setVisibility(View.GONE);
            }
        }
        // This replaces any earlier rightText listener, so a host that wants its own listener must
        // set it after setActivityAndTitle. The listener acts only on MyProfile, where it hides
        // itself and starts profile editing.
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(mActivity.getClass().equals(MyProfile.class)) {
                    rightText.setVisibility(View.GONE);
                    MyProfile.editProfileInfo();
                }
            }
        });
        action_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap on the switch starts a new Gethelist task for the host, with false as
                // its flag.
                new Gethelist(mActivity, false).execute();
            }
        });

    }

    /**
     * Shows rightText in place of the info icon and returns it, so the caller can set its text.
     */
    public TextView getRightTextView()
    {
        info.setVisibility(View.GONE);
        rightText.setVisibility(View.VISIBLE);
        return rightText;
    }

    public TextView getRightTextView2()
    {
        info.setVisibility(View.GONE);
        rightText2.setVisibility(View.VISIBLE);
        return rightText2;
    }

    void directions() {


        String latitude = SpaHomeNav.lat + "," + SpaHomeNav.lon;

        String uri =  "google.navigation:q="+latitude;

        // This check uses Globals.isKindleFire, not this class's isKindleFire.
        if(Globals.isKindleFire())
        {
            uri = "http://maps.google.com/?q="+latitude;
        }

        Intent successIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        mActivity.startActivity(successIntent);
    }

    void enableButtons()
    {
        // The first matching class wins. On ContactUs, INVISIBLE keeps the icons' space in the
        // bar, whereas GONE elsewhere removes it. The MyProfile branch leaves share and
        // action_switch at their layout defaults.
        if (mActivity.getClass().equals(Staff2.class) || mActivity.getClass().equals(SpecialsDesc.class)
                || mActivity.getClass().equals(SpecialsImage.class))
        {
            info.setVisibility(View.GONE);
            share.setVisibility(View.VISIBLE);
            action_switch.setVisibility(View.GONE);
        } else if (mActivity.getClass().equals(ContactUs.class))
        {
            info.setVisibility(View.INVISIBLE);
            share.setVisibility(View.INVISIBLE);
            action_switch.setVisibility(View.GONE);
        } else if (mActivity.getClass().equals(DirectionsHome.class))
        {
            directions.setVisibility(View.VISIBLE);

            share.setVisibility(View.INVISIBLE);
            info.setVisibility(View.GONE);
            action_switch.setVisibility(View.GONE);
        } else if (mActivity.getClass().equals(BookOnline.class) || mActivity.getClass().equals(BookConfirm.class)) {
            info.setVisibility(View.VISIBLE);
            share.setVisibility(View.GONE);
            action_switch.setVisibility(View.VISIBLE);
        } else if(mActivity.getClass().equals(MyProfile.class)){
            rightText.setVisibility(View.VISIBLE);
            info.setVisibility(View.GONE);
        }
         else {
			info.setVisibility(View.VISIBLE);
			share.setVisibility(View.GONE);
            action_switch.setVisibility(View.GONE);
		}
	}

	private Uri saveBitmapImage(Bitmap bmp)
	{
		// Saving the Bitmap to a file compressed as a JPEG at full quality
		String root = Environment.getExternalStorageDirectory().toString();
		// Every share writes to the same path, <external storage>/special/image.jpg. Any earlier
		// file is deleted first, so only the latest image is kept.
		File myDir = new File(root + "/special");
		myDir.mkdirs();
		File file = new File(myDir, "image.jpg");

		if (file.exists())
		{
			file.delete();
		}

		try
		{
			FileOutputStream out = new FileOutputStream(file);
			// The bitmap is compressed as a JPEG at quality 100.
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// The file Uri is returned even if the write above failed, because exceptions are only
		// printed.
		Uri bmpUri = Uri.fromFile(file);

		return bmpUri;
	}

	/**
	 * This performs blocking network I/O, so it must run off the main thread, as doInBackground
	 * does. It returns null on an IOException, and BitmapFactory.decodeStream also returns null
	 * when the data cannot be decoded.
	 */
	public Bitmap getBitmapFromURL(String src)
	{
		try
		{
			URL url = new URL(src);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setDoInput(true);
			connection.connect();
			InputStream input = connection.getInputStream();
			Bitmap myBitmap = BitmapFactory.decodeStream(input);
			return myBitmap;
		} catch (IOException e)
		{
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * The task downloads the share image, then saves and sends it. Its String parameters are not
	 * read; the image URL is chosen by the host's class.
	 */
	class DownloadImageTask extends AsyncTask<String, Void, Bitmap>
	{
		ProgressDialog pd;

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			// The dialog is created in a runnable posted to the UI thread, and onPostExecute
			// dismisses the same pd field.
			mActivity.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					pd = new ProgressDialog(mActivity);
					pd.setMessage("Please wait..");

					try
					{
						pd.show();
					} catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			});
		}

		@Override
		protected Bitmap doInBackground(String... arg0)
		{
			// On Staff2 the staff member's image is used, giving null if staff2Obj is null. Every
			// other host downloads Globals.Special_Image.
			if (mActivity.getClass().equals(Staff2.class))
			{
				Bitmap getBitmapFromURL = null;
				if (Staff2.staff2Obj != null)
				{
					getBitmapFromURL = getBitmapFromURL(Staff2.staff2Obj.getImage());
				}
				return getBitmapFromURL;
			}

			Bitmap getBitmapFromURL = getBitmapFromURL(Globals.Special_Image);

			return getBitmapFromURL;
		}

		@Override
		protected void onPostExecute(Bitmap result)
		{
			super.onPostExecute(result);

			mActivity.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					pd.dismiss();
				}
			});

			// A null bitmap, from a failed download or decode, ends the task after only dismissing
			// the dialog, with nothing shared.
			if (result != null)
			{
				Uri saveBitmapImage = saveBitmapImage(result);

				Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
				emailIntent.putExtra(Intent.EXTRA_STREAM, saveBitmapImage);

				if (mActivity.getClass().equals(Staff2.class))
				{
					// For Staff2 the subject is the salon name, and the body names the staff
					// member and app and ends with the staff member's URL.
					emailIntent.putExtra(Intent.EXTRA_SUBJECT, Globals.SALON_NAME);
					emailIntent
							.putExtra(
									android.content.Intent.EXTRA_TEXT,
									"Hi,\nYou can view the page of " + Staff2.staff2Obj.getName()
											+ " at " + getResources().getString(R.string.app_name)
											+ "\n\n" + Staff2.staff2Obj.getUrl());
				}
				else
				{
					emailIntent.putExtra(Intent.EXTRA_SUBJECT,
							"Check out the " + Globals.SALON_NAME + " special!");

					// The Kindle and non-Kindle branches produce the same text here.
					if (isKindleFire())
					{
						emailIntent.putExtra(
								Intent.EXTRA_TEXT,
								"Check out the " + Globals.SALON_NAME + "" + " special!\n\n"
										+ Globals.Specials_Title
										+ "\n"
										+ Globals.Specials_Desc
										+ "\n\n" + Globals.PLAY_STORE_SHARE
										+ mActivity.getPackageName());
					}
					else
					{
						emailIntent.putExtra(
								Intent.EXTRA_TEXT,
								"Check out the " + Globals.SALON_NAME + "" + " special!\n\n"
										+ Globals.Specials_Title
										+ "\n"
										+ Globals.Specials_Desc
										+ "\n\n" + Globals.PLAY_STORE_SHARE
										+ mActivity.getPackageName());
					}
				}

				emailIntent.setType("image/png");
				// The saved file is attached as EXTRA_STREAM and offered through a chooser.
				mActivity.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
			}
		}
	}
}
