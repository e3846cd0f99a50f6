/*
 * Static helpers with no state of their own. makeServiceCall runs httpGet or httpPost on a
 * background thread. Both read the reply through readBody and return "" on any exception, so
 * listeners get either a body or "", never null. The public generateIosDialog builds every alert;
 * the showIosAlert variants wrap it in a private overload with one OK button and show it only
 * while the activity is not finishing. Preferences always go through the default shared
 * preferences of the application context.
 */
package com.fenvarix.utilslib;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvarix.utilslib.interfaces.CustomDialogButtonClicksListener;
import com.fenvarix.utilslib.interfaces.ServiceResponseListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Shared helpers of the client apps: logging, the app's one preferences store, web-service calls
 * and the iOS-style alert dialogs.
 */
public class Utils {

    private static final String TAG = "Utils";
    /** Default colour of the dialog buttons (iOS blue). */
    private static final int DEFAULT_BUTTON_COLOR = Color.parseColor("#1375e2");

    // ------------------------------------------------------------------ logging

    /**
     * Debug log under the simple class name of tag (tag may be any object, or null).
     */
    public static void log(Object tag, String message) {
        // getSimpleName is empty for anonymous classes, so the full name is used instead. For
        // example, an anonymous listener declared first in Foo logs under "Foo$1". A null tag logs
        // under "Utils" and never reaches the fallback.
        String name = tag == null ? TAG : tag.getClass().getSimpleName();
        if (TextUtils.isEmpty(name)) {
            name = tag.getClass().getName();
        }
        // A null message is logged as the text "null".
        Log.d(name, message == null ? "null" : message);
    }

    // ------------------------------------------------------------------ preferences

    /**
     * The app's one preferences store; Globals reads and writes the same one.
     */
    public static SharedPreferences getPreferences(Context context) {
        // The application context keeps the store independent of any one activity.
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    /**
     * The stored value, or "" when the key was never saved.
     */
    public static String loadPreferences(Context context, String key) {
        String value = getPreferences(context).getString(key, "");
        // The default of "" is already returned for a missing key; the null check guards the
        // getString result itself.
        return value == null ? "" : value;
    }

    public static void savePreferences(Context context, String key, String value) {
        // commit writes synchronously, so a following load sees the value at once.
        getPreferences(context).edit().putString(key, value).commit();
    }

    // ------------------------------------------------------------------ JSON

    /**
     * Maps a JSON text onto the given class with Gson; null when the text does not parse.
     */
    public static Object getSpecificVo(String json, Class<?> voClass) {
        // A new Gson per call; the caller casts the result to voClass. Any parse exception is
        // logged and turned into null.
        try {
            return new Gson().fromJson(json, voClass);
        } catch (Exception e) {
            log(null, "getSpecificVo() :: " + e);
            return null;
        }
    }

    // ------------------------------------------------------------------ web services

    /**
     * Calls url on a background thread with a progress dialog: a form POST of params when params
     * is given, a GET when it is null. The listener gets the body on the UI thread, "" on failure.
     */
    public static void makeServiceCall(final Context context, final String url, final HashMap<String, String> params,
                                       final ServiceResponseListener serviceResponseListener) {
        new AsyncTask<Void, Void, String>() {
            ProgressDialog progressDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The dialog needs a live activity window. For other contexts, or a failed show,
                // progressDialog stays null and the call simply runs without one.
                if (context instanceof Activity && !((Activity) context).isFinishing()) {
                    try {
                        progressDialog = new ProgressDialog(context);
                        progressDialog.setMessage("Loading...");
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                    } catch (Exception e) {
                        progressDialog = null;
                    }
                }
            }

            @Override
            protected String doInBackground(Void... voids) {
                // A null params map selects GET, even for an empty request; an empty map still
                // sends a POST with an empty body.
                return params == null ? httpGet(url) : httpPost(url, params);
            }

            @Override
            protected void onPostExecute(String response) {
                super.onPostExecute(response);
                if (progressDialog != null) {
                    try {
                        // Dismissing can throw if the window has gone since the call started; that
                        // is caught so the listener is still called.
                        progressDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                log(null, "makeServiceCall :: url : " + url + " :: params : " + params + " :: response : " + response);
                if (serviceResponseListener != null) {
                    // The response is "" only when httpGet or httpPost threw; an error status
                    // still delivers that error body.
                    serviceResponseListener.onServiceResponse(response);
                }
            }
        }.execute();
    }

    /** GET; the body, or "" on failure. */
    public static String httpGet(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("GET");
            return readBody(connection);
        } catch (Exception e) {
            log(null, "httpGet() :: " + url + " :: " + e);
            // The finally block disconnects on both the success and failure paths.
            return "";
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Form POST (UTF-8); the body, or "" on failure. */
    public static String httpPost(String url, Map<String, String> params) {
        HttpURLConnection connection = null;
        try {
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                // Keys and values are form-encoded and a null value becomes an empty field. For
                // example, {a: "x y", b: null} gives "a=x+y&b=" (HashMap order is not fixed).
                form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            }
            byte[] bytes = form.toString().getBytes("UTF-8");
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream os = connection.getOutputStream();
            os.write(bytes);
            // The body is written and the stream closed before readBody asks for the response
            // code.
            os.close();
            return readBody(connection);
        } catch (Exception e) {
            log(null, "httpPost() :: " + url + " :: " + e);
            return "";
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String readBody(HttpURLConnection connection) throws Exception {
        // Statuses of 400 and up are read from the error stream, so the caller gets the server's
        // error body instead of an exception. A null stream gives "".
        InputStream in = connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream();
        if (in == null) {
            return "";
        }
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            // readLine drops line breaks, so lines are joined with nothing between them: a reply
            // "a\nb" comes back as "ab".
            sb.append(line);
        }
        reader.close();
        return sb.toString();
    }

    // ------------------------------------------------------------------ dialogs

    public static void showIosAlert(Activity activity, String title, String message) {
        // -1 selects the default button colour.
        showIosAlert(activity, title, message, -1);
    }

    public static void showIosAlert(Activity activity, String title, String message, int textColor) {
        // A finishing activity cannot show a dialog.
        if (activity != null && !activity.isFinishing()) {
            try {
                // The dialog has a single OK button that only closes it, since
                // finishCurrentActivity is false here.
                generateIosDialog(activity, title, message, false, textColor).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** Shows the alert; OK closes the activity. */
    public static void showIosAlertAndGoBack(Activity activity, String title, String message) {
        showIosAlertAndGoBack(activity, title, message, true);
    }

    /** Shows the alert; OK closes the activity only when finishCurrentActivity is true. */
    public static void showIosAlertAndGoBack(Activity activity, String title, String message, boolean finishCurrentActivity) {
        if (activity != null && !activity.isFinishing()) {
            try {
                // The exception covers a window that cannot be added; the alert is then skipped
                // and only the stack trace is printed.
                generateIosDialog(activity, title, message, finishCurrentActivity, -1).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static Dialog generateIosDialog(final Activity activity, String title, String message,
                                            final boolean finishCurrentActivity, int textColor) {
        // A null negative text gives a one-button dialog; the listener finishes the activity on OK
        // only when asked to.
        return generateIosDialog(activity, title, message, "OK", null, new CustomDialogButtonClicksListener() {
            @Override
            public void positiveButtonClick() {
                if (finishCurrentActivity) {
                    activity.finish();
                }
            }

            @Override
            public void negativeButtonClick() {
            }
        }, textColor);
    }

    /**
     * An iOS-style dialog: title (hidden when empty), centred message, then the positive button and,
     * when negativeButtonText is not null, the negative one. textColor is a colour resource id for
     * the buttons, or -1 for the default blue. Only the buttons close it. The caller shows it.
     */
    public static Dialog generateIosDialog(Activity activity, String title, String message,
                                           String positiveButtonText, String negativeButtonText,
                                           final CustomDialogButtonClicksListener listener, int textColor) {
        // The custom root view is the whole content, so the platform title bar is removed.
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        int pad = dp(activity, 16);
        // textColor is resolved as a resource id through getColor; only -1 selects the default.
        int buttonColor = textColor == -1 ? DEFAULT_BUTTON_COLOR : activity.getResources().getColor(textColor);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        TextView tvTitle = new TextView(activity);
        tvTitle.setText(title);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tvTitle.setPadding(pad, pad, pad, 0);
        if (TextUtils.isEmpty(title)) {
            // An empty or null title is hidden, leaving the message at the top.
            tvTitle.setVisibility(View.GONE);
        }
        root.addView(tvTitle);

        TextView tvMessage = new TextView(activity);
        tvMessage.setText(message);
        tvMessage.setGravity(Gravity.CENTER);
        tvMessage.setTextColor(Color.BLACK);
        tvMessage.setPadding(pad, pad, pad, pad);
        root.addView(tvMessage);

        View line = new View(activity);
        line.setBackgroundColor(Color.LTGRAY);
        // A one-pixel separator between the message and the button row; its height is in pixels,
        // not dp.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // The negative button comes first, on the left, followed by a one-pixel vertical divider.
        // Both buttons have weight 1, so each takes half the row, or the positive one fills it
        // alone.
        if (negativeButtonText != null) {
            TextView tvNo = button(activity, negativeButtonText, buttonColor, pad);
            tvNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the listener runs, so a listener that
                    // finishes the activity does not leave the dialog attached to it.
                    dialog.dismiss();
                    if (listener != null) {
                        listener.negativeButtonClick();
                    }
                }
            });
            buttons.addView(tvNo, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            View divider = new View(activity);
            divider.setBackgroundColor(Color.LTGRAY);
            buttons.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        TextView tvYes = button(activity, positiveButtonText, buttonColor, pad);
        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.positiveButtonClick();
                }
            }
        });
        buttons.addView(tvYes, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        dialog.setContentView(root);
        if (dialog.getWindow() != null) {
            // Full width with a transparent window background, so only the white root shows.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Back and outside taps are ignored; the buttons are the only way to close it.
        dialog.setCancelable(false);
        return dialog;
    }

    private static TextView button(Context context, String text, int color, int pad) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(color);
        tv.setPadding(pad, pad, pad, pad);
        tv.setClickable(true);
        return tv;
    }

    private static int dp(Context context, int dp) {
        // Rounds to the nearest pixel by adding 0.5 before truncating. For example, 16 dp at
        // density 2.625 gives 42.0 + 0.5 = 42.5, truncated to 42.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
