/*
 * Runs the home screen of the salon app. It shows a fixed list of tiles and a drawer, downloads
 * the salon's configuration, and routes taps on tiles, drawer rows and dialogs, and incoming push
 * notifications, to the matching screens. On each init the network path fetches website settings
 * and then runs DownloadPhoneNumber. Its background step fills the public statics, the Globals
 * module lists and shared preferences, and its post step starts the permission prompts and then
 * replays the launching intent through onNewIntent into showPushAlert. Many routes read the stored
 * slc_id first and send a user with an empty value to a login screen, setting a Keys or Globals
 * marker beforehand. dyService and its static lists turn a Globals module list into either a
 * direct launch or a choice dialog.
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
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.estimote.coresdk.scanning.scheduling.SystemAlarmManager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonObject;
import com.fenvarix.beaconlib.BeaconTracker;
import com.fenvarix.bemedispa.activity.BeforAfterActivity;
import com.fenvarix.bemedispa.activity.LoyaltyPointsActivity;
import com.fenvarix.bemedispa.activity.MirrorProPlanActivity;
import com.fenvarix.bemedispa.activity.RetailHistoryActivity;
import com.fenvarix.bemedispa.activity.ServicesActivity;
import com.fenvarix.bemedispa.activity.TreatmentPlansActivity;
import com.fenvarix.bemedispa.activity.WishListActivity;
import com.fenvarix.bemedispa.adapters.DrawerItemCustomAdapter;
import com.fenvarix.bemedispa.adapters.MenuRvAdapter;
import com.fenvarix.bemedispa.appointments.AppointmentList;
import com.fenvarix.bemedispa.async.GetSalonHours;
import com.fenvarix.bemedispa.bookonline.BookOnline;
import com.fenvarix.bemedispa.constants.Constants;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.constants.Keys;
import com.fenvarix.bemedispa.constants.ModuleModel;
import com.fenvarix.bemedispa.constants.SocialModel;
import com.fenvarix.bemedispa.customviews.CustomDialog;
import com.fenvarix.bemedispa.customviews.CustomDialogWithImage;
import com.fenvarix.bemedispa.customviews.CustomProgressDialog;
import com.fenvarix.bemedispa.databinding.SpaHomeNavNewBinding;
import com.fenvarix.bemedispa.events.EventsList;
import com.fenvarix.bemedispa.gallery.Gallery;
import com.fenvarix.bemedispa.giftcards.GiftcardMain;
import com.fenvarix.bemedispa.helpers.LocationActivity;
import com.fenvarix.bemedispa.imagegallery.ImageAlbum;
import com.fenvarix.bemedispa.integration.BookLogin;
import com.fenvarix.bemedispa.integration.ConfirmAppts;
import com.fenvarix.bemedispa.integration.CustomLogin;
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
import com.fenvarix.bemedispa.pojos.MenuItemVo;
import com.fenvarix.bemedispa.pojos.SalonHours;
import com.fenvarix.bemedispa.refer.ReferMain;
import com.fenvarix.bemedispa.refer.ReferMain2;
import com.fenvarix.bemedispa.retrofit.ApiRequest;
import com.fenvarix.bemedispa.retrofit.RetrofitRequest;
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

import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds static state that outlives any one instance: the dyService lists and type, and the config
 * values set by DownloadPhoneNumber. requestDynamicPermissions is called unqualified and is not
 * declared here, so it comes through LocationActivity.
 */
public class SpaHomeNav extends LocationActivity {
    /**
     * Type label of the most recent dyService call. It is static and the dialog listener reads it
     * only when an item is tapped, so a second dyService call before the tap changes which screen
     * that tap opens.
     */
    static String typeoo = "";
    /**
     * Array form of dynListItems that is handed to the chooser dialog. dyService rebuilds it on
     * each call and leaves it null when the module list is empty.
     */
    static CharSequence[] dynCharSequenceItems;
    /**
     * Array form of listItems, used by the social chooser in multiSocial.
     */
    CharSequence[] charSequenceItems;
    /**
     * Parallel static lists filled by dyService. Index i of dynListItems holds a module name and
     * the same index of dynListvalues holds its module id, so both lists must be added to and
     * cleared together.
     */
    static List<String> dynListItems = new ArrayList<>();
    static List<Integer> dynListvalues = new ArrayList<>();
    /**
     * Booking design number parsed from online_booking_design. The same value is also saved as the
     * ui_type preference, which bookOnline reads.
     */
    public static int onlineBookingDesignType;
    /**
     * Salon phone number, copied from DownloadPhoneNumber.txt in onPostExecute. It stays null
     * until the first config load finishes, and becomes null if a load fails before config_phone
     * is read.
     */
    public static String phonenumber;
    /**
     * Salon coordinates kept as strings. These defaults stay in place until doInBackground reads
     * salon_latitude and salon_longitude.
     */
    public static String lat = "38.0306723", lon = "-84.4901892";
    /**
     * Filled from salon_code in doInBackground; empty until then.
     */
    public static String amexcode = "";
    /**
     * Filled from config_emailid in doInBackground.
     */
    public static String emailString = "";
    /**
     * Parsed from show_cancel_appt and show_reschedule_appt. Both are 0 until the config has
     * loaded.
     */
    public static int show_cancel = 0;
    public static int show_appt = 0;
    public static int datePicker = 0;
    /**
     * Parallel lists for multiSocial: index i holds a social link's title in listItems and its URL
     * in listvalues.
     */
    List<String> listItems = new ArrayList<>(), listvalues = new ArrayList<>();
    /**
     * Scratch copy of the slc_id preference. Each routing method reloads it before testing, and an
     * empty value sends the user to a login screen.
     */
    String slcidStr = "";
    /**
     * loyalty_type from the last config load. It is also saved as the loyalty_login_type
     * preference, which loyalty() tests.
     */
    private String loyaltyLoginType = "";
    SpaHomeNavNewBinding spahomenavbinding;
    private com.fenvarix.bemedispa.adapters.DrawerItemCustomAdapter adapter;
    private DrawerLayout mDrawer;
    /**
     * Kept so onDestroy can unregister the same receiver instance that onCreate registered.
     */
    private BroadcastReceiver pushPopsReceiver;
    private ListView mDrawerView;
    private Toolbar mToolbar;
    /**
     * Drawer rows. Each row's list index is the position that DrawerItemClickListener switches on.
     */
    private ArrayList<DrawerMenuItem> drawerMenuItemList;
    /**
     * Launch counter, persisted as a string in the LAUNCH_COUNT preference.
     */
    private int launchCount;


    /**
     * Sets up the layout and drawer, advances the launch counter, runs init, and then starts token
     * registration and the push receiver. init has to come after the binding exists because it
     * reaches views through spahomenavbinding.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Going through DataBindingUtil inflates the layout and also returns the binding. The two
        // setSpaHomeNav calls hand this activity to the toolbar and root layouts, so binding
        // expressions there can call its public methods.
        spahomenavbinding = DataBindingUtil.setContentView(this, R.layout.spa_home_nav_new);
        statusBarColor();
        mDrawer = findViewById(R.id.drawerLayout);
        // While locked closed, the drawer cannot be opened by a swipe; it can still be opened from
        // code.
        mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDrawerView = findViewById(R.id.list_slidermenu);
        mDrawerView.setOnItemClickListener(new DrawerItemClickListener());
        mToolbar = findViewById(R.id.toolbar);
        spahomenavbinding.toolbar.setSpaHomeNav(this);
        spahomenavbinding.setSpaHomeNav(this);

        // Installs a VM policy built with no checks. This replaces any VM policy set earlier in
        // the process, so no VM violations are detected or penalised.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // An empty LAUNCH_COUNT marks the first launch: REM_PUSH is saved as true and the counter
        // starts at 2. Later launches add one, so a stored "5" becomes 6. The stored value must be
        // an integer string, because Integer.parseInt throws on anything else.
        String set_launch_count = Globals.loadPreferences(this, "LAUNCH_COUNT");
        if (TextUtils.isEmpty(set_launch_count)) {
            Globals.savePreferences(this, "REM_PUSH", String.valueOf(true));
            launchCount = Integer.parseInt("2");
        } else {
            launchCount = Integer.parseInt(set_launch_count) + 1;
        }
        Log.i("*****", "onCreate: --------->" + set_launch_count);


        // Written back on every onCreate, so recreating the activity after a configuration change
        // also advances the counter.
        Globals.savePreferences(this, "LAUNCH_COUNT", String.valueOf(launchCount));

        init();
        // Runs on every onCreate. PackageManager keeps the disabled state across restarts, so
        // later calls just reapply it.
        disableEstimoteBroadCastReceiver();

        // The token request is asynchronous. Its listener runs on the main thread after onCreate
        // has already returned.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        // On failure the exception is logged and Globals.RegistrationId keeps
                        // whatever it held before.
                        if (!task.isSuccessful()) {
                            Log.w("ContentValues", "Fetching FCM registration token failed", task.getException());
                            return;
                        }

                        // Get new FCM registration token
                        String newToken = task.getResult();
                        Utils.log(this, "newToken : " + newToken);

                        // The token is stored in Globals even when offline; only the server
                        // registration is skipped in that case.
                        Globals.RegistrationId = newToken;
                        if (Globals.haveInternet(SpaHomeNav.this)) {
                            HashMap<String, String> params = new HashMap<>();
                            // The device id goes into the request params as uniqueAddress, while
                            // the token becomes part of the path. A token abc gives PUSH_TOKEN
                            // followed by abc/2/.
                            params.put("uniqueAddress", Globals.getDeviceId(SpaHomeNav.this));
                            String PUSH_TOKEN = Globals.PUSH_TOKEN + newToken + "/2/";
                            Utils.makeServiceCall(SpaHomeNav.this, PUSH_TOKEN, params, new ServiceResponseListener() {
                                @Override
                                public void onServiceResponse(String response) {
                                    // The server's reply is only logged. A failed registration is
                                    // not retried here.
                                    Utils.log(this, "onSuccess() :: response : " + response);
                                }
                            });
                        }
                    }
                });
        /**
         * Re-initialise the home screen when a push broadcast arrives; unregistered in onDestroy
         */
        LocalBroadcastManager.getInstance(this).registerReceiver(pushPopsReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Utils.log(this, "LB SpaHome Triggered.");
                // init rereads the type and message extras of getIntent(), replaces the tile
                // adapter and starts a fresh config download. Each broadcast therefore brings a
                // new loading dialog and a new network round.
                init();
            }
        }, new IntentFilter(getPackageName() + ".pushpops"));

    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, so the local broadcast manager no longer holds this
        // activity once it is destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pushPopsReceiver);
        super.onDestroy();
    }

    /**
     * Builds the eight drawer rows. The number passed to each DrawerMenuItem matches its index in
     * the list and the case numbers in DrawerItemClickListener, so rows must be reordered in both
     * places together.
     */
    private void navigationMenuLoad() {
        drawerMenuItemList = new ArrayList<DrawerMenuItem>();
        drawerMenuItemList.add(new DrawerMenuItem(getApplicationContext(), 0, R.drawable.ic_1, "Home"));
        drawerMenuItemList.add(new DrawerMenuItem(getApplicationContext(), 1, R.drawable.ic_8, "Treatment Plan"));
        drawerMenuItemList.add(new DrawerMenuItem(getApplicationContext(), 2, R.drawable.ic_4, "My Path"));
        drawerMenuItemList.add(new DrawerMenuItem(getApplicationContext(), 3, R.drawable.ic_3, "Wishlist"));
        drawerMenuItemList.add(new DrawerMenuItem(getApplicationContext(), 4, R.drawable.ic_6, "My Before/Afters"));
        drawerMenuItemList.add(new DrawerMenuItem(getApplicationContext(), 5, R.drawable.ic_5, "retail history"));
        drawerMenuItemList.add(new DrawerMenuItem(getApplicationContext(), 6, R.drawable.ic_7, "contact us"));
        drawerMenuItemList.add(new DrawerMenuItem(getApplicationContext(), 7, R.drawable.ic_2, "My Account"));
        // DrawerItemClickListener reads adapter and drawerMenuItemList on every tap. Both stay
        // null until this method has run.
        adapter = new DrawerItemCustomAdapter(this, drawerMenuItemList);
        mDrawerView.setAdapter(adapter);
    }

    /**
     * To stop estimote broadcast receiver
     */
    private void disableEstimoteBroadCastReceiver() {
        // DONT_KILL_APP keeps the app process alive while the component's state changes. The
        // disabled state persists until something enables the component again.
        PackageManager pm = getPackageManager();
        pm.setComponentEnabledSetting(new ComponentName(this, SystemAlarmManager.AlarmBroadcastReceiver.class),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
        Utils.log(this, "Cancelled SystemAlarmManager.AlarmBroadcastReceiver");

    }

    /**
     * Rebuilds the home screen from the current intent. Offline, it shows an alert and skips every
     * network load. Online, it fetches website settings, starts DownloadPhoneNumber and loads the
     * blog URL. The tile list is built in both cases. onCreate calls it, and the push broadcast
     * receiver calls it again.
     */
    void init() {

        // Read here and passed to DownloadPhoneNumber, which only logs the type. The push alert
        // itself comes later, through pushmethod.
        String message = getIntent().getStringExtra("message");
        String type = getIntent().getStringExtra("type");
        // The request-appointment layout always opens the same fixed booking page. Its listener is
        // replaced each time init runs.
        findViewById(R.id.reqApptLyt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SpaHomeNav.this, WebviewLoad.class);
                intent.putExtra("url", "https://login.meevo.com/SampleSpa/ob?locationId=104711");
                intent.putExtra("title", "Schedule Appointment");
                startActivity(intent);
            }
        });


        if (!Globals.haveInternet(this)) {
            Utils.showIosAlertAndGoBack(this, getString(R.string.app_name), "Please Check Your Internet Connection.");
        } else {
            // load website settings and store the privacy policy
            String WEBSITE_SETTING = Globals.WEBSITE_SETTING + Globals.SALON_ID + "/";
            // WEBSITE_SETTING is followed by the salon id and a slash, so salon id 42 requests the
            // prefix plus 42/. No params are sent.
            Utils.makeServiceCall(this, WEBSITE_SETTING, null, new ServiceResponseListener() {
                @Override
                public void onServiceResponse(String response) {
                    // An empty response leaves the stored privacy_policy untouched. A missing key
                    // stores an empty string through optString, and a response that is not JSON
                    // also stores an empty string.
                    if (!TextUtils.isEmpty(response)) {
                        try {
                            JSONObject object = new JSONObject(response);
                            Globals.savePreferences(SpaHomeNav.this, "privacy_policy", object.optString("privacy_policy"));
                        } catch (Exception e) {
                            Globals.savePreferences(SpaHomeNav.this, "privacy_policy", "");
                        }
                    }
                    Globals.log(SpaHomeNav.this, "WebSittings ::" + response);
                }
            });

            // A new AsyncTask is started on each init. Its onPostExecute, not this method,
            // triggers the permission prompts and push handling.
            new DownloadPhoneNumber(type, message).execute();
            // saveBeautyBlogUrl shows its own progress dialog, so two loading dialogs can be up at
            // the same time as the one DownloadPhoneNumber shows.
            saveBeautyBlogUrl();

        }
        // A new adapter is set each time init runs, and any earlier click listener is dropped
        // along with the old adapter.
        spahomenavbinding.rvMenuservices.setLayoutManager(new LinearLayoutManager(this));
        spahomenavbinding.rvMenuservices.setNestedScrollingEnabled(false);
        spahomenavbinding.rvMenuservices.setAdapter(new MenuRvAdapter());
        // Each tile is identified by its icon drawable, because the click switch below keys on
        // getIconId. Changing a tile's icon means changing its case too.
        ArrayList<MenuItemVo> menuItemVos = new ArrayList<>();
        menuItemVos.add(new MenuItemVo(R.drawable.ic_rewards, "MY REWARDS"));
        menuItemVos.add(new MenuItemVo(R.drawable.ic_promotions, "PROMOTIONS"));
        menuItemVos.add(new MenuItemVo(R.drawable.ic_solutions, "SOLUTIONS"));
        menuItemVos.add(new MenuItemVo(R.drawable.ic_scheduleappointment, "SCHEDULE APPOINTMENT"));

        ((MenuRvAdapter) spahomenavbinding.rvMenuservices.getAdapter()).updateItems(menuItemVos);
        Globals.log(this, "menuItemVos :: " + menuItemVos);
        ((MenuRvAdapter) spahomenavbinding.rvMenuservices.getAdapter()).setOnItemClickListener(new MenuRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MenuItemVo itemVo) {
                switch (itemVo.getIconId()) {
                    case R.drawable.ic_rewards:
                        // With no stored slc_id, Keys.IS_REWARDS_CLICKED is set before the login
                        // screen opens, recording which tile led there.
                        if (TextUtils.isEmpty(Globals.loadPreferences(SpaHomeNav.this, "slc_id"))) {
                            Keys.IS_REWARDS_CLICKED = true;
                            startActivity(new Intent(SpaHomeNav.this, BookLogin.class));
                        } else {
                            // Started with an Intent directly, so this route has no connectivity
                            // check, unlike the startActivity(Class) overload.
                            startActivity(new Intent(SpaHomeNav.this, LoyaltyPointsActivity.class));
                        }
                        break;
                    case R.drawable.ic_promotions:
                        // Promotions go through dyService with the Specials module list: one
                        // module opens directly and several show a chooser.
                        dyService(SpaHomeNav.this, "Specials", Globals.specials);
                        break;
                    case R.drawable.ic_solutions:
                        if (TextUtils.isEmpty(Globals.loadPreferences(SpaHomeNav.this, "slc_id"))) {
                            Keys.IS_EXPERT_SOLUTIONS_CLICKED = true;
                            // This route uses the startActivity(Class) overload, which checks the
                            // connection first.
                            startActivity(BookLogin.class);
                        } else {
                            Intent intent = new Intent(SpaHomeNav.this, ServicesActivity.class);
                            startActivity(intent);
                        }
                        break;
                    case R.drawable.ic_scheduleappointment:
                        Intent intent = new Intent(SpaHomeNav.this, WebviewLoad.class);
                        intent.putExtra("url", "https://login.meevo.com/SampleSpa/ob?locationId=104711");
                        intent.putExtra("title", "Schedule Appointment");
                        startActivity(intent);
                        break;
                }
            }
        });

    }

    /**
     * shouldShowAlert is set before the launch is attempted, so it stays 1 even when the helper
     * shows the offline alert instead of navigating.
     */
    void checkAppt() {
        AppointmentList.shouldShowAlert = 1;
        startActivity(AppointmentList.class);
    }

    /**
     * Public handlers, each delegating to one method. Nothing inside this class calls them.
     */
    public void onMessageClick() {
        messages(this);
    }

    public void onFbClick() {
        facebook();
    }

    public void onTwtterClick() {
        twitter();
    }

    public void onWebClick() {
        website();
    }

    public void onInsta() {
        instagram();
    }

    public void onShare() {
        share(this);
    }

    /**
     * Opens the salon website URL from Globals with ACTION_VIEW and lets the system pick the app.
     * facebook, twitter and instagram below follow the same pattern with their own Globals URLs.
     */
    public void website() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(Globals.SALON_URL));
        startActivity(intent);
    }

    public void facebook() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(Globals.SALON_FB_URL));
        startActivity(intent);
    }

    public void twitter() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(Globals.SALON_TWITTER_URL));
        startActivity(intent);
    }

    public void instagram() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(Globals.SALON_INSTAGRAM_URL));
        startActivity(intent);
    }

    /**
     * Shows the Menu module list through dyService under the Service type.
     */
    public void onServicesClick() {
        dyService(this, "Service", Globals.menu);
    }

    public void onShopClick() {
        multishop();
    }

    /**
     * Booking needs a connection. Globals.appts receives this activity three times, then true and
     * three empty strings.
     */
    public void onBookClick() {
        if (Globals.haveInternet(this)) {
            Globals.appts(this, this, this, true, "", "", "");
        } else {
            Utils.showIosAlert(this, "", "Please check your internet connection.");
        }
    }

    public void onCallClick() {
        callUs();
    }

    /**
     * Offers two fixed shop categories. The tapped index drives the switch, so the items must stay
     * in the order Hair, Skin to match cases 0 and 1.
     */
    public void multishop() {


        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(SpaHomeNav.this);

        CharSequence one = "Hair";
        CharSequence two = "Skin";

        CharSequence[] items = {one, two};

        alertDialogBuilder.setTitle("Choose to continue");
        alertDialogBuilder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        loadUrlInWebView(SpaHomeNav.this, "Hair", "https://shop.example/product-category/hair-care/");
                        break;
                    case 1:
                        loadUrlInWebView(SpaHomeNav.this, "Skin", "https://shop.example/product-category/skin-care/");
                        break;
                }
            }
        });

        alertDialogBuilder.create().show();
    }

    /**
     * When IS_INTEGRATION_ENABLED is 1, the user goes through account(), which checks the login.
     * Any other value opens the appointment list through checkAppt. The same rule is repeated for
     * the myaccount view and drawer row 7.
     */
    public void onAccountClick() {
        if (Globals.IS_INTEGRATION_ENABLED == 1) {
            account();
        } else {
            checkAppt();
        }
    }

    /**
     * Delegates to Call.call, with this activity as the context.
     */
    public void callUs() {
        Call call = new Call();
        call.call(this);
    }

    /**
     * Builds the share text from the salon name, a store link prefix and the package name, then
     * shows a chooser. For package p, the body ends with PLAY_STORE_SHARE followed by p. Because
     * it is static, it can take any Context.
     */
    public static void share(Context ctx) {

        String body = "Hi,\n\n"
                + "Check out the " + Globals.SALON_NAME + " mobile app!\n\n" + " You can download it from\n\n"
                + Globals.PLAY_STORE_SHARE + ctx.getPackageName();

        // When SpaHome.isKindleFire() returns true, the body is rebuilt with the AMAZON_SHARE
        // prefix; the rest of the text is unchanged.
        if (SpaHome.isKindleFire()) {
            body = "Hi,\n\n"
                    + "Check out the " + Globals.SALON_NAME + " mobile app!\n\n" + " You can download it from\n\n"
                    + Globals.AMAZON_SHARE + ctx.getPackageName();
        }

        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareSub = Globals.SALON_NAME;
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, body);
        // createChooser makes the system show the picker even when the user has set a default app
        // for sharing text.
        ctx.startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    /**
     * directions and hours open their screens through the connectivity-checking
     * startActivity(Class) overload.
     */
    void directions() {
        startActivity(DirectionsHome.class);
    }

    void hours() {
        startActivity(Hours.class);
    }

    /**
     * Rebuilds listItems and listvalues from Globals.socialmodels, which DownloadPhoneNumber fills
     * from social_media. No entries gives a Not found alert. Otherwise the entries are always
     * shown in a chooser, even when there is only one.
     */
    public void multiSocial() {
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
        Log.d("size", "" + charSequenceItems.length);
        if (charSequenceItems.length > 0) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(SpaHomeNav.this);
            alertDialogBuilder.setTitle("Choose an option to continue");
            alertDialogBuilder.setItems(charSequenceItems,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // which indexes both parallel lists, so the title and URL come from
                            // the same social entry. The lists are read at tap time, so a second
                            // multiSocial call before the tap would replace them.
                            loadUrlInWebView(SpaHomeNav.this, listItems.get(which), listvalues.get(which));

                        }
                    });
            alertDialogBuilder.create().show();


        } else {
            Utils.showIosAlert(this, "Social", "Not found");
        }
    }

    void confirmAppts() {
        startActivity(ConfirmAppts.class);
    }

    /**
     * Sets LOGIN_TYPE and isAccorReferorCheckin to 1 before routing, so both globals are set
     * whichever way it goes. A non-blank slc_id opens ConfirmAppts; a blank one goes to the login
     * choice in Appts.
     */
    void account() {
        Globals.LOGIN_TYPE = 1;
        Globals.isAccorReferorCheckin = 1;
        slcidStr = Globals.loadPreferences(SpaHomeNav.this, "slc_id");
        Globals.log("slcidStr : " + slcidStr);
        if (slcidStr.trim().length() > 0) {
            confirmAppts();
        } else {
            Appts();
        }
    }

    /**
     * Picks the login screen: LOGIN_SCREEN_TYPE 1 opens BookLogin and any other value opens
     * CustomLogin. Both go through the connectivity check.
     */
    void Appts() {
        if (Globals.LOGIN_SCREEN_TYPE == 1) {
            startActivity(BookLogin.class);
        } else {
            startActivity(CustomLogin.class);
        }
    }

    /**
     * Messages requires a stored slc_id. Without one, BookLogin opens through the connectivity
     * check; with one, Messages is started with no check.
     */
    void messages(Context ctx) {
        if (TextUtils.isEmpty(Globals.loadPreferences(this, "slc_id"))) {
            startActivity(BookLogin.class);
        } else {
            startActivity(new Intent(this, Messages.class));
        }
    }

    /**
     * Overload that takes a class. It checks the connection first and, when offline, shows an
     * alert instead of navigating. Calls that pass an Intent go straight to Activity.startActivity
     * and skip this check.
     */
    void startActivity(Class c) {
        if (Globals.haveInternet(this)) {
            Intent goto1 = new Intent(this, c);
            startActivity(goto1);
        } else {
            Utils.showIosAlert(this, "", "Please check your internet connection.");
        }
    }

    /**
     * Click handler keyed on view id. slcidStr is refreshed first, but the dialog branches read
     * the slc_id preference again when their item is tapped. Both ic9 and ic12 open the lottery.
     */
    public void onClick(View v) {
        slcidStr = Globals.loadPreferences(SpaHomeNav.this, "slc_id");

        switch (v.getId()) {

            case R.id.ic9:
                lottery();
                break;
            case R.id.ic10:
                dyService(this, "Specials", Globals.specials);
                break;
            case R.id.ic12:
                lottery();
                break;
            case R.id.finish:
                onBackPressed();
                break;
            case R.id.messages:
                messages(this);
                break;

            case R.id.ic1:
                // The tap is matched by label text. Menu opens the Menu modules, and any other
                // label takes the Expert Solutions path, so relabelling an item changes its route.
                final String[] services = {"Expert Solutions", "Menu"};
                AlertDialog.Builder builder = new AlertDialog.Builder(SpaHomeNav.this);
                builder.setTitle("Services");
                builder.setItems(services, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        if (services[which].equalsIgnoreCase("Menu")) {
                            dyService(SpaHomeNav.this, "Service", Globals.menu);
                        } else {
                            if (TextUtils.isEmpty(Globals.loadPreferences(SpaHomeNav.this, "slc_id"))) {
                                Keys.IS_EXPERT_SOLUTIONS_CLICKED = true;
                                startActivity(BookLogin.class);
                            } else {
                                Intent intent = new Intent(SpaHomeNav.this, ServicesActivity.class);
                                startActivity(intent);
                            }
                        }
                    }
                });
                builder.show();
                break;

            case R.id.ic2:
                dyService(this, "Staff", Globals.staff2);
                break;

            case R.id.ic3:
                dyService(this, "Gallery", Globals.gallery);
                break;

            case R.id.ic5:

                // Also matched by label. Loyalty Points opens points or login, and any other label
                // takes the Refer A Friend path with IS_REFER_A_FRIEND_CLICKED.
                final String[] rewards = {"Loyalty Points", "Refer A Friend"};
                AlertDialog.Builder builder1 = new AlertDialog.Builder(SpaHomeNav.this);
                builder1.setTitle("Rewards");
                builder1.setItems(rewards, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (rewards[which].equalsIgnoreCase("Loyalty Points")) {
                            if (TextUtils.isEmpty(Globals.loadPreferences(SpaHomeNav.this, "slc_id"))) {
                                Keys.IS_REWARDS_CLICKED = true;
                                startActivity(new Intent(SpaHomeNav.this, BookLogin.class));
                            } else {
                                startActivity(new Intent(SpaHomeNav.this, LoyaltyPointsActivity.class));
                            }
                        } else {
                            if (TextUtils.isEmpty(Globals.loadPreferences(SpaHomeNav.this, "slc_id"))) {
                                Keys.IS_REFER_A_FRIEND_CLICKED = true;
                                startActivity(new Intent(SpaHomeNav.this, BookLogin.class));
                            } else {
                                startActivity(ReferMain2.class);
                            }
                        }
                    }
                });
                builder1.show();
                break;

            case R.id.ic11:
                loyalty();
                break;

            case R.id.ic6:
                // Reviews here opens a fixed web page, not the ReviewsList screen that reviews()
                // uses.
                Intent intent = new Intent(this, WebviewLoad.class);
                intent.putExtra("url", "https://na0.meevo.com/t5EVg/P632");
                intent.putExtra("title", "Reviews");
                startActivity(intent);
                break;

            case R.id.ic8:

                // Beauty Blog loads Globals.URL_BEAUTY_BLOG_URL, which saveBeautyBlogUrl sets when
                // its response arrives. A tap before then uses whatever value Globals held. Any
                // other label opens Videos.
                final String[] beautyBlogVlog = {"Beauty Blog", "Beauty Vlog"};
                AlertDialog.Builder beautyblogvlog = new AlertDialog.Builder(SpaHomeNav.this);
                beautyblogvlog.setTitle("Beauty 101");
                beautyblogvlog.setItems(beautyBlogVlog, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (beautyBlogVlog[which].equalsIgnoreCase("Beauty Blog")) {
                            Intent intent = new Intent(SpaHomeNav.this, WebviewLoad.class);
                            intent.putExtra("title", "Beauty Blog");
                            intent.putExtra("url", Globals.URL_BEAUTY_BLOG_URL);
                            startActivity(intent);
                        } else {
                            startActivity(new Intent(SpaHomeNav.this, Videos.class));
                        }
                    }
                });
                beautyblogvlog.show();
                break;
            case R.id.ic7:
                // Uses the giftcard_url preference saved by DownloadPhoneNumber exactly as stored.
                // giftCards() instead falls back to GiftcardMain when that value is empty.
                Intent intent2 = new Intent(this, WebviewLoad.class);
                intent2.putExtra("url", Globals.loadPreferences(this, "giftcard_url"));
                intent2.putExtra("title", "Gift Cards");
                startActivity(intent2);
                break;
            case R.id.myaccount:
                if (Globals.IS_INTEGRATION_ENABLED == 1) {
                    account();
                } else {
                    checkAppt();
                }

                break;


            // Promotions and Events each go through dyService with their own module list, matched
            // by label.
            case R.id.ic4:
                final String[] colors = {"Promotions", "Events"};
                AlertDialog.Builder builder11 = new AlertDialog.Builder(SpaHomeNav.this);
                builder11.setTitle("Promotions");
                builder11.setItems(colors, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (colors[which].equalsIgnoreCase("Promotions")) {
                            dyService(SpaHomeNav.this, "Specials", Globals.specials);
                        } else {
                            dyService(SpaHomeNav.this, "Events", Globals.events);
                        }
                    }
                });
                builder11.show();
                break;

        }
    }


    /**
     * Turns a module list into navigation. Names and ids are copied into the static parallel
     * lists. No modules gives a Not found alert titled with the type, one module opens its screen
     * directly, and two or more show a chooser. Types are matched exactly except Specials, which
     * ignores case; any other type does nothing. ctx must be an Activity, because the empty case
     * casts it.
     */
    static void dyService(final Context ctx, String type, final List<ModuleModel> moduleModels) {
        typeoo = type;
        // fromApptorMenu is set to true on every call, including the empty case.
        Globals.fromApptorMenu = true;
        // Clearing first keeps entries from an earlier call out of this one.
        dynListItems.clear();
        dynListvalues.clear();
        dynCharSequenceItems = null;
        for (int i = 0; i < moduleModels.size(); i++) {
            String title = moduleModels.get(i).getModule_name();
            int module_id = moduleModels.get(i).getModule_id();
            dynListItems.add(title);
            dynListvalues.add(module_id);
        }
        if (dynListItems.size() > 0) {
            dynCharSequenceItems = dynListItems.toArray(new CharSequence[dynListItems.size()]);
            Log.d("size", "" + dynCharSequenceItems.length);

            // Example: a Gallery list of two modules, A with id 5 and B with id 8, shows A and B.
            // Tapping B calls gallery with title B and module id 8.
            if (dynCharSequenceItems.length > 1) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ctx);
                alertDialogBuilder.setTitle("Choose an option to continue");
                alertDialogBuilder.setItems(dynCharSequenceItems, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // typeoo and the static lists are read when the item is tapped, not when
                        // the dialog was built.
                        if (typeoo.equals("Service")) {
                            ctx.startActivity(new Intent(ctx, Menu.class).putExtra("title", dynListItems.get(which).toString())
                                    .putExtra("module_id", dynListvalues.get(which)));
                        } else if (typeoo.equals("Gallery")) {
                            gallery(dynListItems.get(which).toString(), ctx, dynListvalues.get(which));
                        } else if (typeoo.equals("Events")) {
                            ctx.startActivity(new Intent(ctx, EventsList.class).putExtra("title", dynListItems.get(which).toString()).putExtra("module_id", dynListvalues.get(which)).putExtra("salon_id", Globals.SALON_ID));
                        } else if (typeoo.equals("Staff")) {
                            Log.d("size", "" + String.valueOf(dynListvalues.get(which)));
                            // The third argument, 0, is passed as slc_id; staff puts an empty
                            // slc_id extra whatever it receives.
                            staff(ctx, dynListvalues.get(which), 0);
                        } else if (typeoo.equalsIgnoreCase("Specials")) {
                            ctx.startActivity(new Intent(ctx, Specials.class).putExtra("title", dynListItems.get(which).toString()).putExtra("module_id", dynListvalues.get(which)).putExtra("salon_id", Globals.SALON_ID));
                        }
                    }
                });
                // Any exception from showing the dialog is printed and swallowed, and no chooser
                // appears.
                try {
                    alertDialogBuilder.create().show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Single-module path: the same routes as the dialog, using index 0 without asking.
                if (typeoo.equals("Service")) {
                    ctx.startActivity(new Intent(ctx, Menu.class).putExtra("title", dynListItems.get(0).toString()).putExtra("module_id", dynListvalues.get(0)));
                } else if (typeoo.equals("Gallery")) {
                    gallery(dynListItems.get(0).toString(), ctx, dynListvalues.get(0));
                } else if (typeoo.equals("Events")) {
                    ctx.startActivity(new Intent(ctx, EventsList.class).putExtra("title", dynListItems.get(0).toString()).putExtra("module_id", dynListvalues.get(0)).putExtra("salon_id", Globals.SALON_ID));
                } else if (typeoo.equals("Staff")) {
                    Log.d("size", "" + String.valueOf(dynListvalues.get(0)));
                    staff(ctx, dynListvalues.get(0), 0);
                } else if (typeoo.equalsIgnoreCase("Specials")) {
                    ctx.startActivity(new Intent(ctx, Specials.class).putExtra("title", dynListItems.get(0).toString()).putExtra("module_id", dynListvalues.get(0)).putExtra("salon_id", Globals.SALON_ID));
                }
            }
        } else {
            Utils.showIosAlert(((Activity) ctx), typeoo, "Not found");
        }
    }

    /**
     * aboutUs, beforeNAfter, lottery and reviews all go through the connectivity-checking
     * startActivity(Class) overload.
     */
    void aboutUs() {
        startActivity(AboutUs.class);
    }

    void beforeNAfter() {
        startActivity(ImageAlbum.class);
    }

    void lottery() {
        startActivity(ScratchOff.class);
    }

    void reviews() {
        startActivity(ReviewsList.class);
    }

    /**
     * Opens WebviewLoad through ctx with the given title and url extras, with no connectivity
     * check.
     */
    public void loadUrlInWebView(Context ctx, String title, String url) {
        Intent intent = new Intent(ctx, WebviewLoad.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        ctx.startActivity(intent);
    }

    /**
     * An empty giftcard_url preference opens the GiftcardMain screen. Otherwise the URL loads in
     * the web view under the title Gift Cards.
     */
    public void giftCards() {
        String url = Globals.loadPreferences(this, "giftcard_url");
        if (url.length() > 0) {
            loadUrlInWebView(this, "Gift Cards", url);
        } else {
            startActivity(GiftcardMain.class);
        }
    }


    /**
     * referrals_type, saved by DownloadPhoneNumber, is compared ignoring case. Referrals2 goes to
     * referFriend2, Referrals to ReferMain, and any other value does nothing.
     */
    void dynamicreferrals() {
        if (Utils.loadPreferences(this, "referrals_type").equalsIgnoreCase("Referrals2")) {
            referFriend2();
        } else if (Utils.loadPreferences(this, "referrals_type").equalsIgnoreCase("Referrals")) {
            referFriend();
        }

    }

    void referFriend() {
        startActivity(ReferMain.class);
    }

    /**
     * Sets LOGIN_TYPE and isAccorReferorCheckin to 2 before routing. A non-blank slc_id opens
     * ReferMain2; otherwise the user gets the login screen chosen by Appts.
     */
    void referFriend2() {
        Globals.LOGIN_TYPE = 2;
        Globals.isAccorReferorCheckin = 2;
        slcidStr = Globals.loadPreferences(SpaHomeNav.this, "slc_id");
        if (slcidStr.trim().length() > 0) {
            startActivity(ReferMain2.class);
        } else {
            Appts();
        }


    }

    /**
     * Sets LOGIN_TYPE to 9 first. If loyalty_login_type equals the _scpRegister string, ignoring
     * case, LoyaltyRegister opens with no login check. Otherwise an empty slc_id goes to Appts,
     * and a logged-in user sees MYPoints when loyalty_points equals the _yes string, or
     * LoyaltyMain when it does not. Those last two are started with Intents and skip the
     * connectivity check.
     */
    public void loyalty() {
        Globals.LOGIN_TYPE = 9;
        if (Globals.loadPreferences(this, "loyalty_login_type").equalsIgnoreCase(getString(R.string._scpRegister))) {
            startActivity(LoyaltyRegister.class);
        } else {
            slcidStr = Globals.loadPreferences(this, "slc_id");
            if (slcidStr.isEmpty()) {
                Appts();
            } else {
                if (Utils.loadPreferences(this, "loyalty_points").equalsIgnoreCase(this.getResources().getString(R.string._yes))) {
                    startActivity(new Intent(this, MYPoints.class));
                } else {
                    startActivity(new Intent(this, LoyaltyMain.class));
                }
            }
        }
    }

    /**
     * Same as gallery but opens NewGallery. Both pass galName, fromgal true and module_id, and
     * cast ctx to Activity for the offline alert.
     */
    static void mgallery(String title, Context ctx, int moduleId) {
        if (Globals.haveInternet(ctx)) {
            Intent goto2 = new Intent(ctx, NewGallery.class);
            goto2.putExtra("galName", title);
            goto2.putExtra("fromgal", true);
            goto2.putExtra("module_id", moduleId);
            ctx.startActivity(goto2);
        } else {
            Utils.showIosAlert(((Activity) ctx), "", "Please check your internet connection.");
        }

    }

    /**
     * Opens Gallery with the module's name and id. When offline, the alert is shown on ctx, which
     * must therefore be an Activity.
     */
    static void gallery(String title, Context ctx, int moduleId) {
        if (Globals.haveInternet(ctx)) {
            Intent goto2 = new Intent(ctx, Gallery.class);
            goto2.putExtra("galName", title);
            goto2.putExtra("fromgal", true);
            goto2.putExtra("module_id", moduleId);
            ctx.startActivity(goto2);
        } else {
            Utils.showIosAlert((Activity) ctx, "", "Please check your internet connection.");
        }
    }

    /**
     * Opens AboutUs in staff mode: title Staff, an empty slc_id extra, the chosen module id and
     * fromTeamMenu true.
     */
    static void staff(Context ctx, int module_id, int slc_id) {
        if (Globals.haveInternet(ctx)) {
            Intent goto1 = new Intent(ctx, AboutUs.class);
            goto1.putExtra("title", "Staff");
            goto1.putExtra("slc_id", "");
            goto1.putExtra("module_id", module_id);
            goto1.putExtra("fromTeamMenu", true);
            ctx.startActivity(goto1);
        } else {
            Utils.showIosAlert((Activity) ctx, "", "Please check your internet connection.");
        }
    }

    /**
     * Copies the JSON array stored under type into moduleModels as id and name pairs. The list is
     * cleared first, so a missing key leaves it empty, and a bad element partway through keeps
     * only the entries before it. Errors are printed, not thrown, so callers go on to the next
     * type.
     */
    public void modulesmethod(JSONObject jObject, String type, List<ModuleModel> moduleModels) {

        try {
            moduleModels.clear();
            JSONArray jObject1 = jObject.getJSONArray(type);
            Log.d("StringValue", jObject1.toString());

            for (int i = 0; i < jObject1.length(); i++) {
                ModuleModel instance = new ModuleModel();
                int moduleId = jObject1.getJSONObject(i).getInt("module_id");
                String moduleName = jObject1.getJSONObject(i).getString("module_name");
                instance.setModule_id(moduleId);
                instance.setModule_name(moduleName);
                // For Last_min_appointments and Appointments, each entry overwrites the stored id,
                // so the last entry wins. Ids 5 then 9 leave LASTMIN_APPT_ID at 9 and lma at "9".
                if (type.equals("Last_min_appointments")) {
                    Globals.LASTMIN_APPT_ID = moduleId;
                    Globals.savePreferences(this, "lma", "" + moduleId);
                }

                if (type.equals("Appointments")) {
                    Globals.APPT_ID = moduleId;
                    Globals.savePreferences(this, "apptid", "" + moduleId);
                }
                Log.d("StringValue", moduleId + "  " + moduleName);
                moduleModels.add(instance);
            }
            Log.d("Lastimin", "" + Globals.LASTMIN_APPT_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the full salon configuration. onPreExecute shows a loading dialog and empties the
     * shared lists. doInBackground downloads ALL_SALON_DATA and fills statics, Globals lists and
     * preferences. onPostExecute closes the dialog and moves on to hours, beacons, permissions and
     * push handling. type and msg come from init.
     */
    public class DownloadPhoneNumber extends AsyncTask<Void, Integer, Boolean> {
        ProgressDialog pd;
        /**
         * Phone number read in the background; onPostExecute copies it to phonenumber on the main
         * thread.
         */
        String txt;
        String type;
        String msg;

        DownloadPhoneNumber(String type, String msg) {
            this.type = type;
            this.msg = msg;
        }

        @Override
        protected void onPostExecute(Boolean result) {

            super.onPostExecute(result);

            try {
                // Wrapped because pd is null if the dialog could not be created in onPreExecute.
                pd.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
            phonenumber = txt;
            // A launch intent with GOTO_SPECIALS true opens the Specials chooser here, after
            // doInBackground has filled Globals.specials.
            if (getIntent().getBooleanExtra("GOTO_SPECIALS", false))
                dyService(SpaHomeNav.this, "Specials", Globals.specials);
            // Salon hours load in their own task, started after the config has loaded.
            new GetSalonHours(SpaHomeNav.this).execute();
            // The beacon tracker is keyed by the salon id converted to a string.
            BeaconTracker.getInstance(SpaHomeNav.this, String.valueOf(Globals.SALON_ID)).enableSpecialBeacon(true);

            Globals.log(this, "DownloadPhoneNumber :: type : " + type);
            // locStatus becomes "1" once the location dialog has been settled: by NO, by YES
            // followed by a grant, or by YES on versions before P. After that, only the
            // notification permission is requested.
            if (Globals.loadPreferences(SpaHomeNav.this, "locStatus").equals("1")){
                notificationPermission();
            }else{
                locationpermission();
            }

            // The launching intent is replayed after the permission prompt is raised, so a push
            // alert is shown after it.
            pushmethod();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                pd = new CustomProgressDialog(SpaHomeNav.this);
                pd.setCancelable(false);
                pd.setMessage("Loading...");
                // The dialog is not shown on a finishing activity, but the lists below are still
                // cleared.
                if (!SpaHomeNav.this.isFinishing()) {
                    pd.show();
                }
                // Cleared before the background step refills them, so repeated init calls do not
                // pile up duplicate entries.
                Globals.socialmodels.clear();
                Globals.reviewsmodels.clear();
                Globals.salonHours.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected Boolean doInBackground(Void... arg0) {
            // Blocking download on the background thread; everything below parses its result.
            String result = ServerMethod.getSourceCode(Globals.ALL_SALON_DATA);
            System.out.println("SalonInfo  :: " + " " + Globals.ALL_SALON_DATA);
            try {
                // A JSONException from any getString or getJSONObject ends this try, keeping
                // values set before it and skipping the rest. optString lookups give an empty
                // string instead. The nested social, Reviews and modules blocks catch their own
                // errors.
                JSONObject jObject = new JSONObject(result);

                txt = jObject.getString("config_phone");
                emailString = jObject.getString("config_emailid");
                Globals.savePreferences(SpaHomeNav.this, "hours", jObject.getString("config_hours"));
                lat = jObject.getString("salon_latitude");
                lon = jObject.getString("salon_longitude");
                amexcode = jObject.getString("salon_code");
                // show_cancel_appt and show_reschedule_appt must be integer strings, because the
                // catch below handles only JSONException.
                show_cancel = Integer.parseInt(jObject.getString("show_cancel_appt"));
                show_appt = Integer.parseInt(jObject.getString("show_reschedule_appt"));

                // The booking design is parsed as an int for onlineBookingDesignType and also
                // saved as text under ui_type, which bookOnline compares with "0".
                int online_booking_design = Integer.parseInt(jObject.getString("online_booking_design"));
                onlineBookingDesignType = online_booking_design;
                String booking_design = jObject.getString("online_booking_design");
                Utils.savePreferences(SpaHomeNav.this, "ui_type", booking_design);
                /*Preferences*/
                Utils.savePreferences(SpaHomeNav.this, "review_prompt", jObject.optString(getResources().getString(R.string._reviewPrompt)));
                // These keys come from string resources, and optString saves an empty string for
                // any key that is missing.
                Utils.savePreferences(SpaHomeNav.this, "google_url", jObject.optString(getResources().getString(R.string._review_google_rl)));
                Utils.savePreferences(SpaHomeNav.this, "yelp_url", jObject.optString(getResources().getString(R.string._yelp_review_url)));
                Utils.savePreferences(SpaHomeNav.this, "rating_type", jObject.optString(getResources().getString(R.string._rating_review_type)));
                /*Open booking*/
                Utils.savePreferences(SpaHomeNav.this, "ob_group_booking", jObject.optString(getResources().getString(R.string._obGroupBooking)));
                /*Reviews*/
                Utils.savePreferences(SpaHomeNav.this, "review_enabled", jObject.optString(getResources().getString(R.string._review_enabled)));
                loyaltyLoginType = jObject.optString("loyalty_type");
                Globals.savePreferences(SpaHomeNav.this, "loyalty_login_type", loyaltyLoginType);


                // location_permission is read with getString, so a missing key aborts the
                // remaining parsing. Its text becomes the message of the location dialog.
                Utils.savePreferences(SpaHomeNav.this, Constants.location_permission, jObject.getString(Constants.location_permission));

                try {
                    // social_media holds a JSON string that is parsed again. Each key becomes a
                    // link title and its value the URL. This block has its own catch, so a bad
                    // social block does not stop the parsing that follows.
                    JSONObject jObject22 = new JSONObject(jObject.getString("social_media"));
                    Iterator<String> keys = jObject22.keys();

                    while (keys.hasNext()) {
                        SocialModel si = new SocialModel();
                        String key = (String) keys.next();
                        String value = jObject22.getString(key);
                        String title = key;
                        String url = value;
                        si.setTitle(title);
                        si.setUrl(url);
                        Globals.socialmodels.add(si);

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


                try {
                    // Reviews are parsed the same way into Globals.reviewsmodels.
                    JSONObject jObject22 = new JSONObject(jObject.getString("Reviews"));
                    Iterator<String> keys = jObject22.keys();

                    while (keys.hasNext()) {
                        SocialModel si = new SocialModel();
                        String key = (String) keys.next();
                        String value = jObject22.getString(key);
                        String title = key;
                        String url = value;
                        si.setTitle(title);
                        si.setUrl(url);
                        Globals.reviewsmodels.add(si);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


                try {

                    // Each module type is filled by modulesmethod, which catches its own errors,
                    // so a missing type leaves only that list empty. This catch covers a missing
                    // or malformed modules value.
                    String statyus = jObject.get("modules").toString();
                    JSONObject jObject1 = new JSONObject(statyus);
                    modulesmethod(jObject1, "Enhanced_Menu", Globals.ENHANCED_MENU);
                    modulesmethod(jObject1, "Menu", Globals.menu);
                    modulesmethod(jObject1, "Gallery", Globals.gallery);
                    modulesmethod(jObject1, "Video_Uploads", Globals.videos);
                    modulesmethod(jObject1, "Claim_Offer", Globals.ClaimOffer);
                    modulesmethod(jObject1, "Events", Globals.events);
                    modulesmethod(jObject1, "Staff2", Globals.staff2);
                    modulesmethod(jObject1, "Last_min_appointments", Globals.last_min_appointment);
                    modulesmethod(jObject1, "Specials", Globals.specials);
                    modulesmethod(jObject1, "Appointments", Globals.last_min_appointment);
                    modulesmethod(jObject1, "Salon_Blog", Globals.Salon_Blog);

                } catch (Exception e) {
                    e.printStackTrace();
                }


                // online_booking_url, loyalty_points, app_myaccount_settings, referrals_type,
                // gift_card_url and appointment_booking_types use getString. If any of them is
                // missing, the rest is skipped, including the hours below.
                Globals.savePreferences(SpaHomeNav.this, "appt_url", jObject.getString("online_booking_url"));
                Globals.savePreferences(SpaHomeNav.this, "beacons", jObject.optString("beacons"));


                Utils.savePreferences(SpaHomeNav.this, "loyalty_points", jObject.getString("loyalty_points"));
                Utils.savePreferences(SpaHomeNav.this, "app_myaccount_settings", jObject.getString("app_myaccount_settings"));
                Utils.savePreferences(SpaHomeNav.this, "loyalty_enabled", jObject.optString("loyalty_enabled"));

                Utils.savePreferences(SpaHomeNav.this, "referrals_type", jObject.getString("referrals_type"));
                Globals.savePreferences(SpaHomeNav.this, "giftcard_url", jObject.getString("gift_card_url"));

                Globals.savePreferences(SpaHomeNav.this, "booking_types", jObject.getString("appointment_booking_types"));
                // new_salon_hours holds a JSON string with one object per weekday. Days are read
                // in fixed order from Monday to Sunday. A missing day throws and leaves only the
                // earlier days in the list, while a missing startTime or endTime becomes an empty
                // string.
                JSONObject jSalonHours = new JSONObject(jObject.getString("new_salon_hours"));
                Utils.log(this, "salonHours : " + jSalonHours);
                // Cleared again so the list holds only this load's days, even though onPreExecute
                // already cleared it.
                Globals.salonHours.clear();

                JSONObject jsonObjectMonday = jSalonHours.getJSONObject("Monday");
                SalonHours salonHoursMonday = new SalonHours();
                salonHoursMonday.setMday("Monday");
                salonHoursMonday.setStart_time(jsonObjectMonday.optString("startTime"));
                salonHoursMonday.setEnd_time(jsonObjectMonday.optString("endTime"));
                Globals.salonHours.add(salonHoursMonday);

                JSONObject jsonObjectTuesday = jSalonHours.getJSONObject("Tuesday");
                SalonHours salonHoursTuesday = new SalonHours();
                salonHoursTuesday.setMday("Tuesday");
                salonHoursTuesday.setStart_time(jsonObjectTuesday.optString("startTime"));
                salonHoursTuesday.setEnd_time(jsonObjectTuesday.optString("endTime"));
                Globals.salonHours.add(salonHoursTuesday);

                JSONObject jsonObjectWednesday = jSalonHours.getJSONObject("Wednesday");
                SalonHours salonHoursWednesday = new SalonHours();
                salonHoursWednesday.setMday("Wednesday");
                salonHoursWednesday.setStart_time(jsonObjectWednesday.optString("startTime"));
                salonHoursWednesday.setEnd_time(jsonObjectWednesday.optString("endTime"));
                Globals.salonHours.add(salonHoursWednesday);

                JSONObject jsonObjectThursday = jSalonHours.getJSONObject("Thursday");
                SalonHours salonHoursThursday = new SalonHours();
                salonHoursThursday.setMday("Thursday");
                salonHoursThursday.setStart_time(jsonObjectThursday.optString("startTime"));
                salonHoursThursday.setEnd_time(jsonObjectThursday.optString("endTime"));
                Globals.salonHours.add(salonHoursThursday);

                JSONObject jsonObjectFriday = jSalonHours.getJSONObject("Friday");
                SalonHours salonHoursFriday = new SalonHours();
                salonHoursFriday.setMday("Friday");
                salonHoursFriday.setStart_time(jsonObjectFriday.optString("startTime"));
                salonHoursFriday.setEnd_time(jsonObjectFriday.optString("endTime"));
                Globals.salonHours.add(salonHoursFriday);

                JSONObject jsonObjectSaturday = jSalonHours.getJSONObject("Saturday");
                SalonHours salonHoursSaturday = new SalonHours();
                salonHoursSaturday.setMday("Saturday");
                salonHoursSaturday.setStart_time(jsonObjectSaturday.optString("startTime"));
                salonHoursSaturday.setEnd_time(jsonObjectSaturday.optString("endTime"));
                Globals.salonHours.add(salonHoursSaturday);

                JSONObject jsonObjectSunday = jSalonHours.getJSONObject("Sunday");
                SalonHours salonHoursSunday = new SalonHours();
                salonHoursSunday.setMday("Sunday");
                salonHoursSunday.setStart_time(jsonObjectSunday.optString("startTime"));
                salonHoursSunday.setEnd_time(jsonObjectSunday.optString("endTime"));
                Globals.salonHours.add(salonHoursSunday);

            } catch (JSONException e) {
                e.printStackTrace();
                System.out.println("jdoe" + e.getMessage());
            }
            // onPostExecute does not read the Boolean result.
            return null;
        }

    }

    /**
     * Asks for POST_NOTIFICATIONS only on TIRAMISU and later; on earlier versions it does nothing.
     * Granting triggers no further action.
     */
    private void notificationPermission(){

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            requestDynamicPermissions(new DynamicPermissionsActivity.DynamicPermissionsListener() {
                @Override
                public void addRequiredPermissions(LinkedHashSet requiredPermissions) {
                    requiredPermissions.add(Manifest.permission.POST_NOTIFICATIONS);
                }

                @Override
                public void onRequestedPermissionsGranted() {

                }
            });
        }
    }

    /**
     * The dialog message is the location-permission text stored from the salon config (under the
     * key Constants.location_permission, which stays the key for the next config load). Android 9
     * (P) and later ask for fine location, plus notifications on Android 13 and later. locStatus
     * is set and geofencing starts only once permission is granted. Older versions start
     * geofencing without asking.
     */
    void locationpermission() {
        // The dialog appears on every call; only the answer decides whether locStatus changes and
        // which permissions are requested.
        new CustomDialog(this)
                .message(Utils.loadPreferences(SpaHomeNav.this, Constants.location_permission))
                .positiveButton("YES", new CustomDialog.OnPositiveButtonClick() {
                    @Override
                    public void positiveButtonClick(CustomDialog dialog) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            requestDynamicPermissions(new DynamicPermissionsActivity.DynamicPermissionsListener() {
                                @Override
                                public void addRequiredPermissions(LinkedHashSet requiredPermissions) {
                                    requiredPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);

                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                                            requiredPermissions.add(Manifest.permission.POST_NOTIFICATIONS);
                                        }

                                }

                                @Override
                                public void onRequestedPermissionsGranted() {
                                    Globals.savePreferences(SpaHomeNav.this,"locStatus","1");
                                    Globals.setGeofenceSettings(SpaHomeNav.this);
                                }
                            });
                        } else {
                            Globals.savePreferences(SpaHomeNav.this,"locStatus","1");
                            Globals.setGeofenceSettings(SpaHomeNav.this);
                        }
                    }
                }).negativeButton("NO", new CustomDialog.OnNegativeButtonClick() {
            @Override
            public void negativeButtonClick(CustomDialog dialog) {
                // Answering NO still sets locStatus to "1", so onPostExecute does not offer this
                // dialog again; only notifications are then requested.
                Globals.savePreferences(SpaHomeNav.this,"locStatus","1");
                notificationPermission();
            }
        }).show();
    }

    /**
     * Replays the current intent through onNewIntent, so the launching intent and any later
     * intents take the same path into showPushAlert.
     */
    public void pushmethod() {
        onNewIntent(getIntent());
    }

    /**
     * Handles a new intent delivered while this activity already exists. An intent with no "type"
     * extra shows nothing. The intent becomes the activity's intent, from which the routing in
     * showPushAlert reads the extras.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        final String msg = intent.getStringExtra("message");
        final String type = intent.getStringExtra("type");
        Globals.log(this, " type :: " + type);
        Globals.log(this, " msg :: " + msg);
        System.out.print(type);
        if (type != null) {
            showPushAlert(msg, type);
        }
    }

    /**
     * Shows the salon-named alert for a push and, when OK is tapped, opens the screen that matches
     * the push type. The routing reads message, type, image, button, link, salon_id and module_id
     * from getIntent(), which onNewIntent sets to the latest intent. The type parameter here is used
     * only by the outer code; the OK handler declares its own type variable that hides it. Missing
     * salon_id and module_id extras default to 0.
     */
    public void showPushAlert(String msg, final String type) {
        new CustomDialog(this)
                .title(Globals.SALON_NAME)
                .message(msg)
                .positiveButton("OK", new CustomDialog.OnPositiveButtonClick() {
                    @Override
                    public void positiveButtonClick(CustomDialog dialog) {
                        // RESULT_OK is set before routing, for any caller waiting on this
                        // activity.
                        setResult(RESULT_OK);
                        String message = getIntent().getStringExtra("message");
                        String type = getIntent().getStringExtra("type");
                        String image = getIntent().getStringExtra("image");
                        String button = getIntent().getStringExtra("button");
                        String link = getIntent().getStringExtra("link");
                        int salonId = getIntent().getIntExtra("salon_id", 0);
                        int moduleId = getIntent().getIntExtra("module_id", 0);
                        if (type != null) {
                            // Only types 1 and 4 assign notificationIntent, which is started after
                            // the whole chain. The other types navigate inside their own branch.
                            Intent notificationIntent = null;
                            if (type.equals("1"))
                                // goto feedbacks
                                notificationIntent = new Intent(SpaHomeNav.this, ReviewDetail.class);
                            else if (type.equals("2") || type.equals("52")) {
                                // goto specials
                                Intent intent = new Intent(SpaHomeNav.this, Specials.class);
                                // Types 2 and 52 both open Specials with the push's module and
                                // salon ids.
                                intent.putExtra("module_id", moduleId);
                                intent.putExtra("salon_id", salonId);
                                intent.putExtra("title", "Special");
                                startActivity(intent);
                            } else if (type.equals("3")) {
                                Utils.log(this, "AppointmentList :: type :" + type);
                                // If AppointmentList is already on top, a local broadcast whose
                                // action is its canonical class name is sent instead of opening a
                                // second copy. Otherwise the integration setting picks between
                                // appointmentList and checkAppt.
                                if (Globals.isTopActivity(SpaHomeNav.this, AppointmentList.class)) {
                                    Utils.log(this, "AppointmentList :: isTopActivity()");
                                    LocalBroadcastManager.getInstance(SpaHomeNav.this).sendBroadcast(new Intent(AppointmentList.class.getCanonicalName()));
                                } else {
                                    if (Globals.IS_INTEGRATION_ENABLED == 1) {
                                        appointmentList(); // My appointments
                                    } else {
                                        // My appointments
                                        checkAppt();
                                    }
                                }
                            } else if (type.equals("4")) {
                                // goto my confirmed appts
                                notificationIntent = new Intent(SpaHomeNav.this, MillList.class);
                                // Type 4 opens MillList under this title once the chain ends.
                                notificationIntent.putExtra("title", "My Confirmed Appointments");
                            } else if (type.equals("Customer alert") || type.equals("5"))
                                ;//goto customer alert
                            else if (type.equals("6"))
                                // goto lottery
                                lottery();
                            else if (type.equals("530")) {
                                // Type 530 routes like the Solutions tile: login with
                                // IS_EXPERT_SOLUTIONS_CLICKED when slc_id is empty, otherwise
                                // ServicesActivity.
                                if (TextUtils.isEmpty(Globals.loadPreferences(SpaHomeNav.this, "slc_id"))) {
                                    Keys.IS_EXPERT_SOLUTIONS_CLICKED = true;
                                    startActivity(BookLogin.class);
                                } else {
                                    Intent intent = new Intent(SpaHomeNav.this, ServicesActivity.class);
                                    startActivity(intent);
                                }
                            } else if (type.equals("517")) {
                                // Type 517 opens the same fixed booking page as the Schedule
                                // Appointment tile.
                                Intent intent = new Intent(SpaHomeNav.this, WebviewLoad.class);
                                intent.putExtra("url", "https://login.meevo.com/SampleSpa/ob?locationId=104711");
                                intent.putExtra("title", "Schedule Appointment");
                                startActivity(intent);
                            } else if (type.equals("7")) {
                                //goto local offers - Events
                                Intent intent = new Intent(SpaHomeNav.this, EventsList.class);
                                intent.putExtra("module_id", moduleId);
                                intent.putExtra("salon_id", salonId);
                                intent.putExtra("title", "Events");
                                startActivity(intent);

                            } else if (type.equals("10"))
                                new Globals.GetAvailableAppts(SpaHomeNav.this).execute();
                            else if (type.equals("11")) {
                                // Type 11 mirrors type 3: a broadcast when ReferMain2 is on top,
                                // otherwise referFriend2 or referFriend depending on the
                                // integration setting.
                                if (Globals.isTopActivity(SpaHomeNav.this, ReferMain2.class)) {
                                    LocalBroadcastManager.getInstance(SpaHomeNav.this).sendBroadcast(new Intent(ReferMain2.class.getCanonicalName()));
                                } else {
                                    if (Globals.IS_INTEGRATION_ENABLED == 1) {
                                        referFriend2();
                                    } else {
                                        referFriend();
                                    }
                                }
                            } else if (type.equals("12"))
                                giftCards();
                            else if (type.equals("13")) {
                                // Types 12, 13 and 17 hand off to giftCards, loyalty and
                                // bookOnline, each of which applies its own checks.
                                loyalty();
                            } else if (type.equals("17")) {
                                bookOnline();
                            } else if (type.equals("18")) {
                                // nothing to open for this type
                            } else if (type.equals("513")) {
                                // Type 513 routes like the My Rewards tile.
                                if (TextUtils.isEmpty(Globals.loadPreferences(SpaHomeNav.this, "slc_id"))) {
                                    Keys.IS_REWARDS_CLICKED = true;
                                    startActivity(new Intent(SpaHomeNav.this, BookLogin.class));
                                } else {
                                    startActivity(new Intent(SpaHomeNav.this, LoyaltyPointsActivity.class));
                                }
                            } else if (type.equals("205")) {

                                // Each image type downloads its bitmap on a new thread and then
                                // builds the dialog on the UI thread. Every space is removed from
                                // the image and link URLs first. If the download or anything
                                // before show throws, the error is printed and no dialog appears.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {

                                        try {
                                            final Bitmap bitmap = Globals.getBitmapFromUrl(image.replaceAll(" ", ""));

                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    new CustomDialogWithImage(SpaHomeNav.this)
                                                            .imageUI(bitmap)
                                                            .positiveButton(button, new CustomDialogWithImage.OnPositiveButtonClick() {
                                                                @Override
                                                                public void positiveButtonClick(CustomDialogWithImage dialog) {
                                                                    dialog.dismiss();
                                                                    // Type 205 opens Messages with the cleaned link. The
                                                                    // flags reuse an existing instance and clear the
                                                                    // activities above it, and then the home screen
                                                                    // finishes.
                                                                    Intent notificationIntent = new Intent(SpaHomeNav.this, Messages.class);
                                                                    notificationIntent.putExtra("title", "");
                                                                    notificationIntent.putExtra("url", link.replaceAll(" ", ""));
                                                                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                                                    startActivity(notificationIntent);
                                                                    finish();
                                                                }
                                                            }, new CustomDialogWithImage.OnCloseClick() {
                                                                @Override
                                                                public void closeClick(CustomDialogWithImage dialog) {
                                                                    // Closing the image dialog finishes the home screen,
                                                                    // for every image type.
                                                                    finish();
                                                                }
                                                            }).show();
                                                }
                                            });


                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                }).start();

                            } else if (type.equals("2017")) {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {

                                        try {
                                            final Bitmap bitmap = Globals.getBitmapFromUrl(image.replaceAll(" ", ""));

                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    new CustomDialogWithImage(SpaHomeNav.this)
                                                            .imageUI(bitmap)
                                                            .positiveButton(button, new CustomDialogWithImage.OnPositiveButtonClick() {
                                                                @Override
                                                                public void positiveButtonClick(CustomDialogWithImage dialog) {
                                                                    dialog.dismiss();
                                                                    // Type 2017's button opens the fixed booking page
                                                                    // and finishes this screen.
                                                                    Intent intent = new Intent(SpaHomeNav.this, WebviewLoad.class);
                                                                    intent.putExtra("url", "https://login.meevo.com/SampleSpa/ob?locationId=104711");
                                                                    intent.putExtra("title", "Schedule Appointment");
                                                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                                                    startActivity(intent);
                                                                    finish();
                                                                }
                                                            }, new CustomDialogWithImage.OnCloseClick() {
                                                                @Override
                                                                public void closeClick(CustomDialogWithImage dialog) {
                                                                    finish();
                                                                }
                                                            }).show();
                                                }
                                            });


                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                }).start();

                            } else if (type.equals("2030")) {

                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {

                                        try {
                                            final Bitmap bitmap = Globals.getBitmapFromUrl(image.replaceAll(" ", ""));

                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    new CustomDialogWithImage(SpaHomeNav.this)
                                                            .imageUI(bitmap)
                                                            .positiveButton(button, new CustomDialogWithImage.OnPositiveButtonClick() {
                                                                @Override
                                                                public void positiveButtonClick(CustomDialogWithImage dialog) {
                                                                    dialog.dismiss();
                                                                    // Type 2030 goes to login or to ServicesActivity.
                                                                    // Unlike the other image types, it does not finish
                                                                    // this screen after the button is tapped.
                                                                    if (TextUtils.isEmpty(Globals.loadPreferences(SpaHomeNav.this, "slc_id"))) {
                                                                        Keys.IS_EXPERT_SOLUTIONS_CLICKED = true;
                                                                        startActivity(BookLogin.class);
                                                                    } else {
                                                                        Intent notificationIntent = new Intent(SpaHomeNav.this, ServicesActivity.class);
                                                                        notificationIntent.putExtra("title", "Solutions");
                                                                        notificationIntent.putExtra("url", link.replaceAll(" ", ""));
                                                                        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                                                        startActivity(notificationIntent);
                                                                    }
                                                                }
                                                            }, new CustomDialogWithImage.OnCloseClick() {
                                                                @Override
                                                                public void closeClick(CustomDialogWithImage dialog) {
                                                                    finish();
                                                                }
                                                            }).show();
                                                }
                                            });


                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                }).start();

                            } else if (type.equals("20")) {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {

                                        try {
                                            final Bitmap bitmap = Globals.getBitmapFromUrl(image.replaceAll(" ", ""));

                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    new CustomDialogWithImage(SpaHomeNav.this)
                                                            .imageUI(bitmap)
                                                            .positiveButton(button, new CustomDialogWithImage.OnPositiveButtonClick() {
                                                                @Override
                                                                public void positiveButtonClick(CustomDialogWithImage dialog) {
                                                                    dialog.dismiss();
                                                                    // Type 20 opens the pushed link in WebviewLoad with
                                                                    // an empty title.
                                                                    Intent notificationIntent = new Intent(SpaHomeNav.this, WebviewLoad.class);
                                                                    notificationIntent.putExtra("title", "");
                                                                    notificationIntent.putExtra("url", link.replaceAll(" ", ""));
                                                                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                                                    startActivity(notificationIntent);
                                                                    finish();
                                                                }
                                                            }, new CustomDialogWithImage.OnCloseClick() {
                                                                @Override
                                                                public void closeClick(CustomDialogWithImage dialog) {
                                                                    finish();
                                                                }
                                                            }).show();
                                                }
                                            });


                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                }).start();
                            } else if (type.equals("202")) {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {

                                        try {
                                            final Bitmap bitmap = Globals.getBitmapFromUrl(image.replaceAll(" ", ""));

                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    new CustomDialogWithImage(SpaHomeNav.this)
                                                            .imageUI(bitmap)
                                                            .positiveButton(button, new CustomDialogWithImage.OnPositiveButtonClick() {
                                                                @Override
                                                                public void positiveButtonClick(CustomDialogWithImage dialog) {
                                                                    dialog.dismiss();
                                                                    // Type 202 opens Specials with the push's module and
                                                                    // salon ids plus the link.
                                                                    Intent notificationIntent = new Intent(SpaHomeNav.this, Specials.class);
                                                                    notificationIntent.putExtra("module_id", moduleId);
                                                                    notificationIntent.putExtra("salon_id", salonId);
                                                                    notificationIntent.putExtra("title", "Special");
                                                                    notificationIntent.putExtra("url", link.replaceAll(" ", ""));
                                                                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                                                    startActivity(notificationIntent);
                                                                    finish();
                                                                }
                                                            }, new CustomDialogWithImage.OnCloseClick() {
                                                                @Override
                                                                public void closeClick(CustomDialogWithImage dialog) {
                                                                    finish();
                                                                }
                                                            }).show();
                                                }
                                            });


                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                }).start();
                            } else if (type.equals("2013")) {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {

                                        try {
                                            final Bitmap bitmap = Globals.getBitmapFromUrl(image.replaceAll(" ", ""));

                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    new CustomDialogWithImage(SpaHomeNav.this)
                                                            .imageUI(bitmap)
                                                            .positiveButton(button, new CustomDialogWithImage.OnPositiveButtonClick() {
                                                                @Override
                                                                public void positiveButtonClick(CustomDialogWithImage dialog) {
                                                                    dialog.dismiss();
                                                                    // Type 2013 checks slc_id. Without it, the login
                                                                    // screen opens and this screen stays; with it,
                                                                    // LoyaltyPointsActivity opens and this screen
                                                                    // finishes.
                                                                    if (TextUtils.isEmpty(Globals.loadPreferences(SpaHomeNav.this, "slc_id"))) {
                                                                        Keys.IS_REWARDS_CLICKED = true;
                                                                        startActivity(new Intent(SpaHomeNav.this, BookLogin.class));
                                                                    } else {
                                                                        Intent notificationIntent = new Intent(SpaHomeNav.this, LoyaltyPointsActivity.class);
                                                                        notificationIntent.putExtra("title", "");
                                                                        notificationIntent.putExtra("url", link.replaceAll(" ", ""));
                                                                        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                                                        startActivity(notificationIntent);
                                                                        finish();
                                                                    }
                                                                }
                                                            }, new CustomDialogWithImage.OnCloseClick() {
                                                                @Override
                                                                public void closeClick(CustomDialogWithImage dialog) {
                                                                    finish();
                                                                }
                                                            }).show();
                                                }
                                            });


                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                }).start();

                            } else if (message != null) {
                                message.length();
                            }


                            Globals.log(this, "notificationIntent : " + notificationIntent);
                            if (notificationIntent != null)
                                startActivity(notificationIntent);
                        }
                    }
                })
                .show();

    }

    /**
     * Sets LOGIN_TYPE to 6. A logged-in user goes to checkAppt; others get the login choice in
     * Appts.
     */
    void appointmentList() {
        Globals.LOGIN_TYPE = 6;
        slcidStr = Globals.loadPreferences(SpaHomeNav.this, "slc_id");
        if (slcidStr.trim().length() > 0) {
            checkAppt();
        } else {
            Appts();
        }
    }

    /**
     * Offline, it shows an alert and sets nothing. Online, it sets LOGIN_TYPE to 3 and
     * isAccorReferorCheckin to 4. A logged-in user gets BookOnline when ui_type is "0", ignoring
     * case, and ScrollService for any other value. Others get the login screen chosen as in Appts.
     */
    void bookOnline() {
        if (Globals.haveInternet(this)) {
            Globals.LOGIN_TYPE = 3;
            Globals.isAccorReferorCheckin = 4;
            slcidStr = Globals.loadPreferences(SpaHomeNav.this, "slc_id");
            if (slcidStr.trim().length() > 0) {
                if (Globals.loadPreferences(SpaHomeNav.this, "ui_type").equalsIgnoreCase("0")) {
                    Intent goto2 = new Intent(this, BookOnline.class);
                    startActivity(goto2);
                } else {
                    Intent goto1 = new Intent(this, ScrollService.class);
                    startActivity(goto1);
                }
            } else {

                if (Globals.LOGIN_SCREEN_TYPE == 1) {
                    Intent goto2 = new Intent(this, BookLogin.class);
                    startActivity(goto2);
                } else {
                    Intent goto2 = new Intent(this, CustomLogin.class);
                    startActivity(goto2);
                }
            }
        } else {
            Utils.showIosAlert(this, "", "Please check your internet connection.");
        }

    }

    public void onMenuClick() {

    }

    /**
     * Routes drawer taps by position, which must match the order built in navigationMenuLoad. The
     * drawer closes and the row is highlighted first; selType is only logged.
     */
    private class DrawerItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
            // When a menu Item is clicked, it will close the Drawer Container.
            mDrawer.closeDrawers();
            adapter.selectItem(position);
            String selType = drawerMenuItemList.get(position).ItemNAme;
            Log.i("$$$$$$$", position + " ----onItemClick: ---> " + selType);
            slcidStr = Globals.loadPreferences(SpaHomeNav.this, "slc_id");
            switch (position) {
                case 0://Home
                    break;
                case 1://Treatment Plan
                    startActivity(new Intent(SpaHomeNav.this, TreatmentPlansActivity.class));
                    break;
                case 2://My Path
                    // Rows 2 to 5 need a stored slc_id. Without one, the row's Keys marker is set
                    // and BookLogin opens. Row 1 opens treatment plans with no login check.
                    if (slcidStr != null && slcidStr.length() > 0) {
                        startActivity(new Intent(SpaHomeNav.this, MirrorProPlanActivity.class));
                    } else {
                        Keys.IS_MIRROR_PRO_PLAN_CLICKED = true;
                        startActivity(new Intent(SpaHomeNav.this, BookLogin.class));
                    }
                    break;
                case 3://Wishlist
                    if (slcidStr != null && slcidStr.length() > 0) {
                        startActivity(new Intent(SpaHomeNav.this, WishListActivity.class));
                    } else {
                        Keys.IS_WISH_LIST_CLICKED = true;
                        startActivity(new Intent(SpaHomeNav.this, BookLogin.class));
                    }
                    break;
                case 4://My Before/Afters
                    if (slcidStr != null && slcidStr.length() > 0) {
                        startActivity(new Intent(SpaHomeNav.this, BeforAfterActivity.class));
                    } else {
                        Keys.IS_BEFORE_AFTER_CLICKED = true;
                        startActivity(new Intent(SpaHomeNav.this, BookLogin.class));
                    }
                    break;
                case 5://retail history
                    if (slcidStr != null && slcidStr.length() > 0) {
                        startActivity(new Intent(SpaHomeNav.this, RetailHistoryActivity.class));
                    } else {
                        Keys.IS_RETAIL_HISTORY_CLICKED = true;
                        startActivity(new Intent(SpaHomeNav.this, BookLogin.class));
                    }
                    break;
                case 6://Contact us
                    // Contact us goes through the connectivity-checking overload. Row 0 does
                    // nothing.
                    startActivity(ContactUs.class);
                    break;
                case 7://My Account
                    if (Globals.IS_INTEGRATION_ENABLED == 1) {
                        account();
                    } else {
                        checkAppt();
                    }
                    break;
            }
        }
    }

    /**
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to take effect. The
     * colour comes from the app_toolbar_bg resource.
     */
    private void statusBarColor() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.app_toolbar_bg));
    }


    /**
     * Fetches website settings with Retrofit to find blog_url. The call is queued, so this method
     * returns at once. The callbacks close the local progress dialog, and only a response whose
     * body contains blog_url changes anything.
     */
    private void saveBeautyBlogUrl() {
        CustomProgressDialog progressDialog = new CustomProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        ApiRequest apiRequest = RetrofitRequest.getRetrofitInstance().create(ApiRequest.class);
        retrofit2.Call<JsonObject> call = apiRequest.getTermsAndConditionsRequest(Globals.URL_WEBSITE_SETTINGS);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(retrofit2.Call<JsonObject> call, Response<JsonObject> response) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.cancel();
                }
                // An error status gives a null body, so nothing is saved and the previous value
                // stays.
                if (response != null && response.body() != null && response.body().has("blog_url")) {
                    // Kept both in Globals, for the Beauty Blog tap, and in preferences under
                    // URL_BEAUTY_BLOG_URL.
                    Globals.URL_BEAUTY_BLOG_URL = response.body().get("blog_url").getAsString();
                    Globals.savePreferences(SpaHomeNav.this, "URL_BEAUTY_BLOG_URL", response.body().get("blog_url").getAsString());
                }
            }

            @Override
            public void onFailure(retrofit2.Call<JsonObject> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.cancel();
                }
                // On failure the dialog is closed and the call cancelled; the blog URL stays as it
                // was.
                call.cancel();
            }
        });
    }
}
