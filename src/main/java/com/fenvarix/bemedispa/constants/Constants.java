/*
 * Holds string keys, integer codes and log prefixes shared across the app; the nested interfaces
 * group related keys, and their fields are implicitly public static final.
 */
package com.fenvarix.bemedispa.constants;

public class Constants
{

    public static final String GOTO_SPECIALS = "GOTO_SPECIALS";
    /**
     * IS_SELECTED and location_permission are not final, so any code can change them; the new
     * value lasts for the whole process, and IS_SELECTED starts as false each time the class
     * loads.
     */
    public static boolean IS_SELECTED = false;
    public static String location_permission = "location_permission";

    /**
     * The int codes here and below are all distinct, so comparing a value against them matches at
     * most one.
     */
    public static final  int PAYPAL_CONST = 1008;
    public static final  int CPAY_CONST = 1009;
    public static final  int TEST_CONST = 1010;
    public static final  int PRODUCTION_CONST = 1011;
    public static final  int STRIPE_CONST = 1013;
    public static final  int BLUEFIN_CONST = 1012;
    public static final String _22740 = "22740";
    public static final String _22741 = "22741";
    public static final String _11720 = "11720";
    public static final String DOT_PUSHPOPS = ".pushpops";
    public static final  int AUTH_NET_CONST = 1007;
    public static final  int AMEX_CONST = 4444;
    /**
     * A single semicolon, used as the separator character for service names.
     */
    public static final String SERVICE_NAMES_DELIMITER = ";";
    public static final String AUTH_TYPE = "auth_type";
    public interface PaypalTypes
    {
         String TEST = "Test";
         String LIVE = "Live";
    }
    public interface SpKeys
    {
        String SHOW_RESCHEDULE_APPT = "show_reschedule_appt";
        String SHOW_CANCEL_APPT= "show_cancel_appt";
    }
    public interface IntentKeys
    {
        String SLC_ID = "slc_id";
        String MENU_ID = "menu_id";
        String SHOW_SUB_FOOTER = "show_sub_footer";
        String SERVICE_NAME = "service_name";
        String TITLE = "title";
        String SALON_ID = "salon_id";
        String SHOW_SPLASH = "SHOW_SPLASH";
        String FROM_TEAM_MENU = "fromTeamMenu";
        String FROM_STAFF = "fromStaff";
        String SHOW_CHECK_IN = "SHOW_CHECK_IN";


    }
    /**
     * Three check-in kinds as lowercase strings; equals is case sensitive, so "Manual" would match
     * none of them.
     */
    public interface CheckInTypes
    {
        String MANUAL = "manual";
        String BEACON = "beacon";
        String GEO = "geo";

    }

    public static final  String LOYALTY_POINTS = "loyalty_points";
    public static final  String LOYALTY_ENABLED = "loyalty_enabled";
    public static final  String LOYALTY_LOGIN_TYPE = "loyalty_login_type";
    public static final  String REFERRAL_TYPES = "referrals_type";
    public static final  String REVIEW_PROMPT  = "review_prompt";
    public static final  String REVIEW_TYPE = "review_type";
    public static final  String REVIEW_ENABLED = "review_enabled";
    public static final  String GOOGLE_REVIEW_URL = "google_url";
    public static final  String YELP_REVIEW_URL = "yelp_url";
    public static final  String UNIQUE_ADDRESS = "uniqueAddress";
    public static final String ONLINE_GROUP_BOOKING = "ob_group_booking";
    public static final String REVIEW_RATING_TYPE = "rating_type";
    public static final String ONLINE_BOOKING_UI_TYPE = "ui_type";

    /**
     * Each of these four log prefixes ends in a colon and a space, so the logged value can be
     * appended directly; for example, REQUEST_URL followed by a URL reads as one line.
     */
    public static final String REQUEST_URL = "WS Call :: RequestUrl : ";
    public static final String REQUEST_PARAMS = "WS Call :: RequestParams : ";
    public static final String POSTMAN_PARAMS = "WS Call :: PostmanParams : ";
    public static final String RESPONSE = "WS Call :: Response : ";
}
