/*
 * Collects string keys and one request code used to pass and store values, together with
 * process-wide static flags. The final Strings cannot change. The static booleans and the
 * non-final Strings can be reassigned by any code and keep their new value until the process ends.
 */
package com.fenvarix.bemedispa.constants;

public class Keys {
    public static final String BOOKING_TYPES = "booking_types";
    public static final int REQUEST_APPT_REFRESH = 1;
    public static final String LAUNCH_COUNT = "LAUNCH_COUNT";
    public static final String IS_FROM_SPLASH = "IS_FROM_SPLASH";
    public static final String IS_TUTORIALS_SHOWN ="IS_TUTORIALS_SHOWN" ;

    public static final String CATEGORY_WISE_SERVICES_HM = "categoryWiseServicesHm";
    /**
     * Each IS_..._CLICKED flag starts false and is shared by all code in the process, so a value
     * set on one screen is seen by every later reader until something sets it back.
     */
    public static boolean IS_EXPERT_SOLUTIONS_CLICKED = false;
    public static boolean IS_BEFORE_AFTER_CLICKED = false;
    public static boolean IS_GALLERY_LIKE_DISLIKE_CLICKED = false;
    /**
     * Two constants are declared on this line: CLIENT_ID and SPECIAL_GEOFENCE.
     */
    public static final String CLIENT_ID = "client_id";    public static final String SPECIAL_GEOFENCE = "specialGeofence";
    public static final String REM_PUSH = "REM_PUSH";
    /**
     * The constant name differs from its lowercase value, and lookups match on the value only.
     */
    public static final String Registerationid = "registrationid";
    public static final String FROM_BOTSPOPUP = "FROM_BOTSPOPUP";
    public static boolean IS_RETAIL_HISTORY_CLICKED = false;

    public static final String URL_BEAUTY_BLOG_URL = "URL_BEAUTY_BLOG_URL";
    public static final String TYPE = "TYPE";
    public static final String FROM_PUSH = "from_push";
    public static final String CUSTOMER_ID = "customer_id";
    public static boolean IS_CLAIM_THIS_OFFER_CLICKED = false;
    public static boolean IS_BUY_THIS_FOR_ME_CLICKED = false;

    public static boolean IS_REFER_A_FRIEND_CLICKED = false;
    public static boolean IS_MIRROR_PRO_PLAN_CLICKED = false;
    public static boolean IS_REWARDS_CLICKED = false;
    public static boolean IS_GIFT_CARD_BALANCE_CLICKED = false;
    public static boolean IS_MY_ACCOUNT_CLICKED = false;
    public static boolean IS_WISH_LIST_CLICKED = false;
    public static final String PRIVACY_POLICY = "privacy_policy";
    public static final String MODULE_ID = "module_id";
    public static final String MODULE_NAME = "module_name";
    public static final String REVIEW_NAME = "reviewName";
    public static final String REVIEW_EMAIL = "reviewEmail";
    public static final String REVIEW_PASSWORD = "reviewPassword";
    public static final String REVIEW_PHONE = "reviewPhone";
    public static final String INTEGRATED_EMAIL = "integrationMail";
    public static final String INTEGRATED_PASSWORD = "integrationPwd";
    public static final String STATUS = "status";
    public static final String MSG = "msg";
    /**
     * SALON_HOURS, REQUEST_A_NEW_APPT and BOOK_ONLINE are not final, so reassigning one changes it
     * for every later use in the process.
     */
    public static String SALON_HOURS = "salonHours";
    public static String REQUEST_A_NEW_APPT ="Request a new Appt" ;
    public static String BOOK_ONLINE ="Book Online" ;
    public static final String EMAIL = "email";
    public static final String PHONE = "phone";
    public static final String ID = "id";

    public static final String REFRESH_SCROLL_SERVICE = "REFRESH_SCROLL_SERVICE";

    /**
     * AppLaunchCount holds a different string from LAUNCH_COUNT, so the two keys name separate
     * entries.
     */
    public static final String AppLaunchCount = "AppLaunchCount";
    /**
     * These SALON_ID and SLC_ID values equal Constants.IntentKeys.SALON_ID and SLC_ID, so either
     * constant reads the same entry.
     */
    public static final String SALON_ID = "salon_id";
    public static final String SLC_ID = "slc_id";
    public static final String IMAGE_PATH = "IMAGE_PATH";

    public static final String CATEGORY_ID = "categoryId";
    public static final String IMAGE = "image";
    public static final String UNIQUE_CODE = "unique_code";
    public static final String ACCEPT_FUTURE_DATE = "accept_future_date";




}
