/*
 * Holds salon settings and web-service addresses as static fields, screen-to-screen state as
 * mutable static fields and lists, and static helpers. The address constants are string
 * concatenations of BASE and SALON_ID, evaluated once when the class loads. The preference helpers
 * pass through to Utils, and several booking flows read saved keys such as "slc_id", "ui_type",
 * "appt_url", "booking_types" and "lma". appts chooses among the enabled booking types and hands
 * off to apptOption, which opens the booking flow, a request form or the last-minute list. The
 * AsyncTask classes fetch data with a progress dialog and then open the next screen.
 */
package com.fenvarix.bemedispa.constants;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import com.fenvarix.bemedispa.ServerMethod;
import com.fenvarix.bemedispa.SpaHomeNav;
import com.fenvarix.bemedispa.activity.NewRequestAppointmentActivity;
import com.fenvarix.bemedispa.appointments.AvailableApptList;
import com.fenvarix.bemedispa.appointments.AvailableApptObj;
import com.fenvarix.bemedispa.bookonline.BookOnline;
import com.fenvarix.bemedispa.customviews.CustomProgressDialog;
import com.fenvarix.bemedispa.integration.BookLogin;
import com.fenvarix.bemedispa.integration.CustomLogin;
import com.fenvarix.bemedispa.newbookonline.ScrollService;
import com.fenvarix.bemedispa.pojos.SalonHours;
import com.fenvarix.bemedispa.webview.WebviewLoad;
import com.fenvarix.utilslib.Utils;
import com.fenvarix.utilslib.interfaces.CustomDialogButtonClicksListener;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * The salon's settings and web-service addresses, the state the screens share, and the helpers
 * most screens use (preferences, logging, connectivity, booking entry points).
 */
public class Globals {

    /**
     * Tag for the Log.d calls in log(String) and logWsDetails.
     */
    private static final String TAG = "Globals";

    // ------------------------------------------------------------------ salon

    public static int SALON_ID = 1;
    /** Salon id used by the gift-card services. */
    public static int SALON_ID_GC = SALON_ID;
    /**
     * Shown as the title of the alert when no last-minute appointments are found.
     */
    public static String SALON_NAME = "Be Medi Spa";

    public static String SALON_URL = "https://www.bemedispa.example/";
    public static String SALON_FB_URL = "https://social.salon.example/facebook/bemedispa";
    public static String SALON_TWITTER_URL = "https://social.salon.example/twitter/bemedispa";
    public static String SALON_INSTAGRAM_URL = "https://social.salon.example/instagram/bemedispa";

    /** Store links; the package name is appended. */
    public static String PLAY_STORE_SHARE = "https://play.google.com/store/apps/details?id=";
    /**
     * Used by goPlayStore instead of PLAY_STORE_SHARE when isKindleFire is true.
     */
    public static String AMAZON_SHARE = "https://www.amazon.com/gp/mas/dl/android?p=";

    // ------------------------------------------------------------------ web services

    private static final String BASE = "https://secure.spa-backend.example";

    /** Salon configuration (phone, hours, modules, booking settings...). GET. */
    public static String ALL_SALON_DATA = BASE + "/wssaloninfo/all_salon_data/" + SALON_ID + "/";
    /** Prefix; + salon id + "/". GET; privacy_policy. */
    public static String WEBSITE_SETTING = BASE + "/wssaloninfo/website_settings/";
    /** Website settings of this salon (blog_url, privacy_policy). GET. */
    public static String URL_WEBSITE_SETTINGS = BASE + "/wssaloninfo/website_settings/" + SALON_ID + "/";
    /**
     * Like every address here built from SALON_ID, this is fixed when the class loads; assigning
     * SALON_ID later does not change it.
     */
    public static String ABOUT_US = BASE + "/wssaloninfo/about_us/" + SALON_ID + "/";
    public static String SALON_NEWSLETTER = BASE + "/wssaloninfo/newsletter/" + SALON_ID + "/";
    /**
     * The trailing path parts are part of the service address as the code gives it.
     */
    public static String URL_CHECK_VERSION = BASE + "/wssaloninfo/check_version/" + SALON_ID + "/2/";
    /** Opening hours per weekday: {"Monday": {"startTime": "09:00 AM", "endTime": "07:00 PM"}, ...}. GET. */
    public static String URL_SALON_HOURS = BASE + "/wssaloninfo/salon_hours/" + SALON_ID + "/";
    public static String TUTORIALS_LIST_URL = BASE + "/wssaloninfo/tutorials/" + SALON_ID + "/";

    /** Prefix; + token + "/2/". POST uniqueAddress. */
    public static String PUSH_TOKEN = BASE + "/wspush/register_device/" + SALON_ID + "/";
    /**
     * No salon id is appended here; the caller completes the path.
     */
    public static String ADD_LOG_URL = BASE + "/wspush/add_push_log/";
    /** + "/" + registration id + "/2/". */
    public static String URL_NOTIFICATIONS = BASE + "/wspush/notifications/" + SALON_ID;

    /** Prefix; + module id + "/". */
    public static String MENU_CATEGORY_DYN = BASE + "/wsmenu/menu_category/" + SALON_ID + "/";
    /** Prefix; + module id + "/" + menu id. */
    public static String MENU_DETAILS_DYN = BASE + "/wsmenu/menu_details/" + SALON_ID + "/";
    /** Prefix; + module id. */
    public static String BEAUTY_101_URL = BASE + "/wsmenu/salon_blog/" + SALON_ID + "/";

    /** Prefix; + salon id + "/" + module id + "/". */
    public static String SPECIALS_DYN = BASE + "/wsspecials/specials_list/";
    /** Prefix; + salon id + "/" + module id + "/". */
    public static String EVENTS_DYN = BASE + "/wsevents/events_list/";
    /** Prefix; + salon id. POST slc_id, unique_code. */
    public static String ADD_TO_WALLET = BASE + "/wswallet/add_to_wallet/";

    /** Prefix; + module id. */
    public static String URL_VIDEOS = BASE + "/wsvideos/videos_list/" + SALON_ID + "/";
    /** Prefix of uploaded videos; + file name. */
    public static String VIDEO_BASE_URL = BASE + "/uploads/videos/";
    /** Prefix of uploaded images (appointments, specials); + file name. */
    public static String IMAGE_UPLOAD = BASE + "/uploads/images/";

    /**
     * Without a trailing slash, unlike STAFF2_URL_DYN, which a module id is appended to.
     */
    public static String STAFF2_URL = BASE + "/wsstaff_new/staff_list/" + SALON_ID;
    /** Prefix; + module id [+ "/sort/asc/1"]. */
    public static String STAFF2_URL_DYN = BASE + "/wsstaff_new/staff_list/" + SALON_ID + "/";

    /** Prefix; + module id ("apptid") + "/". */
    public static String APPT_ADD_DYN = BASE + "/wsappointments/appointments_add_edit/" + SALON_ID + "/";
    /** Prefix; + module id ("apptid") + "/". */
    public static String APPT_LIST_DYN = BASE + "/wsappointments/appointments_list/" + SALON_ID + "/";
    /** Prefix; + module id ("lma") + "/". */
    public static String LASTMIN_APPTS_DYN = BASE + "/wsappointments/last_minute_appointments/" + SALON_ID + "/";

    /**
     * The integration services; like the others, each already ends with the salon id and a slash.
     */
    public static String INTEGRATION_USERLOGIN = BASE + "/wsintegration/user_login/" + SALON_ID + "/";
    public static String INTEGRATION_USERLOGIN_FORGOT_PWD = BASE + "/wsintegration/forgot_password/" + SALON_ID + "/";
    public static String INTEGRATION_REGISTRATION = BASE + "/wsintegration/registration/" + SALON_ID + "/";
    public static String INTEGRATION_APPT_LIST = BASE + "/wsintegration/appointments_list/" + SALON_ID + "/";
    public static String INTEGRATION_MYSTYLISTS = BASE + "/wsintegration/my_stylists/" + SALON_ID + "/";
    public static String IRIS_APT = BASE + "/wsintegration/iris_appointments/" + SALON_ID + "/";
    public static String USER_REGISTER = BASE + "/wsintegration/user_register/" + SALON_ID + "/";
    public static String URL_SLC_APPTS = BASE + "/wsintegration/slc_appointments/" + SALON_ID + "/";
    public static String URL_SLC_APPTS_SINGLE = BASE + "/wsintegration/slc_appointments_single/" + SALON_ID + "/";
    /** Group-booking members of the logged-in client. POST slc_id. */
    public static String URL_RELATIONS_LIST = BASE + "/wsintegration/relations_list/" + SALON_ID + "/";

    /**
     * BookConfirm posts to this address, and it has no trailing slash.
     */
    public static String URL_BOOK = BASE + "/API/book/" + SALON_ID;
    public static String URL_CANCEL_BIZ_APPT = BASE + "/API/cancel_appointment/" + SALON_ID;

    public static String BEVARAGES = BASE + "/wsbeverages/beverages_list/" + SALON_ID + "/";
    public static String ORDER_BEVERAGE = BASE + "/wsbeverages/order_beverage/" + SALON_ID + "/";

    public static String LOYALTY_REGISTER = BASE + "/wsloyalty/loyalty_register/" + SALON_ID + "/";
    public static String LOYALTY_POINTS_LIST = BASE + "/wsloyalty/loyalty_points_list/";
    public static String INSERT_REWARDS_BEHAVIOUR_URL = BASE + "/wsrewards/insert_rewards_behaviour/";

    public static String URL_REVIEWS_TNC = BASE + "/wsreviews/terms/" + SALON_ID + "/";
    /**
     * Private; screens get it through getReviewSaveUrl.
     */
    private static String REVIEW_SAVE_URL = BASE + "/wsreviews/save_review/" + SALON_ID + "/";

    /**
     * Built from SALON_ID_GC, which copied SALON_ID at class load.
     */
    public static String URL_GIFTCARD_DROPDOWN = BASE + "/wsgiftcards/giftcard_settings/" + SALON_ID_GC + "/";
    /** Prefix of the stock gift-card images; + image name. */
    public static String URL_GIFTCARD_IMAGES = BASE + "/uploads/giftcards/";
    public static String PROMO_APPLY = BASE + "/wsgiftcards/apply_promocode/";
    /** Prefix; + salon code + "/" + amount. */
    public static String URL_AMEX = BASE + "/amex/payment/";

    /**
     * Private; getGalleryURL appends the chosen GALLERY_ID.
     */
    private static String GALLERY_URL = BASE + "/wsgallery/gallery_list/" + SALON_ID + "/";

    /** Blog page; set from the website settings ("blog_url"). */
    public static String URL_BEAUTY_BLOG_URL = "";

    // ------------------------------------------------------------------ shared state

    /** FCM registration token. */
    public static String RegistrationId = "";

    /**
     * A mutable flag shared across screens.
     */
    public static int IS_INTEGRATION_ENABLED = 1;
    /** 1 opens BookLogin, anything else CustomLogin. */
    public static int LOGIN_SCREEN_TYPE = 1;
    /**
     * What follows a login: 1 account, 2 refer, 3 book online, 4 guest, 5 result, 6 appointment
     * list, 7 staff product, 9 loyalty.
     */
    public static int LOGIN_TYPE = 0;
    /** 1 account, 2 refer, 3 check-in, 4 booking. */
    public static int isAccorReferorCheckin = 0;
    /** Gift-card payment gateway (Constants.*_CONST). */
    public static int PAYMENT_METHOD = Constants.CPAY_CONST;

    /**
     * Ids set by a screen for the next one to read.
     */
    public static int LASTMIN_APPT_ID;
    public static int APPT_ID;
    public static int STAFF_ID_2;
    public static int currentMenuId;

    /**
     * The gallery to load, one of the GALLERY_ID_n values; getGalleryURL reads it.
     */
    public static int GALLERY_ID;
    public static int GALLERY_ID_1 = 1;
    public static int GALLERY_ID_2 = 2;
    public static int GALLERY_ID_3 = 3;
    public static int GALLERY_ID_4 = 4;
    public static int GALLERY_ID_5 = 5;

    /** True while browsing the menu or staff; false while a request screen picks from them. */
    public static boolean fromApptorMenu = true;
    /**
     * Mutable switches shared between screens.
     */
    public static boolean addDayToCal = true;
    public static boolean hideSplash = false;

    /**
     * The special being shown, passed between screens through these fields.
     */
    public static String Specials_Title = "";
    public static String Specials_Desc = "";
    public static String Special_Image = "";

    /**
     * Module lists kept for the whole process; they stay filled until a screen replaces or clears
     * them.
     */
    public static List<ModuleModel> menu = new ArrayList<ModuleModel>();
    public static List<ModuleModel> gallery = new ArrayList<ModuleModel>();
    public static List<ModuleModel> m_gallery = new ArrayList<ModuleModel>();
    public static List<ModuleModel> videos = new ArrayList<ModuleModel>();
    public static List<ModuleModel> events = new ArrayList<ModuleModel>();
    public static List<ModuleModel> staff2 = new ArrayList<ModuleModel>();
    public static List<ModuleModel> specials = new ArrayList<ModuleModel>();
    public static List<ModuleModel> last_min_appointment = new ArrayList<ModuleModel>();
    public static List<ModuleModel> ClaimOffer = new ArrayList<ModuleModel>();
    public static List<ModuleModel> ENHANCED_MENU = new ArrayList<ModuleModel>();
    public static List<ModuleModel> Salon_Blog = new ArrayList<ModuleModel>();

    /**
     * Social, review and opening-hour lists shared by the screens that load and show them.
     */
    public static List<SocialModel> socialmodels = new ArrayList<SocialModel>();
    public static List<SocialModel> reviewsmodels = new ArrayList<SocialModel>();
    public static List<SalonHours> salonHours = new ArrayList<SalonHours>();

    /** Book-online category tab titles and ids, in parallel. */
    public static ArrayList<String> mylist = new ArrayList<String>();
    public static ArrayList<String> mylistid = new ArrayList<String>();
    /** Group-booking members (keys "slc_id", "name"), filled by async.Gethelist. */
    public static List<HashMap<String, String>> relationsMemberList = new ArrayList<HashMap<String, String>>();
    /** Login and registration screens to close once the user is logged in. */
    public static List<Activity> savedActivities = new ArrayList<Activity>();

    // ------------------------------------------------------------------ preferences

    /** The stored value, or "" when never saved; same store as Utils.loadPreferences. */
    public static String loadPreferences(Context context, String key) {
        // Callers check for "" to mean not saved, as bookOnline does with "slc_id".
        return Utils.loadPreferences(context, key);
    }

    public static void savePreferences(Context context, String key, String value) {
        // Writes to the same store that loadPreferences reads.
        Utils.savePreferences(context, key, value);
    }

    public static String getSalonId() {
        // The id as text, for request parameters and JSON.
        return String.valueOf(SALON_ID);
    }

    public static String getSlcId(Context context) {
        // Empty when the client has not logged in.
        return loadPreferences(context, "slc_id");
    }

    /** The salon's opening hours text ("config_hours"). */
    public static String getSalonHours(Context context) {
        return loadPreferences(context, "hours");
    }

    public static String getReviewSaveUrl(Context context) {
        // The context is not used; the address is the same for every caller.
        return REVIEW_SAVE_URL;
    }

    /** Gallery images of the gallery chosen in GALLERY_ID. */
    public static String getGalleryURL() {
        // With GALLERY_ID 3 this returns GALLERY_URL + "3/"; GALLERY_ID is read at call time.
        return GALLERY_URL + GALLERY_ID + "/";
    }

    /**
     * The booking types the salon offers (Keys.BOOK_ONLINE, Keys.REQUEST_A_NEW_APPT, "Last Minute
     * Appts"), from the saved comma-separated "booking_types"; a type given by number (1, 2, 3) is
     * turned into its label.
     */
    public static List<String> getBookingTypes(Context context) {
        List<String> types = new ArrayList<String>();
        // Nothing saved gives "", whose split yields a single empty token, so the result is an
        // empty list, which appts treats as every type enabled.
        String saved = loadPreferences(context, Keys.BOOKING_TYPES);
        // Each token is trimmed, so "1, 3" works the same as "1,3".
        for (String s : saved.split(",")) {
            String type = s.trim();
            if (type.equals("1")) {
                type = Keys.BOOK_ONLINE;
            } else if (type.equals("2")) {
                type = Keys.REQUEST_A_NEW_APPT;
            } else if (type.equals("3")) {
                type = LAST_MINUTE_APPTS;
            }
            // Empty tokens and repeats are skipped: "1,3,3,1" gives [Keys.BOOK_ONLINE, "Last
            // Minute Appts"].
            if (type.length() > 0 && !types.contains(type)) {
                types.add(type);
            }
        }
        return types;
    }

    /**
     * A compile-time constant, so its use above the declaration still sees the value.
     */
    private static final String LAST_MINUTE_APPTS = "Last Minute Appts";

    // ------------------------------------------------------------------ logging

    public static void log(Object tag, String message) {
        // Passes through to Utils.log with the caller's own tag.
        Utils.log(tag, message);
    }

    public static void log(String message) {
        // Log.d is given "null" instead of a null message.
        Log.d(TAG, message == null ? "null" : message);
    }

    /** Logs a web-service call: its URL, parameters (also as Postman bulk text) and response. */
    public static void logWsDetails(String url, List<NameValuePair> params, String response) {
        // The Constants values are label prefixes put before each logged part.
        Log.d(TAG, Constants.REQUEST_URL + url);
        if (params != null) {
            Log.d(TAG, Constants.REQUEST_PARAMS + params);
            // Also logs the parameters one per line as name:value pairs, a form ready for pasting
            // into a request tool's bulk editor.
            StringBuilder postman = new StringBuilder();
            for (NameValuePair pair : params) {
                postman.append("\n").append(pair.getName()).append(":").append(pair.getValue());
            }
            Log.d(TAG, Constants.POSTMAN_PARAMS + postman);
        }
        // The response is logged even when params is null.
        Log.d(TAG, Constants.RESPONSE + response);
    }

    // ------------------------------------------------------------------ device and checks

    public static boolean haveInternet(Context context) {
        // Passes through to NetworkGlobals.
        return NetworkGlobals.haveInternet(context);
    }

    public static String getDeviceId(Context context) {
        // The Settings.Secure ANDROID_ID of the device.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static boolean isKindleFire() {
        // An exact, case-sensitive match on Build.MANUFACTURER.
        return Build.MANUFACTURER.equals("Amazon");
    }

    /** Whether the top activity of this app's task is the given class. */
    public static boolean isTopActivity(Context context, Class<?> activityClass) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Looks at only the first running task, whose top activity is the one on screen.
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            return tasks != null && !tasks.isEmpty() && tasks.get(0).topActivity != null
                    && tasks.get(0).topActivity.getClassName().equals(activityClass.getName());
        } catch (Exception e) {
            // Any failure, such as the service being unavailable, counts as not on top.
            return false;
        }
    }

    public static float getVersionFloat(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // A versionName such as "2.5" gives 2.5; one with two dots, such as "2.5.1", fails to
            // parse and gives 0.
            return Float.parseFloat(info.versionName);
        } catch (Exception e) {
            return 0f;
        }
    }

    public static boolean emailValidate(String email) {
        // Leading and trailing spaces are ignored before the address pattern is applied.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /** 10 to 15 digits, spaces, dashes, dots, brackets and a leading + allowed. */
    public static boolean isValidMobile(String phone) {
        // First the whole trimmed text must be made only of allowed characters.
        if (phone == null || !phone.trim().matches("\\+?[0-9 ().-]+")) {
            return false;
        }
        // Then only digits count: "(020) 123 4567" has 10 digits and passes, while "123-456" has 6
        // and fails.
        int digits = phone.replaceAll("[^0-9]", "").length();
        return digits >= 10 && digits <= 15;
    }

    /** US zip code: 12345 or 12345-6789. */
    public static boolean isValidZip(String zip) {
        // Trimmed first; "12345-678" fails because the suffix must have exactly four digits.
        return zip != null && zip.trim().matches("\\d{5}(-\\d{4})?");
    }

    // ------------------------------------------------------------------ formatting

    public static String getTwoDigitDecimalValue(double value) {
        // Locale.US keeps a dot as the decimal sign; 3.456 becomes "3.46".
        return String.format(Locale.US, "%.2f", value);
    }

    /** Reformats a date text; the text unchanged when it does not match inPattern. */
    public static String formatDateStr(String value, String inPattern, String outPattern) {
        try {
            // Both patterns use Locale.US; for example "2024-01-05" with "yyyy-MM-dd" in and
            // "MM/dd/yyyy" out gives "01/05/2024".
            return new SimpleDateFormat(outPattern, Locale.US)
                    .format(new SimpleDateFormat(inPattern, Locale.US).parse(value));
        } catch (Exception e) {
            return value;
        }
    }

    /** A boolean member (true, "true", 1 or "1"); false when missing. */
    public static boolean parseBooleanValue(JsonObject object, String key) {
        // A missing key, a JSON null, an object or an array all give false.
        if (object == null || !object.has(key) || !object.get(key).isJsonPrimitive()) {
            return false;
        }
        JsonPrimitive value = object.getAsJsonPrimitive(key);
        if (value.isBoolean()) {
            return value.getAsBoolean();
        }
        String text = value.getAsString().trim();
        // Text is compared after trimming: "TRUE" and " 1 " give true, while 2 and "yes" give
        // false.
        return text.equalsIgnoreCase("true") || text.equals("1");
    }

    /** A member as text; "" when missing or null. */
    public static String parseStringValue(JsonObject object, String key) {
        if (object == null || !object.has(key)) {
            return "";
        }
        JsonElement value = object.get(key);
        // A JSON null is "" rather than the text "null".
        if (value.isJsonNull()) {
            return "";
        }
        // Primitives come back as plain text; objects and arrays come back as their JSON text.
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    // ------------------------------------------------------------------ network helpers

    /** Downloads an image; blocking, so call it off the UI thread. Null when it fails. */
    public static Bitmap getBitmapFromUrl(String imageUrl) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(imageUrl).openConnection();
            // Opens a plain GET connection and decodes the whole stream.
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            // decodeStream returns null for data it cannot decode, so a non-image reply also gives
            // null.
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            input.close();
            return bitmap;
        } catch (Exception e) {
            log("getBitmapFromUrl() :: " + imageUrl + " :: " + e);
            return null;
        } finally {
            if (connection != null) {
                // Runs on success and on failure, so the connection is always released.
                connection.disconnect();
            }
        }
    }

    public static ProgressDialog showProgressDialog(Activity activity) {
        // Shown at once; the caller keeps the returned dialog to dismiss it.
        ProgressDialog progressDialog = new CustomProgressDialog(activity);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        return progressDialog;
    }

    // ------------------------------------------------------------------ screens

    public static void loadUrlInWebView(Context context, String title, String url) {
        // WebviewLoad reads the "title" and "url" extras.
        Intent intent = new Intent(context, WebviewLoad.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * Online booking: a logged-in client (saved "slc_id") opens BookOnline when "ui_type" is "0"
     * and ScrollService otherwise; without a login the login screen opens.
     */
    public static void bookOnline(Context context) {
        if (haveInternet(context)) {
            // Set before the login check, so a login screen opened below knows to go on to the
            // booking afterwards.
            LOGIN_TYPE = 3;
            isAccorReferorCheckin = 4;
            String slcidStr = loadPreferences(context, "slc_id");
            // A saved "slc_id" that is blank after trimming counts as not logged in.
            if (slcidStr.trim().length() > 0) {
                // The comparison ignores case; any value other than "0", including an unsaved "",
                // opens ScrollService.
                if (loadPreferences(context, "ui_type").equalsIgnoreCase("0")) {
                    context.startActivity(new Intent(context, BookOnline.class));
                } else {
                    context.startActivity(new Intent(context, ScrollService.class));
                }
            } else {
                // A LOGIN_SCREEN_TYPE of 1 opens BookLogin; any other value opens CustomLogin.
                if (LOGIN_SCREEN_TYPE == 1) {
                    context.startActivity(new Intent(context, BookLogin.class));
                } else {
                    context.startActivity(new Intent(context, CustomLogin.class));
                }
            }
        } else {
            // The cast needs the context to be an Activity for the alert to show.
            Utils.showIosAlert((Activity) context, "", "Please check your internet connection.");
        }
    }

    /** Book Online: the salon's booking page when one is saved ("appt_url"), else bookOnline. */
    private static void bookOnlineOrPage(Context context) {
        // Any non-empty saved page address wins over the in-app booking.
        String apptCloudOnline = loadPreferences(context, "appt_url");
        if (apptCloudOnline.length() > 0) {
            loadUrlInWebView(context, "BookOnline", apptCloudOnline);
        } else {
            bookOnline(context);
        }
    }

    /**
     * The appointment entry point: offers the booking types the salon enabled ("Book Online",
     * "Request a new Appt" and, from the home screens, "Last Minute Appts"), directly when there is
     * only one. requestFor names what the request is for: "service@" + service (with its category
     * title and menu id) or "staff@" + staff name, "" for none. listActivity is the list screen the
     * request was started from; activity is the current screen, which hosts the chooser.
     */
    public static void appts(Activity listActivity, final Activity activity, final Context ctx, boolean fromHome,
                             final String requestFor, final String categoryTitle, final String menuId) {
        // An empty list here means the salon limits nothing, so every type is offered.
        List<String> bookingTypes = getBookingTypes(ctx);
        final List<String> options = new ArrayList<String>();
        boolean all = bookingTypes.isEmpty();
        if (all || bookingTypes.contains(Keys.BOOK_ONLINE)) {
            options.add(Keys.BOOK_ONLINE);
        }
        if (all || bookingTypes.contains(Keys.REQUEST_A_NEW_APPT)) {
            options.add(Keys.REQUEST_A_NEW_APPT);
        }
        // Last-minute appointments are offered only when fromHome is true, even when every type is
        // enabled.
        if (fromHome && (all || bookingTypes.contains(LAST_MINUTE_APPTS))) {
            options.add(LAST_MINUTE_APPTS);
        }

        // One option skips the chooser; no options, such as a salon enabling only last-minute
        // appointments while fromHome is false, does nothing.
        if (options.size() == 1) {
            apptOption(options.get(0), ctx, requestFor, categoryTitle, menuId);
        } else if (options.size() > 1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Choose to continue");
            // which is the index into options, in the order the options were added above.
            builder.setItems(options.toArray(new CharSequence[options.size()]), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    apptOption(options.get(which), ctx, requestFor, categoryTitle, menuId);
                }
            });
            // The chooser is built on activity, not on ctx.
            builder.create().show();
        }
    }

    private static void apptOption(String option, Context ctx, String requestFor, String categoryTitle, String menuId) {
        if (option.equals(Keys.BOOK_ONLINE)) {
            // Goes to the saved booking page, or else to bookOnline.
            bookOnlineOrPage(ctx);
        } else if (option.equals(Keys.REQUEST_A_NEW_APPT)) {
            Intent intent = new Intent(ctx, NewRequestAppointmentActivity.class);
            if (requestFor != null && requestFor.startsWith("service@")) {
                // "service@Facial" passes "Facial" as the requested service, along with the
                // category title and menu id.
                intent.putExtra("requested_service", requestFor.substring("service@".length()));
                intent.putExtra("requested_service_cat", categoryTitle);
                intent.putExtra("menu_id", menuId);
            } else if (requestFor != null && requestFor.startsWith("staff@")) {
                // "staff@" followed by a name passes that name as the stylist; any other
                // requestFor adds no extras.
                intent.putExtra("stylist_name", requestFor.substring("staff@".length()));
            }
            ctx.startActivity(intent);
        } else if (option.equals(LAST_MINUTE_APPTS)) {
            if (haveInternet(ctx)) {
                // The task shows a progress dialog and alerts on ctx, so ctx has to be an
                // Activity.
                new GetAvailableAppts(ctx).execute();
            } else {
                Utils.showIosAlert((Activity) ctx, "", "Please check your internet connection.");
            }
        }
    }

    /**
     * Shows an update prompt; Update opens the app's store page.
     */
    public static void goPlayStore(final Context context, String title, String message) {
        Utils.generateIosDialog((Activity) context, title, message, "Update", "Later",
                new CustomDialogButtonClicksListener() {
                    @Override
                    public void positiveButtonClick() {
                        // Picks the store link from the manufacturer check, then appends this
                        // app's package name.
                        String store = isKindleFire() ? AMAZON_SHARE : PLAY_STORE_SHARE;
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(store + context.getPackageName()));
                        context.startActivity(intent);
                    }

                    @Override
                    public void negativeButtonClick() {
                    }
                }, -1).show();
    }

    /**
     * Keeps the salon's location (the home screen's lat/lon) as the geofence of the specials
     * ("specialGeofence"), once the location permission is granted.
     */
    public static void setGeofenceSettings(Context context) {
        try {
            JSONObject geofence = new JSONObject();
            geofence.put("salon_id", getSalonId());
            // Reads the home screen's lat and lon at call time, so they have to be set by then.
            geofence.put("latitude", SpaHomeNav.lat);
            geofence.put("longitude", SpaHomeNav.lon);
            // Saved as JSON text under Keys.SPECIAL_GEOFENCE, replacing any earlier value.
            savePreferences(context, Keys.SPECIAL_GEOFENCE, geofence.toString());
            log("setGeofenceSettings() :: " + geofence);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Last-minute appointments: GET LASTMIN_APPTS_DYN + the saved module id ("lma") + "/", fills
     * AvailableApptList.availableApt and opens it, or tells that none were found.
     */
    public static class GetAvailableAppts extends AsyncTask<Void, Integer, String> {
        private final Context ctx;
        private ProgressDialog pd;

        public GetAvailableAppts(Context ctx) {
            this.ctx = ctx;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // show is wrapped so a failure to display the dialog is only logged and the load still
            // runs.
            pd = new CustomProgressDialog(ctx);
            pd.setMessage("Please wait...");
            try {
                pd.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(Void... voids) {
            // The module id comes from the saved "lma" key; an unsaved key gives a path with an
            // empty segment.
            String result = ServerMethod.postGetAvailableAppts(LASTMIN_APPTS_DYN + loadPreferences(ctx, "lma") + "/");
            try {
                // Cleared before parsing, so a failed or empty reply never leaves the previous
                // results on show.
                AvailableApptList.availableApt.clear();
                JSONObject jsonobject = new JSONObject(result);
                JSONArray appointmentJsonArray = jsonobject.getJSONArray("appt_list");
                // Items are added only when "msg" is "true", ignoring case; a missing "appt_list"
                // or "msg" throws and leaves the list empty.
                String msg = jsonobject.getString("msg");
                if (msg.equalsIgnoreCase("true")) {
                    for (int i = 0; i < appointmentJsonArray.length(); i++) {
                        JSONObject jObject = appointmentJsonArray.getJSONObject(i);
                        AvailableApptObj newsItem = new AvailableApptObj();
                        // getString throws on a missing key, which stops the loop; the items
                        // already added stay in the list.
                        newsItem.setAppt_id(jObject.getString("avail_appts_id"));
                        newsItem.setDate(jObject.getString("date"));
                        newsItem.setTime(jObject.getString("time"));
                        newsItem.setService(jObject.getString("service"));
                        newsItem.setWith(jObject.getString("with"));
                        newsItem.setNotes(jObject.getString("notes"));
                        AvailableApptList.availableApt.add(newsItem);
                    }
                }
            } catch (Exception e) {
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
            // An empty reply counts as a failed call; a non-empty reply with no items gives the
            // "none found" alert instead.
            if (TextUtils.isEmpty(result)) {
                Utils.showIosAlert((Activity) ctx, "Error", "Please try again later");
            } else if (AvailableApptList.availableApt.size() == 0) {
                Utils.showIosAlert((Activity) ctx, SALON_NAME, "No Last Minute Appts Found");
            } else {
                // AvailableApptList reads the shared static list filled above.
                ctx.startActivity(new Intent(ctx, AvailableApptList.class));
            }
        }
    }

    /**
     * Book Online from a staff page: loads the salon's terms (website settings, privacy_policy)
     * and shows them; Accept goes on to the booking (straight on when there are none).
     */
    public static class GetBookOnlineTerms extends AsyncTask<Void, Integer, String> {
        private final Context ctx;
        private ProgressDialog pd;

        public GetBookOnlineTerms(Context ctx) {
            this.ctx = ctx;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Same guarded progress-dialog pattern as GetAvailableAppts.
            pd = new CustomProgressDialog(ctx);
            pd.setMessage("Loading...");
            try {
                pd.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(Void... voids) {
            String terms = "";
            try {
                // Fetches this salon's website settings and takes the privacy_policy text as the
                // terms.
                JSONObject object = new JSONObject(ServerMethod.getSourceCode(WEBSITE_SETTING + SALON_ID + "/"));
                terms = object.optString(Keys.PRIVACY_POLICY);
            } catch (Exception e) {
                // Any failure, such as no reply or bad JSON, falls back to the saved
                // privacy_policy preference.
                terms = loadPreferences(ctx, Keys.PRIVACY_POLICY);
            }
            return terms;
        }

        @Override
        protected void onPostExecute(String terms) {
            super.onPostExecute(terms);
            try {
                pd.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // When there are no terms, there is nothing to accept, so the booking starts at once.
            if (TextUtils.isEmpty(terms)) {
                bookOnlineOrPage(ctx);
                return;
            }
            // Accept goes on to the booking; Cancel just closes the dialog.
            Utils.generateIosDialog((Activity) ctx, "Terms & Conditions", terms, "Accept", "Cancel",
                    new CustomDialogButtonClicksListener() {
                        @Override
                        public void positiveButtonClick() {
                            bookOnlineOrPage(ctx);
                        }

                        @Override
                        public void negativeButtonClick() {
                        }
                    }, -1).show();
        }
    }
}
