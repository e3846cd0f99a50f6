/*
 * Custom header bar that inflates its own layout, wires back, directions, contact and share
 * buttons, and shows or hides them depending on which activity hosts it. The host is passed in
 * through setActivity or setActivityAndTitle, and every click handler reads that shared mActivity,
 * so it must be set before the user can tap anything. Sharing runs on a worker thread and either
 * sends a plain text chooser or, for staff and special-image screens, asks for storage permission
 * and then runs DownloadImageTask. That task fetches the bitmap, writes it to external storage,
 * and shares the file through a chooser.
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

public class Header1 extends LinearLayout {
    String _mClassName;
    String urlimage;
    Uri screenshotUri;
    public TextView title, rightText, rightText2;
    public ImageView info, share, directions, uploadImage;
    private LinearLayout back;
    /**
     * Host activity that every listener and helper here finishes, starts intents from or checks by
     * class; null until setActivity or setActivityAndTitle runs.
     */
    private Activity mActivity;
    ImageView action_switch;

    public Header1(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initializing header
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.headernew, this, true);

        back = (LinearLayout) findViewById(R.id.abt_back);
        info = (ImageView) findViewById(R.id.abt_info);
        uploadImage = (ImageView) findViewById(R.id.uploadImage);
        title = (TextView) findViewById(R.id.title);
        rightText = (TextView) findViewById(R.id.rightText);
        rightText2 = (TextView) findViewById(R.id.rightText2);
        share = (ImageView) findViewById(R.id.shareimage);
        directions = (ImageView) findViewById(R.id.footer_directions);

        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back simply closes the host, so the header needs no knowledge of the back stack.
                mActivity.finish();
            }
        });
        directions.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                directions();
            }
        });

        info.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skips opening ContactUs when the host already is ContactUs, avoiding a duplicate
                // copy on the stack.
                if (!mActivity.getClass().equals(ContactUs.class))
                    mActivity.startActivity(new Intent(mActivity, ContactUs.class));
            }

        });
        action_switch = (ImageView) findViewById(R.id.action_switch);

        share.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {


                new Thread(new Runnable() {
                    public void run() {
                        // Image sharing is chosen only on SpecialsImage with a non-blank "image"
                        // extra, or on Staff2 with a loaded staff2Obj whose image is non-blank;
                        // any other screen falls through to the text share.
                        if ((mActivity.getClass().equals(SpecialsImage.class)
                                && mActivity.getIntent().getStringExtra("image") != null && !TextUtils.isEmpty(mActivity.getIntent().getStringExtra("image").trim()))
                                || (mActivity.getClass().equals(Staff2.class) && Staff2.staff2Obj != null && !TextUtils.isEmpty(Staff2.staff2Obj.getImage().trim()))) {
                            // The cast below needs the permission helper, so the exception is
                            // thrown here, on the worker thread, when the host does not extend it.
                            if(!(mActivity instanceof DynamicPermissionsActivity))
                                throw new RuntimeException("Activity must be of type DynamicPermissionsActivity if you want to Share Image");
                            ((DynamicPermissionsActivity) mActivity).requestDynamicPermissions(new DynamicPermissionsActivity.DynamicPermissionsListener() {
                                @Override
                                public void addRequiredPermissions(LinkedHashSet permissionList) {
                                    // Write access is requested because saveBitmapImage stores the
                                    // downloaded picture on external storage before sharing it.
                                    permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                }

                                @Override
                                public void onRequestedPermissionsGranted() {
                                    new DownloadImageTask().execute();
                                }
                            });
                        } else {
                            Intent emailIntent = new Intent(
                                    Intent.ACTION_SEND);
                            // Uses a new-task flag because this intent is built and started from
                            // the worker thread, not from a UI callback.
                            emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            emailIntent.putExtra(
                                    Intent.EXTRA_SUBJECT,
                                    "Check out the "
                                            + Globals.SALON_NAME);

                            // On Amazon devices the text adds " special!" after the salon name;
                            // e.g. with SALON_NAME "Luna" it starts "Check out the Luna special!"
                            // instead of "Check out the Luna".
                            if (Header1.isKindleFire()) {
                                emailIntent
                                        .putExtra(
                                                Intent.EXTRA_TEXT,
                                                "Check out the "
                                                        + Globals.SALON_NAME
                                                        + " special!\n\n"
                                                        + Globals.Specials_Title
                                                        + "\n"
                                                        + Globals.Specials_Desc
                                                        + "\n\n"
                                                        + Globals.PLAY_STORE_SHARE
                                                        + mActivity.getPackageName()
                                        );
                            } else {
                                emailIntent
                                        .putExtra(
                                                Intent.EXTRA_TEXT,
                                                "Check out the "
                                                        + Globals.SALON_NAME
                                                        + "\n\n"
                                                        + Globals.Specials_Title
                                                        + "\n"
                                                        + Globals.Specials_Desc
                                                        + "\n\n"
                                                        + Globals.PLAY_STORE_SHARE
                                                        + mActivity.getPackageName()
                                        );
                                // Only the non-Amazon branch logs the built intent.
                                Globals.log(emailIntent, "emailIntent1" + emailIntent);
                            }
                            emailIntent.setType("text/plain");
                            mActivity.startActivity(Intent.createChooser(
                                    emailIntent, "Send email using"));
                        }
                    }
                }).start();
            }
        });
    }

    /**
     * Exact, case-sensitive match on the build manufacturer string; any other value, including
     * "amazon", gives false.
     */
    public static boolean isKindleFire() {
        return Build.MANUFACTURER.equals("Amazon");
    }

    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    // connecting this activity and title
    public void setActivityAndTitle(Activity activity, String title) {
        this.mActivity = activity;
        this.title.setText(title);

        enableButtons();
        getGroupList();
    }

    private void getGroupList() {
        // Visibility is adjusted only on the two booking screens; on other screens the switch
        // keeps what enableButtons gave it.
        if (mActivity.getClass().equals(BookOnline.class)||
                mActivity.getClass().equals(BookConfirm.class)) {
            // Any stored value other than "0" (compared ignoring case) shows the switch, and "0"
            // hides it.
            if (!Utils.loadPreferences(mActivity, "ob_group_booking").equalsIgnoreCase("0")) {
                action_switch.setVisibility(View.VISIBLE);
            } else {
                action_switch.setVisibility(View.GONE);
            }
        }

        // The listener is attached on every screen, even where the switch is hidden, and each tap
        // starts a new Gethelist task for the host.
        action_switch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                new Gethelist(mActivity, false).execute();
            }
        });

    }

    /**
     * Swaps the info icon for the right-hand text view and hands it back so the caller can set its
     * text or listener.
     */
    public TextView getRightTextView() {
        info.setVisibility(GONE);
        rightText.setVisibility(VISIBLE);
        return rightText;
    }

    /**
     * Same swap as getRightTextView but for the second text slot; both can be shown together since
     * each hides info.
     */
    public TextView getRightTextView2() {
        info.setVisibility(GONE);
        rightText2.setVisibility(VISIBLE);
        return rightText2;
    }

    void directions() {
        String lat = SpaHomeNav.lat + "," + SpaHomeNav.lon;
        String cmd = "google.navigation:q=" + lat;
        if (Globals.isKindleFire()) {
            cmd = "http://maps.google.com/?q=" + lat;
        }
        Intent android = new Intent(Intent.ACTION_VIEW,
                Uri.parse(cmd));
        mActivity.startActivity(android);
    }

    // setting header buttons for the current activity
    void enableButtons() {
        // Each branch sets info, share and the switch explicitly, so visibility left over from an
        // earlier host does not carry over; directions is only ever made visible here, for
        // DirectionsHome.
        if (mActivity.getClass().equals(Staff2.class)
                || mActivity.getClass().equals(SpecialsDesc.class)
                || mActivity.getClass().equals(SpecialsImage.class)) {
            info.setVisibility(GONE);
            // INVISIBLE rather than GONE keeps the share icon's space in the row on these screens,
            // while the final branch removes it.
            share.setVisibility(INVISIBLE);
            action_switch.setVisibility(GONE);
        } else if (mActivity.getClass().equals(ContactUs.class)) {
            info.setVisibility(INVISIBLE);
            share.setVisibility(INVISIBLE);
            action_switch.setVisibility(GONE);
        } else if (mActivity.getClass().equals(DirectionsHome.class)) {
            directions.setVisibility(VISIBLE);
            share.setVisibility(INVISIBLE);
            info.setVisibility(GONE);
            action_switch.setVisibility(GONE);
        } else if (mActivity.getClass().equals(BookOnline.class)
                || mActivity.getClass().equals(BookConfirm.class)) {
            info.setVisibility(VISIBLE);
            share.setVisibility(GONE);
            action_switch.setVisibility(VISIBLE);
        } else {
            info.setVisibility(GONE);
            share.setVisibility(GONE);
            action_switch.setVisibility(GONE);
        }
    }

    /**
     * Runs after storage permission is granted: shows a progress dialog, downloads the image in
     * the background, then saves and shares it; the params passed to execute are not read.
     */
    class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        ProgressDialog pd;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Posts dialog creation to the UI thread so it works whichever thread called execute.
            mActivity.runOnUiThread(new Runnable() {
                public void run() {
                    pd = new ProgressDialog(mActivity);
                    pd.setMessage("Please wait..");
                    // A failure to show the dialog is only printed, so the download still
                    // proceeds.
                    try {
                        pd.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }

        @Override
        protected Bitmap doInBackground(String... params) {
            // The image URL comes from shared state: Staff2.staff2Obj on the staff screen,
            // Globals.Special_Image elsewhere, which is not the intent extra checked before
            // sharing; a missing staff object yields null and the share is dropped.
            if (mActivity.getClass().equals(Staff2.class)) {
                if (Staff2.staff2Obj != null) {
                    return getBitmapFromURL(Staff2.staff2Obj.getImage());
                }
                return null;
            } else {
                return getBitmapFromURL(Globals.Special_Image);
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // A null bitmap means the download or decode failed, so nothing is shared and only the
            // dialog is closed.
            if (bitmap != null) {
                mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        pd.dismiss();
                    }
                });
                // Saving happens on the calling thread before the chooser opens; the returned file
                // Uri is used even if writing failed.
                Uri uri = saveBitmapImage(bitmap);
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);

                sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
                if (mActivity.getClass().equals(Staff2.class)) {
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, Globals.SALON_NAME);
                    // Staff text names the staff member and ends with their URL, e.g. "Hi,\nYou
                    // can view the page of Ann at <app name>\n\n<url>".
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, "Hi,\n"
                            + "You can view the page" + " of "
                            + Staff2.staff2Obj.getName() + " at "
                            + getResources().getString(R.string.app_name)
                            + "\n\n" + Staff2.staff2Obj.getUrl());
                } else {
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
                            "Check out the " + Globals.SALON_NAME
                                    + " special!");
                    if (isKindleFire()) {
                        sharingIntent
                                .putExtra(
                                        Intent.EXTRA_TEXT,
                                        "Check out the "
                                                + Globals.SALON_NAME
                                                + " special!\n\n"
                                                + Globals.Specials_Title
                                                + "\n"
                                                + Globals.Specials_Desc
                                                + "\n\n"
                                                + Globals.PLAY_STORE_SHARE
                                                + mActivity.getPackageName()
                                );
                    } else {
                        sharingIntent
                                .putExtra(
                                        Intent.EXTRA_TEXT,
                                        "Check out the "
                                                + Globals.SALON_NAME
                                                + " special!\n\n"
                                                + Globals.Specials_Title
                                                + "\n"
                                                + Globals.Specials_Desc
                                                + "\n\n"
                                                + Globals.PLAY_STORE_SHARE
                                                + mActivity.getPackageName()
                                );
                    }
                }
                sharingIntent.setType("image/png");
                mActivity.startActivity(Intent
                        .createChooser(sharingIntent, "Send mail..."));

            } else if (pd != null) {
                // download failed, don't leave the progress dialog showing
                pd.dismiss();
            }
        }
    }

    /**
     * Writes to a fixed file, special/image.jpg under external storage, so each share overwrites
     * the last; the old file is deleted first and the bitmap is JPEG-encoded at quality 100.
     */
    private Uri saveBitmapImage(Bitmap bit) {
        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/special");
        // Creates the folder on first use; mkdirs is harmless when it already exists.
        myDir.mkdirs();
        File file = new File(myDir, "image.jpg");
        if (file.exists())
            file.delete();

        try {
            FileOutputStream out = new FileOutputStream(file);
            bit.compress(Bitmap.CompressFormat.JPEG, 100, out);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return Uri.fromFile(file);
    }

    /**
     * Opens a plain connection, decodes the response body into a Bitmap, and returns null on any
     * IOException, including a malformed URL; BitmapFactory can also return null when the bytes
     * are not an image.
     */
    public Bitmap getBitmapFromURL(String src) {
        try {
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            return myBitmap;
        } catch (IOException e) {
            // Log exception
            e.printStackTrace();
            return null;
        }
    }
}
