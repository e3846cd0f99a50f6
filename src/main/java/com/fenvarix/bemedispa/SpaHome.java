/*
 * Runs the salon app's home screen. On creation it downloads the salon's configuration from the
 * server and spreads it across static fields, shared Globals lists and saved preferences. It then
 * sends the user's taps and push-notification messages to the matching feature screens. Most
 * routes read values that DownloadPhoneNumber writes, such as the phone number, module lists,
 * booking and gift card URLs and login-type settings, so they behave as intended only after that
 * task has finished. Many static helpers open screens through the static ctx, which onCreate
 * points at the current instance, so they work only once an instance exists. Push payloads reach
 * the screen in three ways: through the launching intent, through onNewIntent, or as a local
 * ".pushpops" broadcast that reruns the whole load.
 */
package com.fenvarix.bemedispa;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.estimote.coresdk.scanning.scheduling.SystemAlarmManager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.fenvarix.beaconlib.BeaconTracker;
import com.fenvarix.bemedispa.activity.NewRequestAppointmentActivity;
import com.fenvarix.bemedispa.appointments.AppointmentList;
import com.fenvarix.bemedispa.appointments.AvailableApptList;
import com.fenvarix.bemedispa.appointments.AvailableApptObj;
import com.fenvarix.bemedispa.async.GetSalonHours;
import com.fenvarix.bemedispa.async.Gethelist;
import com.fenvarix.bemedispa.bookonline.BookOnline;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.constants.ModuleModel;
import com.fenvarix.bemedispa.constants.SocialModel;
import com.fenvarix.bemedispa.customviews.CustomDialog;
import com.fenvarix.bemedispa.customviews.CustomProgressDialog;
import com.fenvarix.bemedispa.databinding.HomeBinding;
import com.fenvarix.bemedispa.events.EventsList;
import com.fenvarix.bemedispa.feedback.FeedbackMain;
import com.fenvarix.bemedispa.gallery.Gallery;
import com.fenvarix.bemedispa.multigallery.GalleryUrlActivity;
import com.fenvarix.bemedispa.giftcard2.GiftCardV2;
import com.fenvarix.bemedispa.giftcards.GiftcardMain;
import com.fenvarix.bemedispa.helpers.LocationActivity;
import com.fenvarix.bemedispa.imagegallery.ImageAlbum;
import com.fenvarix.bemedispa.integration.BookLogin;
import com.fenvarix.bemedispa.integration.ConfirmAppts;
import com.fenvarix.bemedispa.integration.CustomLogin;
import com.fenvarix.bemedispa.integration.Login;
import com.fenvarix.bemedispa.integration.MYPoints;
import com.fenvarix.bemedispa.integration.MillList;
import com.fenvarix.bemedispa.lottery.ScratchOff;
import com.fenvarix.bemedispa.loyalty.LoyaltyMain;
import com.fenvarix.bemedispa.loyalty.LoyaltyRegister;
import com.fenvarix.bemedispa.modules.Menu;
import com.fenvarix.bemedispa.modules.Specials;
import com.fenvarix.bemedispa.modules.Videos;
import com.fenvarix.bemedispa.multigallery.NewGallery;
import com.fenvarix.bemedispa.newbookonline.ScrollService;
import com.fenvarix.bemedispa.products.Categories;
import com.fenvarix.bemedispa.refer.ReferMain;
import com.fenvarix.bemedispa.refer.ReferMain2;
import com.fenvarix.bemedispa.reviews.ReviewDetail;
import com.fenvarix.bemedispa.reviews.ReviewsList;
import com.fenvarix.bemedispa.webview.WebviewLoad;
import com.fenvarix.utilslib.Utils;
import com.fenvarix.utilslib.interfaces.ServiceResponseListener;
import com.fenvarix.wacclientlib.helpers.DynamicPermissionsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpaHome extends LocationActivity implements View.OnClickListener {

    /**
     * Holds the generated view binding for the home layout; this code never assigns it.
     */
    HomeBinding homeBinding;
    private LinearLayout home_layout;
    /**
     * Written from the downloaded config_phone value in DownloadPhoneNumber.onPostExecute and used
     * as the number the call popups dial; it has no value until that task has finished.
     */
    public static String phonenumber;
    /**
     * Parsed from online_booking_design during the load; the same value is also saved as the
     * "ui_type" preference, which bookOnline compares with "0".
     */
    public static int onlineBookingDesignType;
    /**
     * The most recently created instance, set in onCreate. Static helpers launch activities
     * through it and cast it to Activity to show alerts, so they need an instance to have been
     * created first.
     */
    static Context ctx;
    /**
     * Parsed as an integer from show_cancel_appt, and show_appt from show_reschedule_appt, during
     * the load; both keep their previous values if parsing stops earlier.
     */
    public static int show_cancel;
    public static int show_appt;
    /**
     * Recipient used by emailUs; it stays "" until config_emailid has been read.
     */
    public static String emailString = "";
    public static int datePicker;
    /**
     * Defaults that stay in place only until the load replaces them with salon_latitude and
     * salon_longitude.
     */
    public static String lat = "40.8617599";
    public static String lon = "-74.5690439";
    /**
     * Replaced with the downloaded salon_code during the load.
     */
    public static String amexcode = "";
    /**
     * charSequenceItems, listItems and listvalues back multiSocial's chooser: entry i of listItems
     * is a title and entry i of listvalues is its URL.
     */
    CharSequence[] charSequenceItems;
    Handler handler;
    List<String> listItems = new ArrayList<String>();
    List<String> listvalues = new ArrayList<String>();
    /**
     * Parallel static lists filled by dyService: entry i of dynListItems is a module name and
     * entry i of dynListvalues is its module id. The chooser's click listener reads them at click
     * time, not when the dialog is built.
     */
    static List<String> dynListItems = new ArrayList<String>();
    static List<Integer> dynListvalues = new ArrayList<Integer>();
    /**
     * Array form of dynListItems shown by dyService's chooser; reset to null on each dyService
     * call.
     */
    static CharSequence[] dynCharSequenceItems;
    /**
     * The type dyService was last called with; its click listener uses it to pick the target
     * screen.
     */
    static String typeoo = "";
    /**
     * Filled from the optional loyalty_type value and saved as "loyalty_login_type", which
     * loyalty() reads.
     */
    private String loyaltyLoginType = "";
    /**
     * The last "slc_id" preference read by a routing method; when it is blank, those methods send
     * the user to a login screen instead.
     */
    String slcidStr = "";
    /**
     * Must stay the same object between registration in onCreate and unregistration in onDestroy,
     * because LocalBroadcastManager unregisters by identity.
     */
    private BroadcastReceiver pushPopsReceiver;
    private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    /**
     * Opens SpaHomeNav and passes the message as "TYPE" and the popup flag as "FROM_BOTSPOPUP"; it
     * does not touch this screen's state.
     */
    public static void navigate(Context context, String message, boolean fromBotsPopup) {
        context.startActivity(new Intent(context, SpaHomeNav.class).putExtra("TYPE", message)
                .putExtra("FROM_BOTSPOPUP", fromBotsPopup));
    }

    /**
     * Sets ctx first, then starts the config load, disables the beacon alarm receiver, requests
     * the push token and listens for push reload broadcasts.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before init(), because DownloadPhoneNumber builds its dialog and saves its
        // preferences through ctx.
        ctx = this;
        home_layout = (LinearLayout) findViewById(R.id.home_layout);
        // Installs a VM policy built with no detections or penalties, which switches off any
        // StrictMode VM checks set earlier in the process.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .build());
        init();
        // Disable Estimote's SystemAlarmManager's AlarmBroadcastReceiver
        disableEstimoteBroadCastReceiver();

        // The token arrives asynchronously; the listener runs later, after onCreate has already
        // returned.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                // On failure the token is only logged; nothing is stored or sent, and the next
                // launch tries again.
                if (!task.isSuccessful()) {

                    Log.w("ContentValues", "Fetching FCM registration token failed", task.getException());
                    return;
                }

                String newToken = task.getResult();
                Utils.log(this, "newToken : " + newToken);
                // Publishes the token through Globals.RegistrationId for other code to read.
                Globals.RegistrationId= newToken;

                // Registers the token only when a connection exists. The path is PUSH_TOKEN
                // followed by the token and "/2/", and the device id goes in the body under
                // "uniqueAddress".
                if(Globals.haveInternet(SpaHome.this)){
                    HashMap<String, String> params= new HashMap<>();
                    params.put("uniqueAddress", Globals.getDeviceId(SpaHome.this));

                    Utils.makeServiceCall(SpaHome.this, Globals.PUSH_TOKEN+newToken+"/2/",params, new ServiceResponseListener() {
                        @Override
                        public void onServiceResponse(String response) {
                            // The server's reply is only logged; a failed registration is not
                            // retried here.
                            Utils.log(this, "onSuccess() :: response : "+response);
                        }
                    });
                }

            }
        });

        // Reload the home data when a push is received; unregistered in onDestroy
        LocalBroadcastManager.getInstance(SpaHome.this).registerReceiver(pushPopsReceiver = new BroadcastReceiver() {
            // Receives any local broadcast whose action is the package name plus ".pushpops".
            @Override
            public void onReceive(Context context, Intent intent) {
                Utils.log(this, "LB SpaHome Triggered.");
                // Reruns the full load. Because that load ends by handing the current intent to
                // onNewIntent, a push payload in that intent is shown again afterwards.
                init();
            }
        }, new IntentFilter(getPackageName() + ".pushpops"));

    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, so this receiver never calls init() on a destroyed
        // screen.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pushPopsReceiver);
        super.onDestroy();
    }

    /**
     * Turns off the Estimote SDK's alarm receiver component in this app's package. The
     * component-enabled state that PackageManager stores lasts across restarts, and DONT_KILL_APP
     * stops the change from ending the running process.
     */
    private void disableEstimoteBroadCastReceiver() {


        PackageManager pm = this.getPackageManager();

        ComponentName componentName = new ComponentName(this, SystemAlarmManager.AlarmBroadcastReceiver.class);
        pm.setComponentEnabledSetting(componentName,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);

        Utils.log(this, "Cancelled SystemAlarmManager.AlarmBroadcastReceiver");
    }

    /**
     * Exact, case-sensitive comparison with Build.MANUFACTURER; share() uses it to choose the
     * store link in its message.
     */
    public static boolean isKindleFire() {
        return Build.MANUFACTURER.equals("Amazon");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Reads the push "message" and "type" extras from the current intent. DownloadPhoneNumber uses
     * them only for logging, because the push alert itself is handled later through pushmethod.
     */
    void init() {
        String message = getIntent().getStringExtra("message");
        String type = getIntent().getStringExtra("type");
        homebg = (LinearLayout) findViewById(R.id.home_layout);
        // With no connection the alert replaces the load, so the shared config, the Globals lists
        // and the push handling all stay as they were.
        if (Globals.haveInternet(SpaHome.this)) {
            new DownloadPhoneNumber(type, message).execute();

        } else {
            Utils.showIosAlertAndGoBack(SpaHome.this, getString(R.string.app_name), "Please Check Your Internet Connection.");
        }

    }

    LinearLayout homebg;
    LinearLayout topbg;
    /**
     * Activity-level progress dialog shared by DownloadAppointments, getAvailableAppts and
     * NewsLetter; each one replaces it in its onPreExecute.
     */
    CustomProgressDialog pd;

    /**
     * Downloads and parses the salon configuration off the UI thread, then on the UI thread copies
     * the phone number, starts follow-up loads, asks for the location permission and handles any
     * pending push. It writes the static fields, Globals lists and preferences that the routing
     * methods read.
     */
    public class DownloadPhoneNumber extends AsyncTask<Void, Integer, Boolean> {
        String txt;
        /**
         * This task's own dialog. It hides the activity-level pd, so this task never touches that
         * shared field.
         */
        ProgressDialog pd;
        boolean callLastMinWs;
        String type, msg;

        DownloadPhoneNumber(String type, String msg) {
            this.type = type;
            this.msg = msg;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                pd = new CustomProgressDialog(ctx);
                pd.setCancelable(false);
                pd.setMessage("Loading...");
                if (!isFinishing())
                    pd.show();
                Globals.socialmodels.clear();
                Globals.reviewsmodels.clear();
                Globals.salonHours.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @SuppressWarnings("deprecation")
        @Override
        protected Boolean doInBackground(Void... arg0) {
            String response = ServerMethod.getSourceCode(Globals.ALL_SALON_DATA);
            // Prints the request URL, not the response.
            System.out.println("SalonInfo" + Globals.ALL_SALON_DATA);
            try {

                JSONObject jObj = new JSONObject(response);
                txt = jObj.getString("config_phone");
                emailString = jObj.getString("config_emailid");
                Globals.savePreferences(ctx, "hours", jObj.getString("config_hours"));
                lat = jObj.getString("salon_latitude");
                lon = jObj.getString("salon_longitude");
                amexcode = jObj.getString("salon_code");
                // The values arrive as strings and are converted, for example "1" becomes 1.
                show_cancel = Integer.parseInt(jObj.getString("show_cancel_appt"));
                show_appt = Integer.parseInt(jObj.getString("show_reschedule_appt"));
                onlineBookingDesignType = Integer.parseInt(jObj.getString("online_booking_design"));
                String obDesignType = jObj.getString("online_booking_design");
                Utils.savePreferences(ctx, "ui_type", obDesignType);
                // These preference keys are read from string resources. optString gives "" for an
                // absent key, so none of these lines can stop the parse.
                Utils.savePreferences(ctx, "review_prompt", jObj.optString(getResources().getString(R.string._reviewPrompt)));
                Utils.savePreferences(ctx, "google_url", jObj.optString(getResources().getString(R.string._review_google_rl)));
                Utils.savePreferences(ctx, "yelp_url", jObj.optString(getResources().getString(R.string._yelp_review_url)));
                Utils.savePreferences(ctx, "rating_type", jObj.optString(getResources().getString(R.string._rating_review_type)));
                Utils.savePreferences(ctx, "ob_group_booking", jObj.optString(getResources().getString(R.string._obGroupBooking)));
                Utils.savePreferences(ctx, "review_enabled", jObj.optString(getResources().getString(R.string._review_enabled)));
                // Read with optString, so a missing loyalty_type is saved as "" and does not stop
                // the parse.
                loyaltyLoginType = jObj.optString("loyalty_type");
                Globals.savePreferences(ctx, "loyalty_login_type", loyaltyLoginType);
                // "social_media" is a JSON object encoded as a string. Each key becomes a title
                // and its value a URL, in the order the JSONObject's key iterator returns them. A
                // failure is swallowed, leaving only the models added before it.
                try {
                    JSONObject jObj2 = new JSONObject(jObj.getString("social_media"));
                    Iterator<String> iter = jObj2.keys();
                    while (iter.hasNext()) {
                        SocialModel sm = new SocialModel();
                        String key = iter.next();
                        String value = jObj2.getString(key);
                        sm.setTitle(key);
                        sm.setUrl(value);
                        Globals.socialmodels.add(sm);
                    }
                } catch (Exception e) {
                }
                // Same title-to-URL conversion as the social block, filling Globals.reviewsmodels
                // from "Reviews".
                try {
                    JSONObject jObj2 = new JSONObject(jObj.getString("Reviews"));
                    Iterator<String> iter = jObj2.keys();
                    while (iter.hasNext()) {
                        SocialModel sm = new SocialModel();
                        String key = iter.next();
                        String value = jObj2.getString(key);
                        sm.setTitle(key);
                        sm.setUrl(value);
                        Globals.reviewsmodels.add(sm);
                    }
                } catch (Exception e) {
                }
                // Each modules key maps to one Globals list; modulesmethod clears its target list
                // before filling it, so each call replaces that list's contents. A failure here is
                // swallowed, so the required keys below are still read.
                try {
                    String jsonstr = jObj.get("modules").toString();
                    JSONObject j = new JSONObject(jsonstr);

                    modulesmethod(j, "Menu", Globals.menu);
                    modulesmethod(j, "Gallery", Globals.gallery);
                    modulesmethod(j, "Multilevel_Gallery", Globals.m_gallery);
                    modulesmethod(j, "Events", Globals.events);
                    modulesmethod(j, "Staff2", Globals.staff2);
                    modulesmethod(j, "Last_min_appointments", Globals.last_min_appointment);
                    modulesmethod(j, "Specials", Globals.specials);
                    modulesmethod(j, "Appointments", Globals.last_min_appointment);
                } catch (Exception e) {
                }
                // From here on, keys read with getString are required: the first one missing ends
                // the parse before the salon hours are built.
                Globals.savePreferences(ctx, "appt_url", jObj.getString("online_booking_url"));
                // Beacon settings are stored as the raw string for other code to read.
                Globals.savePreferences(ctx, "beacons", jObj.optString("beacons"));
                Globals.log(ctx, " beacons :: ");
                Utils.savePreferences(SpaHome.this, "loyalty_points", jObj.getString("loyalty_points"));
                Utils.savePreferences(ctx, "app_myaccount_settings", jObj.getString("app_myaccount_settings"));
                Utils.savePreferences(ctx, "loyalty_enabled", jObj.optString("loyalty_enabled"));
                Utils.savePreferences(ctx, "referrals_type", jObj.getString("referrals_type"));
                Utils.savePreferences(ctx, "review_type", jObj.optString("review_type"));
                Globals.savePreferences(ctx, "giftcard_url", jObj.getString("gift_card_url"));
                Globals.log(ctx, " giftcard_url :: ");
                // Stored as the raw appointment_booking_types string.
                Globals.savePreferences(ctx, "booking_types", jObj.getString("appointment_booking_types"));
                // "new_salon_hours" is itself a JSON object encoded as a string, keyed by weekday
                // name.
                JSONObject jsonobj = new JSONObject(jObj.getString("new_salon_hours"));
                Utils.log(this, "salonHours : " + jsonobj);

                // Cleared again here so the list holds only the days built from this response.
                Globals.salonHours.clear();

                // Days are appended Monday to Sunday, so index 0 is Monday and index 6 is Sunday.
                // A missing day object throws, leaving only the earlier days in the list.
                // startTime and endTime read with optString become "" when absent.
                JSONObject object2 = jsonobj.getJSONObject("Monday");
                com.fenvarix.bemedispa.pojos.SalonHours salonHours = new com.fenvarix.bemedispa.pojos.SalonHours();
                salonHours.setMday("Monday");
                salonHours.setStart_time(object2.optString("startTime"));
                salonHours.setEnd_time(object2.optString("endTime"));
                Globals.salonHours.add(salonHours);


                JSONObject object3 = jsonobj.getJSONObject("Tuesday");
                com.fenvarix.bemedispa.pojos.SalonHours salonHours2 = new com.fenvarix.bemedispa.pojos.SalonHours();
                salonHours2.setMday("Tuesday");
                salonHours2.setStart_time(object3.optString("startTime"));
                salonHours2.setEnd_time(object3.optString("endTime"));
                Globals.salonHours.add(salonHours2);

                JSONObject object4 = jsonobj.getJSONObject("Wednesday");
                com.fenvarix.bemedispa.pojos.SalonHours salonHours3 = new com.fenvarix.bemedispa.pojos.SalonHours();
                salonHours3.setMday("Wednesday");
                salonHours3.setStart_time(object4.optString("startTime"));
                salonHours3.setEnd_time(object4.optString("endTime"));
                Globals.salonHours.add(salonHours3);

                JSONObject object5 = jsonobj.getJSONObject("Thursday");
                com.fenvarix.bemedispa.pojos.SalonHours salonHours4 = new com.fenvarix.bemedispa.pojos.SalonHours();
                salonHours4.setMday("Thursday");
                salonHours4.setStart_time(object5.optString("startTime"));
                salonHours4.setEnd_time(object5.optString("endTime"));
                Globals.salonHours.add(salonHours4);

                JSONObject object6 = jsonobj.getJSONObject("Friday");
                com.fenvarix.bemedispa.pojos.SalonHours salonHours5 = new com.fenvarix.bemedispa.pojos.SalonHours();
                salonHours5.setMday("Friday");
                salonHours5.setStart_time(object6.optString("startTime"));
                salonHours5.setEnd_time(object6.optString("endTime"));
                Globals.salonHours.add(salonHours5);

                JSONObject object7 = jsonobj.getJSONObject("Saturday");
                com.fenvarix.bemedispa.pojos.SalonHours salonHours6 = new com.fenvarix.bemedispa.pojos.SalonHours();
                salonHours6.setMday("Saturday");
                salonHours6.setStart_time(object7.optString("startTime"));
                salonHours6.setEnd_time(object7.optString("endTime"));
                Globals.salonHours.add(salonHours6);

                JSONObject object8 = jsonobj.getJSONObject("Sunday");
                com.fenvarix.bemedispa.pojos.SalonHours salonHours7 = new com.fenvarix.bemedispa.pojos.SalonHours();
                salonHours7.setMday("Sunday");
                salonHours7.setStart_time(object8.optString("startTime"));
                salonHours7.setEnd_time(object8.optString("endTime"));
                Globals.salonHours.add(salonHours7);

            } catch (JSONException e) {
                e.printStackTrace();
                System.out.println("srinu" + e.getMessage());
            }


            // onPostExecute never reads this return value.
            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            try {
                // Guarded because the dialog may not have been created or shown, for example if
                // onPreExecute threw or the activity was finishing.
                pd.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Copied on the UI thread; it is null if config_phone was not reached.
            phonenumber = txt;//txt contains string of phone number
            // A launch carrying GOTO_SPECIALS=true opens the Specials chooser now, because
            // Globals.specials has just been filled.
            boolean gotoSpecials = getIntent().getBooleanExtra("GOTO_SPECIALS", false);
            if (gotoSpecials) {
                dyService(ctx, "Specials", Globals.specials);
            }


            // Get salon Hrs
            new GetSalonHours(SpaHome.this).execute();
            // Enable Special Beacon
            BeaconTracker.getInstance(SpaHome.this, String.valueOf(Globals.SALON_ID)).enableSpecialBeacon(true);


            // Asks for fine location. Once it is granted, the geofences are set up through
            // Globals.setGeofenceSettings and the phone number is copied again.
            requestDynamicPermissions(new DynamicPermissionsActivity.DynamicPermissionsListener() {
                @Override
                public void addRequiredPermissions(LinkedHashSet<String> permissionsSet) {
                    permissionsSet.add(Manifest.permission.ACCESS_FINE_LOCATION);
                }

                @Override
                public void onRequestedPermissionsGranted() {
                    phonenumber = txt;//txt contains string of phone number
                    Globals.setGeofenceSettings(SpaHome.this);


                }
            });

            Globals.log(this, "DownloadPhoneNumber :: type : " + type);
            // Runs last, so a push payload in the launching intent is acted on only after the
            // config it may depend on has been loaded.
            pushmethod();

        }

    }

    /**
     * Sends each home tile to its feature by view id; ids not listed are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ic1:
                // The appointments tile needs a connection; offline it shows an alert instead.
                if (Globals.haveInternet(ctx)) {
                    Globals.appts(this, this, ctx, true, "", "", "");
                } else {
                    Utils.showIosAlert((Activity) ctx, "", "Please check your internet connection.");
                }

                break;
            // The services, staff, events, specials and gallery tiles all go through dyService
            // with their module list, which decides between a chooser, a direct launch or "Not
            // found".
            case R.id.ic2:

                dyService(ctx, "Service", Globals.menu);

                break;
            case R.id.ic3:
                aboutUs(ctx);
                break;
            case R.id.ic4:
                dyService(ctx, "Staff", Globals.staff2);
                break;
            case R.id.ic5:
                dyService(ctx, "Events", Globals.events);
                break;
            case R.id.ic6:
                giftCards(ctx);
                break;
            case R.id.ic7:

                dyService(ctx, "Specials", Globals.specials);
                break;
            case R.id.ic8:
                loyalty();
                break;
            case R.id.ic9:
                dyService(ctx, "Gallery", Globals.gallery);
                break;
            // The screen opened depends on the saved referrals_type.
            case R.id.ic10:

                dynamicreferrals();

                break;
            case R.id.ic11:
                lottery();
                break;
            case R.id.messages:
                messages(ctx);
                break;
            case R.id.ic12:
                reviews(ctx);
                break;
            case R.id.finish:
                onBackPressed();
                break;
            // With integration enabled the account flow checks for a saved slc_id; otherwise the
            // appointment list opens directly.
            case R.id.myaccount:
                if (Globals.IS_INTEGRATION_ENABLED == 1) {
                    account();
                } else {
                    checkAppt();
                }

                break;
            default:
                break;
        }


    }

    /**
     * Opens Specials with the given service name, title, module id and sub-module id when online;
     * offline it shows an alert built on the given context.
     */
    static void services(String value, Context context, int value1, int value2, String value3) {
        if (Globals.haveInternet(context)) {
            Intent i = new Intent(context, Specials.class);
            i.putExtra("serName", value);
            i.putExtra("title", value3);
            i.putExtra("module_id", value1);
            i.putExtra("sub_module_id", value2);
            context.startActivity(i);
        } else {
            Utils.showIosAlert((Activity) context, "", "Please check your internet connection.");
        }
    }

    /**
     * Compares the "referrals_type" value saved by the load, ignoring case: "Referrals2" leads to
     * the login-gated referFriend2 and "Referrals" to referFriend. Any other value does nothing.
     */
    void dynamicreferrals() {

        String referrals_typeStr = Utils.loadPreferences(ctx, "referrals_type");
        if ((referrals_typeStr.equalsIgnoreCase("Referrals2"))) {
            referFriend2();
        } else if ((referrals_typeStr.equalsIgnoreCase("Referrals"))) {
            referFriend();
        }
    }

    /**
     * Sets LOGIN_TYPE to 6 before branching. A non-blank slc_id opens the appointment list;
     * otherwise a login screen opens.
     */
    void appointmentList() {
        Globals.LOGIN_TYPE = 6;
        slcidStr = Globals.loadPreferences(ctx, "slc_id");
        if (slcidStr.trim().length() > 0) {
            checkAppt();
        } else {
            Appts();
        }
    }

    /**
     * Sets isAccorReferorCheckin to 3, which DownloadAppointments reads to choose MillList with
     * check-in shown. Without a saved slc_id it goes to login instead of downloading.
     */
    void checkIn() {
        Globals.isAccorReferorCheckin = 3;
        slcidStr = Globals.loadPreferences(ctx, "slc_id");
        Globals.log("slcidStr : " + slcidStr);
        if (slcidStr.trim().length() > 0) {
            new DownloadAppointments().execute();

        } else {
            Appts();
        }
    }

    /**
     * Fetches the appointments for slcidStr and opens MillList or ConfirmAppts. Before doing so it
     * sets ConfirmAppts' flags from the response.
     */
    public class DownloadAppointments extends AsyncTask<Void, Integer, String> {
        String txt;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new CustomProgressDialog(SpaHome.this);
            pd.setMessage("Loading..");
            pd.show();
        }

        @SuppressWarnings("deprecation")
        @Override
        protected String doInBackground(Void... arg0) {
            ServerMethod sm = new ServerMethod();
            // Uses the slcidStr value that checkIn stored just before starting this task.
            String result = sm.getSlcAppts(SpaHome.this, Globals.URL_SLC_APPTS, slcidStr);
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pd.cancel();
            Globals.log("result : " + result);
            // An empty response means the server could not be reached. A response without "status"
            // anywhere in it is ignored without any message.
            if (result.equals("")) {
                Utils.showIosAlert((Activity) ctx, "",
                        "Cannot connect to the server. Please try again later.");
            } else if (result.contains("status")) {
                Log.v("srinu", "mill list response : " + result);
                try {

                    JSONObject jsonobject = new JSONObject(result);

                    // getBoolean throws when "status" is absent, and getJSONArray when
                    // "appointments" is absent; either one skips to the catch without opening a
                    // screen.
                    final boolean status = jsonobject.getBoolean("status");

                    JSONArray appointmentJsonArray = jsonobject.getJSONArray("appointments");

                    // appt_type is optional and is detected by a substring check on the raw
                    // response; when it is absent, isMillorBiz keeps its previous value. "mill" or
                    // "biz" in any case sets it true.
                    if (result.contains("appt_type")) {
                        String appt_status = jsonobject.getString("appt_type");
                        if (appt_status.equalsIgnoreCase("mill") || appt_status.equalsIgnoreCase("biz")) {
                            ConfirmAppts.isMillorBiz = true;
                        } else {
                            ConfirmAppts.isMillorBiz = false;
                        }
                    }
                    // ApptisEmpty ends up false when the array has no entries and true when it has
                    // at least one.
                    if (appointmentJsonArray.length() == 0) {
                        ConfirmAppts.ApptisEmpty = false;
                    } else
                        ConfirmAppts.ApptisEmpty = true;


                    Globals.log("Globals.isAccorReferorCheckin : " + Globals.isAccorReferorCheckin);
                    Intent intent = null;
                    // A value of 3, set only by checkIn within this class, opens MillList with
                    // SHOW_CHECK_IN; any other value opens ConfirmAppts.
                    if (Globals.isAccorReferorCheckin == 3) {
                        intent = new Intent(SpaHome.this, MillList.class);
                        intent.putExtra("SHOW_CHECK_IN", true);
                    } else
                        intent = new Intent(SpaHome.this, ConfirmAppts.class);
                    startActivity(intent);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Sets LOGIN_TYPE 1 and isAccorReferorCheckin 1, then opens ConfirmAppts if a slc_id is saved,
     * or a login screen if not.
     */
    void account() {
        Globals.LOGIN_TYPE = 1;
        Globals.isAccorReferorCheckin = 1;
        slcidStr = Globals.loadPreferences(ctx, "slc_id");
        Globals.log("slcidStr : " + slcidStr);
        if (slcidStr.trim().length() > 0) {
            confirmAppts();
        } else {
            Appts();
        }
    }

    /**
     * Starts Categories directly, without the connection check that the static startActivity
     * helper makes.
     */
    void prodCategories() {

        Intent intent = new Intent(SpaHome.this, Categories.class);
        startActivity(intent);
    }

    void confirmAppts() {
        startActivity(ConfirmAppts.class);
    }

    /**
     * Fixed two-entry chooser: index 0 opens the shop page and index 1 the gift card page, both in
     * the in-app web view.
     */
    void multiGiftcards() {
        AlertDialog.Builder giftAlert = new AlertDialog.Builder(SpaHome.this);
        giftAlert.setTitle("Choose an option to continue");

        CharSequence message[];
        message = new CharSequence[]{"Shop", "Gift Cards",};

        giftAlert.setItems(message, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        loadUrlInWebView(ctx, "Shop", "https://shop.salon-store.example/shop/");
                        break;
                    case 1:
                        loadUrlInWebView(ctx, "Gift Cards", "https://giftcards.salon-store.example/");
                        break;

                    default:
                        break;
                }
            }
        });
        final AlertDialog alert_commonServices = giftAlert.create();
        alert_commonServices.show();
    }

    /**
     * The dialog cannot be dismissed by tapping outside it. OK opens the dialer with phonenumber
     * filled in, and ACTION_DIAL does not place the call itself.
     */
    void bookPopup1() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ctx);

        // set dialog message
        alertDialogBuilder
                .setMessage("CALL NOW TO BOOK").setCancelable(false)
                .setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                ctx.startActivity(new Intent(Intent.ACTION_DIAL,
                                        Uri.parse("tel:" + phonenumber)));
                            }
                        })

                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }

    /**
     * Same as bookPopup1 with a gift card message. The message view is looked up only after
     * show(), because AlertDialog creates its views when it is first shown.
     */
    void bookPopup2() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ctx);

        // set dialog message
        alertDialogBuilder
                .setMessage("Please call salon for gift card purchase at\n" + phonenumber).setCancelable(false)
                .setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                ctx.startActivity(new Intent(Intent.ACTION_DIAL,
                                        Uri.parse("tel:" + phonenumber)));
                            }
                        })

                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();

        ((TextView) alertDialog.findViewById(android.R.id.message)).setGravity(Gravity.CENTER);
    }

    /**
     * Cancelable popup whose OK button opens the dialer with phonenumber.
     */
    void bookPopup() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(SpaHome.this);
        dialog.setMessage("Please Call(555)555-0100 to get a gift card");
        dialog.setCancelable(true);
        dialog.setNeutralButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ctx.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phonenumber)));

            }
        });
        dialog.create().show();
    }

    /**
     * Offers apps that handle ACTION_SEND with emailString as the only recipient; before the load
     * that recipient is "".
     */
    void emailUs() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setType("plain/text");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailString});
        intent.putExtra(Intent.EXTRA_SUBJECT, "Contact Form from App");
        startActivity(Intent.createChooser(intent, "Send mail via"));
    }

    /**
     * Opens Messages through the static helper, which checks the connection first.
     */
    static void messages(Context context) {
        startActivity(Messages.class);
    }

    void lottery() {
        startActivity(ScratchOff.class);
    }


    /**
     * Sets LOGIN_TYPE 9. A saved "loyalty_login_type" equal, ignoring case, to the _scpRegister
     * string opens LoyaltyRegister. Otherwise an empty slc_id leads to login, and a saved one
     * leads to MYPoints when "loyalty_points" matches the _yes string, or LoyaltyMain when it does
     * not.
     */
    void loyalty() {

        Globals.LOGIN_TYPE = 9;
        if (Globals.loadPreferences(ctx, "loyalty_login_type").equalsIgnoreCase(getString(R.string._scpRegister))) {
            startActivity(LoyaltyRegister.class);
        } else {
            slcidStr = Globals.loadPreferences(ctx, "slc_id");
            // Unlike the other routes, this uses isEmpty without trim, so a slc_id of only spaces
            // counts as saved.
            if (slcidStr.isEmpty()) {
                Appts();
            } else {
                if (Utils.loadPreferences(ctx, "loyalty_points").equalsIgnoreCase(getResources().getString(R.string._yes))) {
                    startActivity(new Intent(SpaHome.this, MYPoints.class));
                } else {
                    startActivity(new Intent(SpaHome.this, LoyaltyMain.class));
                }
            }
        }
    }

    void events() {
        startActivity(EventsList.class);
    }

    /**
     * The login screen all login-gated routes fall back to: BookLogin when LOGIN_SCREEN_TYPE is 1,
     * CustomLogin for any other value.
     */
    void Appts() {
        if (Globals.LOGIN_SCREEN_TYPE == 1) {
            startActivity(BookLogin.class);
        } else {
            startActivity(CustomLogin.class);
        }

    }

    void beforeNAfter() {
        startActivity(ImageAlbum.class);
    }

    public static void specials(Context context) {
        startActivity(Specials.class);

    }

    /**
     * Sets fromApptorMenu before opening Menu through the static helper.
     */
    void services() {
        Globals.fromApptorMenu = true;
        startActivity(Menu.class);
    }

    /**
     * Flattens a module list into the static name and id lists, then acts on their size. With two
     * or more modules it shows a chooser; with exactly one it opens that module's screen directly;
     * with none it shows "Not found" titled with the type. For example, Globals.menu holding a
     * single module named "Hair" with id 12 opens Menu with title "Hair" and module_id 12 without
     * any dialog. A type other than Service, Gallery, Multilevel_Gallery, Events, Staff or
     * Specials does nothing when the list is not empty.
     */
    static void dyService(final Context ctx, String typeoo1, List<ModuleModel> arrayList) {
        // Stored statically because the chooser's listener runs later and reads typeoo,
        // dynListItems and dynListvalues at that point; a second dyService call before the click
        // changes what the click opens.
        typeoo = typeoo1;
        Globals.fromApptorMenu = true;
        dynListItems.clear();
        dynListvalues.clear();

        dynCharSequenceItems = null;
        for (int j = 0; j < arrayList.size(); j++) {
            String module_name = arrayList.get(j).getModule_name();
            int module_id = arrayList.get(j).getModule_id();
            dynListItems.add(module_name);
            dynListvalues.add(module_id);

        }
        if (dynListItems.size() > 0) {
            // Converted to an array because AlertDialog.Builder.setItems takes a CharSequence
            // array.
            dynCharSequenceItems = dynListItems.toArray(new CharSequence[dynListItems.size()]);
            Log.d("size", "" + dynCharSequenceItems.length);
            if (dynCharSequenceItems.length > 1) {
                AlertDialog.Builder rateAlert = new AlertDialog.Builder(ctx);
                rateAlert.setTitle("Choose an option to continue");

                rateAlert.setItems(dynCharSequenceItems, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Types are compared exactly, except "Specials", which ignores case.
                        if (typeoo.equals("Service")) {
                            // which is the tapped row, and it indexes both parallel lists, so
                            // names and ids stay paired.
                            ctx.startActivity(new Intent(ctx, Menu.class).putExtra("title", dynListItems.get(which).toString()).putExtra("module_id", dynListvalues.get(which)));
                            return;
                        }
                        if (typeoo.equals("Gallery")) {
                            gallery(dynListItems.get(which).toString(), ctx, dynListvalues.get(which));
                            return;
                        }
                        if (typeoo.equals("Multilevel_Gallery")) {
                            mgallery(dynListItems.get(which).toString(), ctx, dynListvalues.get(which));
                            return;
                        }
                        if (typeoo.equals("Events")) {
                            ctx.startActivity(new Intent(ctx, EventsList.class).putExtra("title", dynListItems.get(which).toString()).putExtra("module_id", dynListvalues.get(which)).putExtra("salon_id", Globals.SALON_ID));
                            return;
                        }
                        if (typeoo.equals("Staff")) {
                            Log.d("size", "" + String.valueOf(dynListvalues.get(which)));
                            // Staff passes only the module id; the staff id argument is 0.
                            staff(ctx, dynListvalues.get(which), 0);
                            return;
                        }
                        if (typeoo.equalsIgnoreCase("Specials")) {
                            ctx.startActivity(new Intent(ctx, Specials.class).putExtra("title", dynListItems.get(which).toString())
                                    .putExtra("module_id", dynListvalues.get(which))
                                    .putExtra("salon_id", Globals.SALON_ID));
                            return;
                        }

                    }
                });
                // Guarded because showing a dialog can throw, for example when ctx refers to an
                // activity that is no longer running.
                try {
                    final AlertDialog alert_commonServices = rateAlert.create();
                    alert_commonServices.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Same routing as the chooser, using the only entry at index 0.
                if (typeoo.equals("Service")) {
                    ctx.startActivity(new Intent(ctx, Menu.class).putExtra("title", dynListItems.get(0).toString()).putExtra("module_id", dynListvalues.get(0)));
                    return;
                }
                if (typeoo.equals("Gallery")) {
                    gallery(dynListItems.get(0).toString(), ctx, dynListvalues.get(0));
                    return;
                }
                if (typeoo.equals("Multilevel_Gallery")) {
                    SpaHome.mgallery(SpaHome.dynListItems.get(0).toString(), ctx, SpaHome.dynListvalues.get(0));
                    return;
                }
                if (typeoo.equals("Events")) {
                    ctx.startActivity(new Intent(ctx, EventsList.class).putExtra("title", dynListItems.get(0).toString()).putExtra("module_id", dynListvalues.get(0)).putExtra("salon_id", Globals.SALON_ID));
                    return;
                }
                if (typeoo.equals("Staff")) {
                    Log.d("size", "" + String.valueOf(dynListvalues.get(0)));
                    staff(ctx, dynListvalues.get(0), 0);
                    return;
                }
                if (typeoo.equalsIgnoreCase("Specials")) {
                    ctx.startActivity(new Intent(ctx, Specials.class)
                            .putExtra("title", dynListItems.get(0).toString())
                            .putExtra("module_id", dynListvalues.get(0))
                            .putExtra("salon_id", Globals.SALON_ID));
                    return;
                }
            }

        } else {
            // The cast means ctx must be an Activity here.
            Utils.showIosAlert((Activity) ctx, typeoo, "Not found");
        }

    }

    void videos() {
        startActivity(Videos.class);
    }

    public static void addAppt(Context context) {
        startActivity(NewRequestAppointmentActivity.class);
    }

    /**
     * Sets shouldShowAlert to 1 before the screen starts, so AppointmentList finds the value
     * already in place when it opens.
     */
    void checkAppt() {
        AppointmentList.shouldShowAlert = 1;
        startActivity(AppointmentList.class);
    }

    static void aboutUs(Context context) {
        startActivity(AboutUs.class);

    }


    static void contactUs(Context context) {
        startActivity(ContactUs.class);
    }

    /**
     * Places the call through Call using the static ctx.
     */
    public static void callUs() {
        Call call = new Call();
        call.call(ctx);
    }

    /**
     * Fixed three-entry menu chooser. Entries 0 to 2 set Globals.currentMenuId to 1, 2 and 3
     * before opening Menu.
     */
    void multiServices() {
        AlertDialog.Builder serviceAlert = new AlertDialog.Builder(SpaHome.this);
        serviceAlert.setTitle("Choose a menu to continue");

        CharSequence message[];
        message = new CharSequence[]{"Hair & Beauty Services", "Bridal Services In Salon", "Locational Bridal Services",};

        serviceAlert.setItems(message, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        Globals.currentMenuId = 1;
                        services();
                        break;
                    case 1:
                        Globals.currentMenuId = 2;
                        services();
                        break;
                    case 2:
                        Globals.currentMenuId = 3;
                        services();
                        break;

                    default:
                        break;
                }
            }
        });
        final AlertDialog alert_commonServices = serviceAlert.create();
        alert_commonServices.show();
    }

    /**
     * Builds the chooser from Globals.socialmodels, which the load fills from "social_media". Each
     * tap opens that entry's URL in the web view, titled with its name, and an empty list shows
     * "Not found" under "Social".
     */
    void multiSocial() {
        listItems.clear();
        listvalues.clear();
        charSequenceItems = null;
        for (int j = 0; j < Globals.socialmodels.size(); j++) {
            String title = Globals.socialmodels.get(j).getTitle();
            String url = Globals.socialmodels.get(j).getUrl();
            listItems.add(title);
            listvalues.add(url);

        }
        charSequenceItems = listItems.toArray(new CharSequence[listItems
                .size()]);
        Log.d("size", "" + charSequenceItems.length);
        if (charSequenceItems.length > 0) {
            AlertDialog.Builder socialAlert = new AlertDialog.Builder(ctx);
            socialAlert.setTitle("Choose an option to continue");

            socialAlert.setItems(charSequenceItems, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    loadUrlInWebView(ctx, listItems.get(which), listvalues.get(which));
                }
            });
            final AlertDialog alert = socialAlert.create();
            alert.show();

        } else {
            Utils.showIosAlert((Activity) ctx, "Social", "Not found");
        }

    }


    /**
     * Starts the last-minute appointment download only when online.
     */
    void availableAppts() {
        if (Globals.haveInternet(ctx)) {
            new getAvailableAppts().execute();
        } else {
            Utils.showIosAlert((Activity) ctx, "", "Please check your internet connection.");
        }
    }

    /**
     * Fetches last-minute appointments into AvailableApptList.availableApt, then either opens
     * AvailableApptList or reports that nothing was found.
     */
    class getAvailableAppts extends AsyncTask<Void, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new CustomProgressDialog(SpaHome.this);
            pd.setMessage("Please wait...");
            try {
                pd.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @SuppressWarnings("deprecation")
        @Override
        protected String doInBackground(Void... arg0) {
            // The URL ends with the "lma" module id that modulesmethod saves for
            // "Last_min_appointments"; for example an lma of "42" gives LASTMIN_APPTS_DYN followed
            // by "42/".
            String result = ServerMethod.postGetAvailableAppts(Globals.LASTMIN_APPTS_DYN + Globals.loadPreferences(ctx, "lma") + "/");
            try {

                // Cleared before parsing, so when parsing fails or msg is not true, the list is
                // empty and no earlier entries remain.
                AvailableApptList.availableApt.clear();

                JSONObject jsonobject = new JSONObject(result);
                JSONArray appointmentJsonArray = jsonobject
                        .getJSONArray("appt_list");

                String msg = jsonobject.getString("msg");
                // Entries are added only when msg is the string "true", ignoring case; any other
                // value leaves the list empty, and the user sees "No Last Minute Appts Found".
                if (msg.equalsIgnoreCase("true")) {

                    for (int i = 0; i < appointmentJsonArray.length(); i++) {

                        AvailableApptObj newsItem = new AvailableApptObj();
                        JSONObject jObject = appointmentJsonArray
                                .getJSONObject(i);

                        String appt_id = jObject
                                .getString("avail_appts_id");
                        String date = jObject.getString("date");
                        String time = jObject.getString("time");
                        String service = jObject.getString("service");
                        String with = jObject.getString("with");
                        // Every field is read with getString, so one missing field aborts the loop
                        // and keeps only the entries added before it.
                        String notes = jObject.getString("notes");

                        newsItem.setAppt_id(appt_id);
                        newsItem.setDate(date);
                        newsItem.setTime(time);
                        newsItem.setService(service);
                        newsItem.setWith(with);
                        newsItem.setNotes(notes);

                        AvailableApptList.availableApt.add(newsItem);

                    }
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }

            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                pd.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A null response shows a generic error. Any other response is judged only by whether
            // the parse added entries.
            if (result == null) {
                Utils.showIosAlert((Activity) ctx, "Error",
                        "Please try again later");
            } else {
                if (AvailableApptList.availableApt.size() == 0) {
                    Utils.showIosAlert((Activity) ctx, Globals.SALON_NAME
                            , "No Last Minute Appts Found");
                } else {
                    startActivity(new Intent(SpaHome.this, AvailableApptList.class));
                }
            }
        }
    }

    /**
     * Sets GALLERY_ID before starting DownloadFilesImages, whose URL comes from
     * Globals.getGalleryURL().
     */
    void gallery(int value) {
        Globals.GALLERY_ID = value;
        new DownloadFilesImages().execute();
    }

    /**
     * Opens NewGallery with the gallery name, the fromgal flag and the module id when online;
     * offline it shows an alert instead.
     */
    static void mgallery(String value, Context context, int moduleId) {
        if (Globals.haveInternet(context)) {
            Intent i = new Intent(context, NewGallery.class);
            i.putExtra("galName", value);
            i.putExtra("fromgal", true);
            i.putExtra("module_id", moduleId);
            context.startActivity(i);

        } else {
            Utils.showIosAlert((Activity) context, "", "Please check your internet connection.");
        }
    }

    /**
     * Same as mgallery but opens Gallery.
     */
    static void gallery(String method, Context context, int moduleId) {
        if (Globals.haveInternet(context)) {
            Intent i = new Intent(context, Gallery.class);
            i.putExtra("galName", method);
            i.putExtra("fromgal", true);
            i.putExtra("module_id", moduleId);
            context.startActivity(i);
        } else {
            Utils.showIosAlert((Activity) context, "", "Please check your internet connection.");

        }
    }

    /**
     * Opens Staff2List with an empty slc_id and fromTeamMenu set; the staff_id argument is not
     * added to the intent.
     */
    static void staff(Context context, int moduleId, int staff_id) {
        if (Globals.haveInternet(context)) {
            Intent i = new Intent(context, Staff2List.class);
            i.putExtra("title", "Staff");
            i.putExtra("slc_id", "");
            i.putExtra("module_id", moduleId);
            i.putExtra("fromTeamMenu", true);
            context.startActivity(i);
        } else {
            Utils.showIosAlert((Activity) context, "", "Please check your internet connection.");
        }

    }


    /**
     * Three fixed entries, each of which sets GALLERY_ID and then opens Gallery with module id 0;
     * the chooser can only report indexes 0 to 2.
     */
    void multiGallery() {
        AlertDialog.Builder galleryAlert = new AlertDialog.Builder(SpaHome.this);
        galleryAlert.setTitle("Choose the gallery to continue");

        CharSequence message[];
        message = new CharSequence[]{"Look Good Go Natural Looks", "Weddings", " Before & After "};

        galleryAlert.setItems(message, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        Globals.GALLERY_ID = Globals.GALLERY_ID_1;
                        gallery("Look Good Go Natural Looks", SpaHome.this, 0);
                        break;
                    case 1:
                        Globals.GALLERY_ID = Globals.GALLERY_ID_2;
                        gallery("Weddings", SpaHome.this, 0);
                        break;
                    case 2:
                        Globals.GALLERY_ID = Globals.GALLERY_ID_3;
                        gallery("Before & After", SpaHome.this, 0);
                        break;
                    case 3:
                        Globals.GALLERY_ID = Globals.GALLERY_ID_4;
                        gallery(" Before & After ", SpaHome.this, 0);
                        break;
                    case 4:
                        Globals.GALLERY_ID = Globals.GALLERY_ID_5;
                        gallery("Spa", SpaHome.this, 0);
                        break;

                    default:
                        break;
                }
            }
        });
        final AlertDialog alert_commonServices = galleryAlert.create();
        alert_commonServices.show();
    }

    /**
     * Book Online uses the saved "appt_url" in the web view when it is non-empty and falls back to
     * the native bookOnline flow otherwise. The other entries open the appointment request screen
     * or the last-minute list.
     */
    void multiAppts() {
        AlertDialog.Builder multiApptsAlert = new AlertDialog.Builder(SpaHome.this);
        multiApptsAlert.setTitle("Choose to continue");

        CharSequence message[];
        message = new CharSequence[]{"Book Online", "Request a new Appt", "Last Minute Appts"};

        multiApptsAlert.setItems(message, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        String apptCloudOnline = Globals.loadPreferences(ctx, "appt_url");
                        if (apptCloudOnline.length() > 0) {
                            loadUrlInWebView(ctx, "BookOnline", apptCloudOnline);
                        } else {
                            bookOnline();
                        }

                        break;
                    case 1:
                        addAppt(ctx);
                        break;
                    case 2:
                        availableAppts();
                        break;

                    default:
                        break;
                }
            }
        });
        final AlertDialog multi = multiApptsAlert.create();
        multi.show();


    }


    /**
     * Index 0 opens AboutUs; index 1 opens the staff list with module id 0.
     */
    void multiAboutUs() {
        AlertDialog.Builder multiApptsAlert = new AlertDialog.Builder(SpaHome.this);
        multiApptsAlert.setTitle("Choose to continue");

        CharSequence message[];
        message = new CharSequence[]{"About Us", "Staff"};

        multiApptsAlert.setItems(message, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        aboutUs(SpaHome.this);
                        break;
                    case 1:
                        staff(SpaHome.this, 0, 0);
                        break;

                    default:
                        break;
                }
            }
        });
        final AlertDialog multi = multiApptsAlert.create();
        multi.show();


    }


    /**
     * Shows any URL inside the app through WebviewLoad, passing the title and URL as extras.
     */
    public static void loadUrlInWebView(Context context, String title, String url) {
        Intent intent = new Intent(context, WebviewLoad.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
        return;
    }

    void directions() {
        startActivity(DirectionsHome.class);
    }

    void hours() {
        startActivity(Hours.class);
    }

    /**
     * Opens ReviewsList through the static helper, which launches from the static ctx field rather
     * than this parameter.
     */
    static void reviews(Context ctx) {
        startActivity(ReviewsList.class);

    }

    /**
     * A non-empty "giftcard_url" saved from the load is opened in the web view; otherwise the
     * native GiftcardMain screen opens.
     */
    static void giftCards(Context context) {

        String giftcardUrl = Globals.loadPreferences(context, "giftcard_url");
        if (giftcardUrl.length() > 0) {
            loadUrlInWebView(context, "Gift Cards", giftcardUrl);
        } else {
            startActivity(GiftcardMain.class);

        }
    }

    /**
     * Same as giftCards but falls back to GiftCardV2.
     */
    static void giftCards2(Context context) {

        String giftcardUrl = Globals.loadPreferences(context, "giftcard_url");
        if (giftcardUrl.length() > 0) {
            loadUrlInWebView(context, "Gift Cards", giftcardUrl);
        } else {
            startActivity(GiftCardV2.class);

        }
    }

    void feedback() {
        startActivity(FeedbackMain.class);
    }

    void referFriend() {
        startActivity(ReferMain.class);
    }

    /**
     * Sets LOGIN_TYPE 2 and isAccorReferorCheckin 2. A saved slc_id opens ReferMain2; without one
     * the login screen opens.
     */
    void referFriend2() {
        Globals.LOGIN_TYPE = 2;
        Globals.isAccorReferorCheckin = 2;
        slcidStr = Globals.loadPreferences(ctx, "slc_id");
        if (slcidStr.trim().length() > 0) {
            startActivity(ReferMain2.class);
        } else {
            Appts();
        }
    }

    /**
     * Sets LOGIN_TYPE 3 and isAccorReferorCheckin 4, then checks the saved slc_id. When it is
     * present, "ui_type" equal to "0" opens BookOnline and any other value opens ScrollService;
     * when it is absent, the login screen chosen by LOGIN_SCREEN_TYPE opens.
     */
    void bookOnline() {
        if (Globals.haveInternet(ctx)) {

            Globals.LOGIN_TYPE = 3;
            Globals.isAccorReferorCheckin = 4;
            slcidStr = Globals.loadPreferences(ctx, "slc_id");
            if (slcidStr.trim().length() > 0) {

                if (Globals.loadPreferences(ctx, "ui_type").equalsIgnoreCase("0")) {
                    startActivity(new Intent(SpaHome.this, BookOnline.class));
                } else {
                    startActivity(new Intent(SpaHome.this, ScrollService.class));
                }

            } else {

                if (Globals.LOGIN_SCREEN_TYPE == 1) {
                    startActivity(new Intent(SpaHome.this, BookLogin.class));
                } else {
                    startActivity(new Intent(SpaHome.this, CustomLogin.class));
                }

            }
        } else {
            Utils.showIosAlert((Activity) ctx, "", "Please check your internet connection.");
        }
    }

    /**
     * Builds the share text with the Play Store link plus the package name, swaps in the Amazon
     * link on Kindle Fire devices, and offers a chooser of ACTION_SEND apps.
     */
    public static void share(final Context ctx) {
        String shareString = "Hi," +
                "\n" +
                "\n" +
                "Check out the " + Globals.SALON_NAME + " mobile app!" + "\n" +
                "\n" +
                " You can download it from" + "\n" +
                "\n" +
                Globals.PLAY_STORE_SHARE + ctx.getPackageName();

        if (isKindleFire()) {
            shareString = "Hi," +
                    "\n" +
                    "\n" +
                    "Check out the " + Globals.SALON_NAME + " mobile app!" + "\n" +
                    "\n" +
                    " You can download it from" + "\n" +
                    "\n" +
                    Globals.AMAZON_SHARE + ctx.getPackageName();
        }

        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, Globals.SALON_NAME);
        intent.putExtra(Intent.EXTRA_TEXT, shareString);
        ctx.startActivity(Intent.createChooser(intent, "Share via"));

    }

    /**
     * Opens the salon site in whatever app handles ACTION_VIEW; unlike the helper-based routes,
     * there is no connection check.
     */
    void website() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(Globals.SALON_URL));
        startActivity(intent);
    }

    void facebook() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(Globals.SALON_FB_URL));
        startActivity(intent);
    }

    void twitter() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(Globals.SALON_TWITTER_URL));
        startActivity(intent);
    }

    void instagram() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(Globals.SALON_INSTAGRAM_URL));
        startActivity(intent);
    }

    void millenniumAppt() {
        Intent intent = new Intent(SpaHome.this, Login.class);
        startActivity(intent);
    }

    /**
     * Collects an email address and submits it through NewsLetter; Cancel closes the dialog
     * without sending.
     */
    private void newsLetterDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(SpaHome.this);
        alert.setTitle("Email Address");
        alert.setMessage("Please enter your email address " +
                "*By entering your email address, your email address is secure with us, and will not be shared to any third party"
        );
        // Set an EditText view to get user input
        final EditText input = new EditText(SpaHome.this);
        alert.setView(input);

        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // The text is sent exactly as typed, with no format check.
                final String mEmail = input.getText().toString();
                dialog.dismiss();
                new NewsLetter(mEmail).execute();

            }
        });

        alert.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        alert.show();

    }

    /**
     * Posts the address to the newsletter endpoint and reports the outcome.
     */
    class NewsLetter extends AsyncTask<Void, Integer, String> {
        String mEmail;

        public NewsLetter(String email) {
            this.mEmail = email;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new CustomProgressDialog(SpaHome.this);
            pd.setMessage("Loading..");
            pd.show();
        }

        @SuppressWarnings("deprecation")
        @Override
        protected String doInBackground(Void... arg0) {
            String result = ServerMethod.postNewsLetter(SpaHome.ctx, Globals.SALON_NEWSLETTER, mEmail);
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pd.dismiss();
            try {
                JSONObject jObj = new JSONObject(result);
                // A "msg" of 1 means success and any other number shows an error. A response that
                // is not JSON, or has no integer "msg", is only printed, so nothing is shown after
                // the dialog closes.
                int msg = jObj.getInt("msg");
                if (msg == 1) {
                    Utils.showIosAlert((Activity) ctx, "Success", "Your email address successfully added for Newsletter");
                } else {
                    Utils.showIosAlert((Activity) ctx, "Error", "Error occured. Please try again later");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }


    }

    /**
     * Hands the current intent to onNewIntent so a push payload present at launch is handled like
     * one that arrives later.
     */
    public void pushmethod() {
        onNewIntent(getIntent());
    }

    /**
     * setIntent makes getIntent() return this intent from now on, which alertDialog depends on for
     * salon_id and module_id. Nothing is shown when "type" is absent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        String message = intent.getStringExtra("message");
        String type = intent.getStringExtra("type");

        Globals.log(this, " type :: " + type);
        Globals.log(this, " msg :: " + message);
        System.out.print(type);

        if (type != null) {
            alertDialog(message, type);
        }

    }

    /**
     * Shows the push message; the OK button then routes by the push type. Types "1" and "4" build
     * an intent that is started at the end. Types "2" and "7" open Specials or EventsList directly
     * with the ids from the current intent. Other known types call the matching routing method.
     * "5", "Customer alert" and "18" only close the dialog, and any unknown type re-shows a
     * non-empty message as a plain alert.
     */
    public void alertDialog(String message, String type) {

        new CustomDialog(ctx)
                .message(message)
                .positiveButton("OK", new CustomDialog.OnPositiveButtonClick() {
                    @Override
                    public void positiveButtonClick(CustomDialog dialog) {
                        setResult(RESULT_OK);

                        // The salon and module ids come from the activity's current intent, which
                        // onNewIntent sets to the latest one, and default to 0.
                        int store_id = getIntent().getIntExtra("salon_id", 0);
                        int mod_id = getIntent().getIntExtra("module_id", 0);

                        Globals.log(this, " type Alert MSG:: " + type);
                        Intent notificationIntent = null;
                        if (type != null) {
                            if (type.equals("1")) {
                                notificationIntent = new Intent(ctx,
                                        ReviewDetail.class);
                            } else if (type.equals("2")) {
                                Intent event_intent = new Intent(ctx, Specials.class);
                                event_intent.putExtra("module_id", mod_id);
                                event_intent.putExtra("salon_id", store_id);
                                event_intent.putExtra("title", "Special");
                                startActivity(event_intent);
                            } else if (type.equals("3")) {
                                Utils.log(this, "AppointmentList :: type  SpaHome :" + type);
                                Globals.log(this, " type Alert Type:: " + type);
                                Globals.log(this, " msg Alert Type:: " + message);
                                // When AppointmentList is already on top, a local broadcast named
                                // after its class is sent instead of opening a second copy.
                                // Otherwise the route depends on IS_INTEGRATION_ENABLED.
                                if (Globals.isTopActivity(ctx, AppointmentList.class)) {
                                    Utils.log(this, "AppointmentList :: " + "isTopActivity()");
                                    LocalBroadcastManager.getInstance(ctx)
                                            .sendBroadcast(new Intent(AppointmentList.class.getCanonicalName()));
                                } else {
                                    if (Globals.IS_INTEGRATION_ENABLED == 1) {
                                        appointmentList();
                                    } else {
                                        checkAppt();
                                    }
                                }

                            } else if (type.equals("4")) {
                                notificationIntent = new Intent(ctx, MillList.class);
                                notificationIntent.putExtra("title", "My Confirmed Appointments");
                            } else if (type.equals("Customer alert") || type.equals("5")) {
                            } else if (type.equals("6")) {
                                lottery();
                            } else if (type.equals("7")) {
                                Intent event_intent = new Intent(ctx, EventsList.class);
                                event_intent.putExtra("module_id", mod_id);
                                event_intent.putExtra("salon_id", store_id);
                                event_intent.putExtra("title", "Events");
                                startActivity(event_intent);
                            } else if (type.equals("10")) {
                                // Type "10" runs the Globals last-minute appointment download
                                // rather than this class's getAvailableAppts.
                                new Globals.GetAvailableAppts(ctx).execute();
                            } else if (type.equals("11")) {
                                // The same on-top check as type "3", this time for ReferMain2.
                                if (Globals.isTopActivity(ctx, ReferMain2.class)) {
                                    LocalBroadcastManager.getInstance(ctx)
                                            .sendBroadcast(new Intent(ReferMain2.class.getCanonicalName()));
                                } else {
                                    if (Globals.IS_INTEGRATION_ENABLED == 1) {
                                        referFriend2();
                                    } else {
                                        referFriend();
                                    }
                                }
                            } else if (type.equals("12")) {
                                giftCards(SpaHome.this);
                            } else if (type.equals("13")) {
                                loyalty();
                            } else if (type.equals("17")) {
                                bookOnline();
                            } else if (type.equals("18")) {
                            } else {
                                if (message != null && message.length() > 0)
                                    Utils.showIosAlert((Activity) ctx, "Alert", message);
                            }

                            Globals.log(this, "notificationIntent : " + notificationIntent);
                            // Reached for every branch, but only types "1" and "4" set
                            // notificationIntent.
                            if (notificationIntent != null)
                                startActivity(notificationIntent);

                        }

                    }
                })
                .show();

    }

    /**
     * Replaces arrayList's contents with the module_id and module_name pairs found under key str.
     * For "Last_min_appointments" and "Appointments" it also stores the id in Globals and in the
     * "lma" or "apptid" preference; with several entries the last one wins. A missing key leaves
     * the list empty, and a bad entry stops the loop, keeping the entries added before it, because
     * every exception is swallowed.
     */
    public void modulesmethod(JSONObject j, String str, List<ModuleModel> arrayList) {
        try {
            arrayList.clear();
            JSONArray appointmentJsonArray = j.getJSONArray(str);
            Log.d("StringValue", appointmentJsonArray.toString());
            for (int k = 0; k < appointmentJsonArray.length(); k++) {
                ModuleModel newsItem = new ModuleModel();
                int moduleid = appointmentJsonArray.getJSONObject(k).getInt("module_id");
                String modulename = appointmentJsonArray.getJSONObject(k).getString("module_name");
                newsItem.setModule_id(moduleid);
                newsItem.setModule_name(modulename);
                if (str.equals("Last_min_appointments")) {
                    Globals.LASTMIN_APPT_ID = moduleid;

                    Globals.savePreferences(ctx, "lma", "" + moduleid);
                }
                if (str.equals("Appointments")) {

                    Globals.APPT_ID = moduleid;
                    Globals.savePreferences(ctx, "apptid", "" + moduleid);
                }
                Log.d("StringValue", "" + moduleid + "  " + modulename);
                arrayList.add(newsItem);
            }
            Log.d("Lastimin", "" + Globals.LASTMIN_APPT_ID);
        } catch (Exception e) {
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Shared launcher for most routes: it starts className from the static ctx when online and
     * shows an alert otherwise.
     */
    static void startActivity(Class className) {
        if (Globals.haveInternet(ctx)) {
            ctx.startActivity(new Intent(ctx, className));
        } else {
            Utils.showIosAlert((Activity) ctx, "", "Please check your internet connection.");
        }
    }

    /**
     * Fetches the current version number and prompts a store update when it is higher than the
     * installed version. Both are compared as floats, so "2.1" beats 2.0 but "2.10" equals 2.1 and
     * prompts nothing.
     */
    class CheckVersion extends AsyncTask<Void, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... arg0) {
            String response = ServerMethod
                    .getSourceCode(Globals.URL_CHECK_VERSION);
            return response;
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            try {
                JSONObject jobj = new JSONObject(response);
                boolean status = jobj.getBoolean("status");
                if (status) {
                    String version = jobj.getString("current_version");
                    float versionFlt = 0;
                    try {
                        versionFlt = Float.parseFloat(version);
                        if (versionFlt > Globals.getVersionFloat(ctx))
                            Globals.goPlayStore(ctx, Globals.SALON_NAME,
                                    "Please download latest " + Globals.SALON_NAME
                                            + " app from google playstore.");
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }

    }

    /**
     * Loads the staff list into Staff2List.staff2List and opens Staff2List; an empty array shows
     * "No Staff found." instead.
     */
    private class getStaff2 extends AsyncTask<Void, Integer, String> {
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new CustomProgressDialog(SpaHome.this);
            pd.setMessage("Loading..");
            pd.show();
        }

        @SuppressWarnings("deprecation")
        @Override
        protected String doInBackground(Void... arg0) {
            String staff_response = ServerMethod.getSourceCode(Globals.STAFF2_URL);
            return staff_response;
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            pd.cancel();
            try {
                JSONArray jsonArray1 = new JSONArray(response);
                Log.v("srinu", "staff array size" + jsonArray1.length());

                // The response must be a JSON array; anything else is caught below, and no screen
                // opens.
                if (jsonArray1.length() == 0) {
                    Utils.showIosAlert(SpaHome.this, "Staff", "No Staff found.");
                } else {
                    // A new list replaces the previous one before filling.
                    Staff2List.staff2List = new ArrayList<Staff2Obj>();

                    for (int i = 0; i < jsonArray1.length(); i++) {
                        // Each staff entry is parsed on its own, so an entry missing a field is
                        // skipped and the rest are still added.
                        try {
                            Staff2Obj newsItem = new Staff2Obj();

                            JSONObject jObject = jsonArray1.getJSONObject(i);

                            String staff_id = jObject
                                    .getString("staff_id");
                            String name = jObject.getString("name");
                            String designation = jObject.getString("designation");
                            String image = jObject.getString("image");
                            String description = jObject.getString("description");
                            String product1_name = jObject.getString("product1_name");
                            String product1 = jObject.getString("product1");
                            String product2_name = jObject.getString("product2_name");
                            String product2 = jObject.getString("product2");
                            String product3_name = jObject.getString("product3_name");
                            String product3 = jObject.getString("product3");
                            String product4_name = jObject.getString("product4_name");
                            String product4 = jObject.getString("product4");
                            String staff_order = jObject.getString("staff_order");
                            String email = jObject.getString("email");
                            String password = jObject.getString("password");
                            String phone = jObject.getString("phone");
                            String status = jObject.getString("status");
                            String gallery_url = jObject.getString("gallery_url");
                            String url = jObject.getString("url");
                            String hours = jObject.getString("hours");

                            JSONArray jArray = jObject.getJSONArray("service");
                            String services_string = "";
                            // Joins the service names with commas and no spaces, for example
                            // ["Cut","Color"] becomes "Cut,Color".
                            for (int j = 0; j < jArray.length(); j++) {
                                if (j == 0)
                                    services_string = jArray.getString(j);
                                else
                                    services_string = services_string + "," + jArray.getString(j);
                            }

                            newsItem.setStaff_id(staff_id);
                            newsItem.setName(name);
                            newsItem.setDesignation(designation);
                            newsItem.setImage(image);
                            newsItem.setDescription(description);
                            newsItem.setProduct1_name(product1_name);
                            newsItem.setProduct1(product1);
                            newsItem.setProduct2_name(product2_name);
                            newsItem.setProduct2(product2);
                            newsItem.setProduct3_name(product3_name);
                            newsItem.setProduct3(product3);
                            newsItem.setProduct4_name(product4_name);
                            newsItem.setProduct4(product4);
                            newsItem.setStaff_order(staff_order);
                            newsItem.setEmail(email);
                            newsItem.setPassword(password);
                            newsItem.setPhone(phone);
                            newsItem.setStatus(status);
                            newsItem.setGallery_url(gallery_url);
                            newsItem.setUrl(url);
                            newsItem.setHours(hours);
                            newsItem.setStaff_services(services_string);

                            Staff2List.staff2List.add(newsItem);

                        } catch (JSONException e) {
                            Log.v("srinu", "exception" + e.getMessage());
                            e.printStackTrace();
                        }
                    }
                    Intent intent = new Intent(SpaHome.this, Staff2List.class);
                    intent.putExtra("title", "Staff");
                    startActivity(intent);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads gallery images into GalleryUrlActivity's three parallel lists, one each for image,
     * title and description, and then opens that screen.
     */
    private class DownloadFilesImages extends AsyncTask<Void, Integer, String> {
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new CustomProgressDialog(SpaHome.this);
            pd.setMessage("Loading..");
            pd.show();
        }

        @SuppressWarnings("deprecation")
        @Override
        protected String doInBackground(Void... arg0) {
            String gallery_response = ServerMethod
                    .getSourceCode(Globals.getGalleryURL());
            return gallery_response;
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            pd.cancel();
            try {
                JSONArray jsonArray1 = new JSONArray(response);

                if (jsonArray1.length() == 0) {
                    Utils.showIosAlert(SpaHome.this, "Gallery", "No images found.");
                } else {
                    // New lists replace the previous ones. One entry missing a field aborts the
                    // loop and skips the launch, leaving the lists partly filled.
                    GalleryUrlActivity.items = new ArrayList<String>();
                    GalleryUrlActivity.itemNames = new ArrayList<String>();
                    GalleryUrlActivity.itemdesc = new ArrayList<String>();

                    for (int i = 0; i < jsonArray1.length(); i++) {
                        GalleryUrlActivity.items.add(jsonArray1
                                .getJSONObject(i).getString("gallery_image"));
                        GalleryUrlActivity.itemNames.add(jsonArray1
                                .getJSONObject(i).getString("gallery_title"));
                        GalleryUrlActivity.itemdesc.add(jsonArray1
                                .getJSONObject(i).getString(
                                        "gallery_description"));
                    }
                    Intent intent = new Intent(SpaHome.this,
                            GalleryUrlActivity.class);
                    startActivity(intent);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * For every request and result code, including a cancelled result, it logs the values and
     * starts Gethelist; super.onActivityResult is not called.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Utils.log(this, "onActivityResult().");
        Utils.log(this, "requestCode : " + requestCode);
        Utils.log(this, "resultCode : " + resultCode);
        Utils.log(this, "data : " + data);

        new Gethelist(this, true).execute();
    }
}
