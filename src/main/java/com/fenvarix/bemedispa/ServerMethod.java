/*
 * Provides the app's calls to its web services. Each request is a form-encoded POST, except
 * getSourceCode and postGetAvailableAppts, which send GETs. Each method builds a list of
 * name/value pairs, sends it and returns the response body as a string. Most methods use a fresh
 * Apache DefaultHttpClient with a UTF-8 UrlEncodedFormEntity and read the body through
 * generateString; prodCheckout, doStripePayment, getOrdersList and postOrder go through postParams
 * and getQuery on HttpURLConnection instead. The synchronous methods do their network I/O on the
 * caller's thread, which on Android must not be the main thread, and mostly report failure as an
 * empty string. makeServiceCall, makeServiceCallWithoutProgress and Alllatlongs run the same kind
 * of POST in an AsyncTask and pass the body to a ServiceResponseListener on the main thread, while
 * getUdid and maskPasswords supply the device token and a log-ready copy of the parameters.
 */
package com.fenvarix.bemedispa;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.customviews.CustomProgressDialog;
import com.fenvarix.bemedispa.nearables.interfaces.ServiceResponseListener;
import com.fenvarix.utilslib.Utils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.json.JSONObject;

/**
 * Declares no fields, so any instance is as good as another; callers need an instance only to
 * reach the non-static methods such as postData(Activity, ...), editAppt or IrisLogin, and all
 * shared values come from Globals.
 */
public class ServerMethod {


    /**
     * Sends a GET and joins the body's lines with no separator, so a body of "a" then "b" on two
     * lines comes back as "ab"; generateString instead keeps a newline after each line. On any
     * exception the partly read text is dropped and "" is returned, and the URL and the result are
     * passed to Globals.logWsDetails with a null parameter list either way.
     */
    public static String getSourceCode(
            String pageURL) {

        String html = "";
        // A new client is created for every call, so nothing held by a client, such as its cookie
        // store, carries over from one request to the next.
        HttpClient client = new DefaultHttpClient();

        HttpGet request = new HttpGet(pageURL);

        InputStream ips;

        Log.d("Server Response", pageURL);
        try {
            HttpResponse response = client.execute(request);

            HttpEntity entity = response.getEntity();
            ips = entity.getContent();

            // No charset is given, so the reader decodes with the platform default charset rather
            // than one taken from the response headers.
            BufferedReader reader = new BufferedReader(new InputStreamReader(ips));

            StringBuilder sb = new StringBuilder();

            String line = null;
            // readLine strips line terminators and nothing is appended between lines, which is why
            // multi-line bodies come back joined.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            ips.close();
            html = sb.toString();

            Log.d("Server Response", html);
        } catch (Exception ex) {
            Log.d("EX", ex.getMessage());
        }

        // Runs after the try, so a failed request is still logged, with html still "".
        Globals.logWsDetails(pageURL,null,html);

        return html;
    }

    /**
     * POSTs paramsHm in the background and hands the body to the listener on the main thread. When
     * Globals.haveInternet reports no connection, nothing is sent and the listener is never
     * called, so a caller waiting on the callback simply gets nothing. A null paramsHm throws
     * inside the try, so the listener then receives "" as if the server had replied with nothing.
     */
    public static void makeServiceCallWithoutProgress(final Context activityContext, final String url, final HashMap<String, String> paramsHm,
                                                      final ServiceResponseListener serviceResponseListener) {

        // The connectivity check runs on the calling thread before the task is built, so its
        // answer reflects the moment of the call, not the moment the request goes out.
        if (Globals.haveInternet(activityContext)) {

            // The anonymous task captures url, paramsHm and the listener as final locals; changes
            // the caller makes to the map after this call may still be seen when doInBackground
            // reads it.
            AsyncTask<Void, Void, String> callService = new AsyncTask<Void, Void, String>() {

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(Void... params) {
                    // Runs on a background thread, so blocking on the network here does not freeze
                    // the UI.
                    String s = "";
                    HttpClient httpClient = new DefaultHttpClient();
                    HttpPost httpPost = new HttpPost(url);
                    try {
                        // The initial capacity of 1 is only a sizing hint; the list grows as each
                        // pair is added.
                        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
                                1);
                        // HashMap iteration order is unspecified, so the fields reach the server
                        // in no fixed order and a caller must not depend on their position.
                        Iterator<Entry<String, String>> it = paramsHm
                                .entrySet().iterator();
                        while (it.hasNext()) {
                            Map.Entry<String, String> pair = it.next();
                            nameValuePairs.add(new BasicNameValuePair(pair
                                    .getKey(), pair.getValue()));
                        }
                        // UrlEncodedFormEntity percent-encodes each name and value in UTF-8 and
                        // joins them with '&', so non-ASCII text such as accented names survives
                        // the trip.
                        httpPost.setEntity(new UrlEncodedFormEntity(
                                nameValuePairs, HTTP.UTF_8));

                        HttpResponse response = httpClient.execute(httpPost);
                        // A response with no entity makes getEntity return null, and the resulting
                        // NullPointerException is caught below like any network error.
                        s = generateString(response.getEntity().getContent());
                        Log.d("Server response", s);
                        Globals.logWsDetails(url,nameValuePairs,s);
                    } catch (Exception e) {
                        // Network, encoding and parsing failures all collapse to "", which the
                        // listener cannot tell apart from a server that answered with an empty
                        // body.
                        s = "";
                    }
                    return s;
                }

                @Override
                protected void onPostExecute(String s) {
                    super.onPostExecute(s);
                    // Globals.log receives the task object itself as its first argument.
                    Globals.log(this, "s : " + s);
                    // onPostExecute runs on the main thread, so the listener may touch views
                    // directly; it is called on success and on failure alike.
                    serviceResponseListener.onServiceResponse(s);
                }

            };
            // With the default executor on current Android versions, execute() queues tasks one at
            // a time on a shared background thread, so a slow call here delays every later
            // AsyncTask in the app.
            callService.execute();
        }
    }

    /**
     * Instance method that posts salon_id, slc_id and client_id for a check-in, and adds beacon
     * ids when a major is given. It blocks until the reply arrives, returns the body, and returns
     * "" on any exception.
     */
    public String manualCheckIn(String url, String salon_id, String slc_id,
                                String client_id, String major, String minor) {
        String s = "";
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(url);
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
            nameValuePairs.add(new BasicNameValuePair("salon_id", salon_id));
            nameValuePairs.add(new BasicNameValuePair("slc_id", slc_id));
            nameValuePairs.add(new BasicNameValuePair("client_id", client_id));
            // Beacon ids are only sent when the check-in came from a beacon
            if (major != null) {
                nameValuePairs.add(new BasicNameValuePair("major", major));
                nameValuePairs.add(new BasicNameValuePair("minor", minor));
            }
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
                    HTTP.UTF_8));
            // The request runs on the calling thread; the method must be called off the main
            // thread.
            HttpResponse response = httpClient.execute(httpPost);
            s = generateString(response.getEntity().getContent());

            Globals.logWsDetails(url,nameValuePairs,s);
        } catch (Exception e) {
            s = "";
        }
        return s;
    }

    /**
     * Gathers the salon id from Globals.getSalonId and the reviewer's email and name from stored
     * preferences under the keys "reviewEmail" and "reviewName", so those preferences must be
     * saved before this call for the server to receive them. Returns the body, or "" on failure.
     */
    public static String insertBehaviourRewards(String url, Context activityContext,
                                                String behavior) {
        String s = "";
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(url);
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
            nameValuePairs.add(new BasicNameValuePair("salon_id", Globals.getSalonId()));
            // Preferences are read at call time, so a value saved after the call started is not
            // picked up.
            nameValuePairs.add(new BasicNameValuePair("email",
                    Globals.loadPreferences(activityContext, "reviewEmail")));
            nameValuePairs.add(new BasicNameValuePair("client_name",
                    Globals.loadPreferences(activityContext, "reviewName")));
            nameValuePairs.add(new BasicNameValuePair("behavior", behavior));
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
                    HTTP.UTF_8));
            HttpResponse response = httpClient.execute(httpPost);
            s = generateString(response.getEntity().getContent());

            Globals.logWsDetails(url,nameValuePairs,s);
        } catch (Exception e) {
            s = "";
        }
        return s;
    }

    /**
     * Instance-level route to the static getSourceCode for callers that already hold a
     * ServerMethod.
     */
    public String methodGetSourceCode(String pageURL) {

        return getSourceCode(pageURL);
    }

    /**
     * Posts userName under the field "email" and returns the body. The empty catch leaves s at "",
     * so any failure returns "" with nothing logged; activityContext is accepted but never read.
     */
    public static String postFB(Context activityContext, String url,
                                String userName) {
        String s = "";
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(url);
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
            nameValuePairs.add(new BasicNameValuePair("email", userName));
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
                    HTTP.UTF_8));
            HttpResponse response = httpClient.execute(httpPost);
            s = generateString(response.getEntity().getContent());
            Log.d("Server response", s);
        } catch (Exception e) {
        }


        return s;
    }

    /**
     * Sends uniqueAddress and returns nothing: the reply is read only to log it, and because the
     * catch is empty and the return type is void, a caller has no way to learn whether the post
     * reached the server.
     */
    public static void postAndroidId(String url,
                                     String uniqueAddress) {
        String s = "";
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(url);
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
            nameValuePairs.add(new BasicNameValuePair("uniqueAddress", uniqueAddress));
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
                    HTTP.UTF_8));
            HttpResponse response = httpClient.execute(httpPost);
            // Reading through generateString also closes the response stream, which releases the
            // connection.
            s = generateString(response.getEntity().getContent());
            Log.d("Server response", s);
        } catch (Exception e) {
        }
    }

    /**
     * Posts an slc id and a client id and returns the body, or "" when anything throws.
     */
    public static String getClientRefInfo(Context activityContext, String url,
                                  String slc_id,String clientid) {
        String s = "";
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(url);
        // On Android, System.out is routed to logcat, so this URL appears there alongside the
        // Log.d output.
        System.out.println("url: " + url);
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
            // These field names are capitalised, SlcId and ClientId, unlike the slc_id used by
            // most other calls here; the server's keys must match exactly.
            nameValuePairs.add(new BasicNameValuePair("SlcId", slc_id));
            nameValuePairs.add(new BasicNameValuePair("ClientId", clientid));
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
                    HTTP.UTF_8));
            System.out.println("nameValuePairs " + nameValuePairs.toString());
            HttpResponse response = httpClient.execute(httpPost);
            s = generateString(response.getEntity().getContent());
            Log.d("Server response", s);
        } catch (Exception e) {
        }


        return s;
    }
    /**
     * Posts a single email field and returns the reply; failures are swallowed and give "".
     */
    public static String postNewsLetter(Context activityContext, String url,
                                        String email) {
        String s = "";
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(url);
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
            nameValuePairs.add(new BasicNameValuePair("email", email));
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
                    HTTP.UTF_8));
            HttpResponse response = httpClient.execute(httpPost);
            s = generateString(response.getEntity().getContent());
            Log.d("Server response", s);
        } catch (Exception e) {
        }
        return s;
    }

    /**
     * Posts product, slc and staff ids, logs the exchange through Globals.logWsDetails, and
     * returns the body or "" on failure.
     */
    public static String pickProd(String url,
                                  String product_id, String slc_id,String staff_id) {
        String s = "";
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(url);
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
            nameValuePairs.add(new BasicNameValuePair("product_id", product_id));
            nameValuePairs.add(new BasicNameValuePair("slc_id", slc_id));
            nameValuePairs.add(new BasicNameValuePair("staff_id", staff_id));
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
                    HTTP.UTF_8));
            HttpResponse response = httpClient.execute(httpPost);
            s = generateString(response.getEntity().getContent());
            Log.d("Server response", s);

            Globals.logWsDetails(url,nameValuePairs,s);
        } catch (Exception e) {
            s = "";
        }
        return s;
    }

    /**
     * Posts one slc_id field and returns the body; the empty catch means any failure yields "".
     */
    public static String postMembership(String url,
                                        String slc_id) {
        String s = "";
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(url);
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
            nameValuePairs.add(new BasicNameValuePair("slc_id", slc_id));
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
                    HTTP.UTF_8));
            HttpResponse response = httpClient.execute(httpPost);
            s = generateString(response.getEntity().getContent());
            Log.d("Server response", s);
        } catch (Exception e) {
        }


        return s;
    }

    /**
     * Posts slc_id together with the datetime text exactly as the caller formatted it; no date
     * parsing or formatting happens here. Returns the body or "".
     */
    public static String pickAllProds(String url,
                                      String slc_id,String datetime) {
        String s = "";
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(url);
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
            nameValuePairs.add(new BasicNameValuePair("slc_id", slc_id));
            nameValuePairs.add(new BasicNameValuePair("datetime", datetime));
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
                    HTTP.UTF_8));
            HttpResponse response = httpClient.execute(httpPost);
            s = generateString(response.getEntity().getContent());
            Log.d("Server response", s);

            Globals.logWsDetails(url,nameValuePairs,s);
        } catch (Exception e) {
            s = "";
        }


        return s;
    }

    /**
     * Posts userName as login_email and returns the reply, or "" on any failure; the pair list and
     * reply are also handed to Globals.logWsDetails.
     */
    public static String getPassword(Context activityContext, String url,
                                     String userName) {
        String s = "";
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(url);
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
            nameValuePairs.add(new BasicNameValuePair("login_email", userName));
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
                    HTTP.UTF_8));
            HttpResponse response = httpClient.execute(httpPost);
            s = generateString(response.getEntity().getContent());
            Log.d("Server response", s);

            Globals.logWsDetails(url,nameValuePairs,s);
        } catch (Exception e) {
            s = "";
        }
        ;

        return s;
    }

    /**
     * Posts slc_id, returns the reply, and returns "" if anything throws; activityContext is not
     * read.
     */
    public static String getStylist(Context activityContext, String url,
                                    String slc_id) {
        String s = "";
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(url);
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
            nameValuePairs.add(new BasicNameValuePair("slc_id", slc_id));
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
                    HTTP.UTF_8));
            HttpResponse response = httpClient.execute(httpPost);
            s = generateString(response.getEntity().getContent());
            Log.d("Server response", s);

            Globals.logWsDetails(url,nameValuePairs,s);
        } catch (Exception e) {
            s = "";
        }
        ;

        return s;
    }

    /**
     * Logs url, major and minor together on one line, then posts major under the field name
     * clientId and returns the body, or "" after logging the exception message.
     */
    public static String getServiceType(String url, String major, String minor) {
        Log.d("url          ", url + " " + major + " " + minor);
        String s = "";
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(url);
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
            nameValuePairs.add(new BasicNameValuePair("clientId", major));
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
                    HTTP.UTF_8));

            HttpResponse response = httpClient.execute(httpPost);
            s = generateString(response.getEntity().getContent());
            Globals.logWsDetails(url,nameValuePairs,s);
        } catch (Exception e) {
            Log.d("Server response error", e.getMessage());
            s = "";
        }

        return s;
    }

    /**
     * Posts the service id under service_iid and the salon id from Globals.SALON_ID. Both are
     * built with "" +, which turns any type into text; a null serviceId becomes the four letters
     * "null".
     */
    public static String getServiceProviders(String url, String serviceId) {
        String s = "";
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(url);
        try {
            // Add your data
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
                    1);
            // String concatenation with "" means a null value is never passed on as null; it is
            // sent as the literal text "null".
            nameValuePairs.add(new BasicNameValuePair("service_iid", ""
                    + serviceId));
            nameValuePairs
                    .add(new BasicNameValuePair("salon_id", "" + Globals.SALON_ID));
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
                    HTTP.UTF_8));

            Log.d("VRV", "url parameters   !!!!!!!!"
                    + nameValuePairs.toString());
            Log.d("VRV", "url  !!!!!!!!" + url);

            // Execute HTTP Post Request
            HttpResponse response = httpClient.execute(httpPost);
            s = generateString(response.getEntity().getContent());
            Log.d("VRV", "response!!!!!!!!" + s);

            Globals.logWsDetails(url,nameValuePairs,s);

        } catch (Exception e) {
            s = "";
        }

        return s;
    }

    /**
     * Every value is prefixed with "", so a null argument is sent as the text "null" rather than
     * dropped; for example, a null clientId puts ClientId=null in the body. Returns the body, or
     * "" on any exception.
     */
    public static String getbookingTimings(String url, String empIds,
                                           String serviceId, String fromdate, String todate, String timezone,
                                           String postdatetime, String closeTime, String openTime, String clientId) {
        String s = "";
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(url);
        try {
            // Add your data
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
                    1);
            nameValuePairs.add(new BasicNameValuePair("EmployeeIds", "" + empIds));
            nameValuePairs.add(new BasicNameValuePair("ServiceIds", ""
                    + serviceId));
            nameValuePairs.add(new BasicNameValuePair("FromDate", "" + fromdate));
            nameValuePairs.add(new BasicNameValuePair("ToDate", "" + todate));
            nameValuePairs.add(new BasicNameValuePair("Time", "" + postdatetime));
            nameValuePairs.add(new BasicNameValuePair("Date", "" + timezone));
            nameValuePairs.add(new BasicNameValuePair("FromTime", "" + closeTime));
            nameValuePairs.add(new BasicNameValuePair("ToTime", "" + openTime));
            nameValuePairs.add(new BasicNameValuePair("ClientId", "" + clientId));
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
                    HTTP.UTF_8));

            Log.d("VRV", "url parameters   !!!!!!!!"
                    + nameValuePairs.toString());
            Log.d("VRV", "url  !!!!!!!!" + url);

            // Execute HTTP Post Request
            HttpResponse response = httpClient.execute(httpPost);
            s = generateString(response.getEntity().getContent());
            Log.d("VRV", "response!!!!!!!!" + s);

            Globals.logWsDetails(url,nameValuePairs,s);

        } catch (Exception e) {
            s = "";
        }

        return s;
    }


    /**
     * Sends the same fields as getbookingTimings and then adds salon_id and slc_id. salon_id is an
     * int turned into decimal text, so 42 becomes "42".
     */
    public static String getbookingTimings1(String url, String empIds,
                                            String serviceId, String fromdate, String todate, String timezone,
                                            String postdatetime, String closeTime, String openTime, String clientId, String slcId, int salon_id) {
        String s = "";
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(url);
        try {
            // Add your data
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
                    1);
            nameValuePairs.add(new BasicNameValuePair("EmployeeIds", "" + empIds));
            nameValuePairs.add(new BasicNameValuePair("ServiceIds", ""
                    + serviceId));
            nameValuePairs.add(new BasicNameValuePair("FromDate", "" + fromdate));
            nameValuePairs.add(new BasicNameValuePair("ToDate", "" + todate));
            nameValuePairs.add(new BasicNameValuePair("Time", "" + postdatetime));
            nameValuePairs.add(new BasicNameValuePair("Date", "" + timezone));
            nameValuePairs.add(new BasicNameValuePair("FromTime", "" + closeTime));
            nameValuePairs.add(new BasicNameValuePair("ToTime", "" + openTime));
            nameValuePairs.add(new BasicNameValuePair("ClientId", "" + clientId));
            nameValuePairs.add(new BasicNameValuePair("salon_id", Integer.toString(salon_id)));
            // slcId is added without the "" prefix, so unlike the fields above it is not turned
            // into the text "null".
            nameValuePairs.add(new BasicNameValuePair("slc_id", slcId));
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
                    HTTP.UTF_8));

            Log.d("VRV", "url parameters   !!!!!!!!"
                    + nameValuePairs.toString());
            Log.d("VRV", "url  !!!!!!!!" + url);

            // Execute HTTP Post Request
            HttpResponse response = httpClient.execute(httpPost);
            s = generateString(response.getEntity().getContent());
            Log.d("VRV", "response!!!!!!!!" + s);

            Globals.logWsDetails(url,nameValuePairs,s);

        } catch (Exception e) {
            s = "";
        }

        return s;
    }

    /**
     * Posts slc_id and category_iid, logs both the inputs and the reply, and returns the body, or
     * "" after logging the exception message.
     */
    public static String getServicesub(String url, String slc_id, String category_iid) {
        Log.d("Server sub", url + " " + slc_id + " " + category_iid);
        String s = "";
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(url);
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
            nameValuePairs.add(new BasicNameValuePair("slc_id", slc_id));
            nameValuePairs.add(new BasicNameValuePair("category_iid", category_iid));
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
                    HTTP.UTF_8));
            HttpResponse response = httpClient.execute(httpPost);
            s = generateString(response.getEntity().getContent());
            Log.d("Server response sub", s);
        } catch (Exception e) {
            Log.d("Server response error sub", e.getMessage());
            s = "";
        }

        return s;
    }

    /**
     * Posts name, email, phone, promotion and the caller-chosen action, and returns the body or ""
     * on failure. The log line just before includes the contact details passed in.
     */
    public static String claimThisOffer(String url, String name, String email,
                                        String phone, String promotion, String action) {
        Log.d("Server sub", url + " " + name + " " + email + " " + phone + " " + promotion);
        String s = "";
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(url);
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
            nameValuePairs.add(new BasicNameValuePair("name", name));
            nameValuePairs.add(new BasicNameValuePair("email", email));
            nameValuePairs.add(new BasicNameValuePair("phone", phone));
            nameValuePairs.add(new BasicNameValuePair("promotion", promotion));
            nameValuePairs.add(new BasicNameValuePair("action", action));
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
                    HTTP.UTF_8));
            HttpResponse response = httpClient.execute(httpPost);
            s = generateString(response.getEntity().getContent());
            Log.d("Server response sub", s);
        } catch (Exception e) {
            Log.d("Server response error sub", e.getMessage());
            s = "";
        }

        return s;
    }


    /**
     * Instance method that adds an appointment. It returns true only when the body contains the
     * exact, case-sensitive substring "Inserted". Any other reply, a network error or an exception
     * all give false, so the caller cannot tell a refusal from a failure.
     */
    public boolean postData(Activity activityContext, String url,
                            String name, String email, String phone, String service,
                            String appdate, String info, String stylist) {
        String s = "";
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(url);
        Log.d("Trying to send", "Trying to send data");

        try {

            // Add your data
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
                    1);
            // action is fixed to "Add" here; editAppt sends "Edit" for changes.
            nameValuePairs.add(new BasicNameValuePair("action", "Add"));
            nameValuePairs.add(new BasicNameValuePair("name", name));
            nameValuePairs.add(new BasicNameValuePair("email", email));
            nameValuePairs.add(new BasicNameValuePair("phone", phone));
            nameValuePairs.add(new BasicNameValuePair("service", service));
            nameValuePairs.add(new BasicNameValuePair("appdate", appdate));
            nameValuePairs.add(new BasicNameValuePair("info", info));
            nameValuePairs.add(new BasicNameValuePair("user_device_type",
                    "Android"));
            nameValuePairs.add(new BasicNameValuePair("service_providers",
                    stylist));

            // getUdid returns Globals.RegistrationId when it is set and a device id otherwise, so
            // the udid sent for the same device can change once a registration id arrives.
            nameValuePairs.add(new BasicNameValuePair("udid",
                    getUdid(activityContext)));

            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
                    HTTP.UTF_8));

            // Execute HTTP Post Request
            HttpResponse response = httpClient.execute(httpPost);
            s = generateString(response.getEntity().getContent());
            Log.d("Server response", s);
            // contains rather than equals is needed because generateString leaves a trailing
            // newline on the body.
            if (s.contains("Inserted")) {
                return true;
            }

        } catch (Exception e) {
        }
        return false;

    }


    /**
     * Instance method that posts email, zipcode and token to the fixed
     * Globals.INTEGRATION_APPT_LIST rather than to a caller-supplied URL. Returns the body, or ""
     * when anything throws.
     */
    public String postLogin(String username, String password, String token) {
        String s = "";
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(Globals.INTEGRATION_APPT_LIST);
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
            nameValuePairs.add(new BasicNameValuePair("email", username));
            nameValuePairs.add(new BasicNameValuePair("zipcode", password));
            nameValuePairs.add(new BasicNameValuePair("token", token));
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
                    HTTP.UTF_8));
            HttpResponse response = httpClient.execute(httpPost);
            s = generateString(response.getEntity().getContent());
            Log.d("Server response", s);
        } catch (Exception e) {
        }
        ;
        return s;
    }


    /**
     * The type argument picks one credential group: 1 adds login_email and login_password, 2 adds
     * login_fb, 3 adds login_google and 4 adds login_twitter. Any other value sends only type and
     * token. Returns the body, or "" on failure.
     */
    public String IrisLogin(Activity activityContext, int type,
                            String email, String phone, String facebook, String google, String twitter) {
        String s = "";
        HttpClient httpClient = new DefaultHttpClient();
        String url = Globals.INTEGRATION_USERLOGIN;
        HttpPost httpPost = new HttpPost(url);
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
            nameValuePairs.add(new BasicNameValuePair("type", "" + type));
            // Called while the list holds only the type pair and with a null URL, so this log
            // entry carries no credentials.
            Globals.logWsDetails(null,nameValuePairs,null);
            if (type == 1) {
                nameValuePairs.add(new BasicNameValuePair("login_email", email));
                nameValuePairs
                        .add(new BasicNameValuePair("login_password", phone));
            } else if (type == 2) {
                nameValuePairs
                        .add(new BasicNameValuePair("login_fb", facebook));
            } else if (type == 3) {
                nameValuePairs.add(new BasicNameValuePair("login_google",
                        google));
            } else if (type == 4) {
                nameValuePairs.add(new BasicNameValuePair("login_twitter",
                        twitter));
            }

            // The token is always appended last, after whichever credential pairs the type
            // selected.
            nameValuePairs.add(new BasicNameValuePair("token",
                    getUdid(activityContext)));
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
                    HTTP.UTF_8));
            HttpResponse response = httpClient.execute(httpPost);
            s = generateString(response.getEntity().getContent());
            Log.d("Server response", s);

            // The request itself was sent with the real values; only the copy handed to the logger
            // has any field whose name contains "password" replaced with "****".
            Globals.logWsDetails(url,maskPasswords(nameValuePairs),s);

        } catch (Exception e) {
            s = "";
        }
        ;

        return s;
    }


    /**
     * Instance method that posts slc_id with the token from getUdid, logs the exchange, and
     * returns the body or "".
     */
    public String getSlcAppts(Activity activityContext, String url,
                              String slcid) {
        String s = "";
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(url);
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
            nameValuePairs.add(new BasicNameValuePair("slc_id", slcid));
            nameValuePairs.add(new BasicNameValuePair("token",
                    getUdid(activityContext)));
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
                    HTTP.UTF_8));
            HttpResponse response = httpClient.execute(httpPost);
            s = generateString(response.getEntity().getContent());
            Log.d("Server response", s);

            Globals.logWsDetails(url,nameValuePairs,s);

        } catch (Exception e) {
            s = "";
        }


        return s;
    }

    /**
     * Posts name, phone and email and returns the body; the empty catch makes any failure return
     * "".
     */
    public static String postAddAppt(String url, String name,
                                     String phone, String email) {
        String s = "";
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(url);
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
            nameValuePairs.add(new BasicNameValuePair("name", name));
            nameValuePairs.add(new BasicNameValuePair("phone", phone));
            nameValuePairs.add(new BasicNameValuePair("email", email));

            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
                    HTTP.UTF_8));
            HttpResponse response = httpClient.execute(httpPost);
            s = generateString(response.getEntity().getContent());
            Log.d("Server response", s);
        } catch (Exception e) {
        }


        return s;
    }

    /**
     * Posts a single pair whose field name is "email" and returns the body, or "" when anything
     * throws.
     */
    public static String postGetRefList(String url, String ref_code) {
        String s = "";
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(url);
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
            nameValuePairs.add(new BasicNameValuePair("email", ref_code));
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
                    HTTP.UTF_8));
            HttpResponse response = httpClient.execute(httpPost);
            s = generateString(response.getEntity().getContent());
            Log.d("Server response", s);
        } catch (Exception e) {
        }


        return s;
    }

    /**
     * Sends a GET despite the name, and joins the body's lines with no separator just like
     * getSourceCode. After a failure it logs the exception message and returns "", and it passes
     * the result to Globals.logWsDetails only on success.
     */
    public static String postGetAvailableAppts(String url) {
        String s = "";
        HttpClient httpClient = new DefaultHttpClient();
        HttpGet httpGet = new HttpGet(url);

        InputStream ips;

        try {
            HttpResponse response = httpClient.execute(httpGet);

            HttpEntity entity = response.getEntity();
            ips = entity.getContent();

            BufferedReader reader = new BufferedReader(new InputStreamReader(ips));

            StringBuilder sb = new StringBuilder();

            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            ips.close();

            s = sb.toString();

            Globals.logWsDetails(url,null,s);

        } catch (Exception e){
            Log.d("EX", e.getMessage());
        }

        return s;
    }

    /**
     * Instance method that posts email and zipcode to the fixed Globals.IRIS_APT, logs the
     * exchange against that same URL, and returns the body or "".
     */
    public String postIrisLogin(String email, String zipcode) {
        String s = "";
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(Globals.IRIS_APT);
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
            nameValuePairs.add(new BasicNameValuePair("email", email));
            nameValuePairs.add(new BasicNameValuePair("zipcode", zipcode));
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
                    HTTP.UTF_8));
            HttpResponse response = httpClient.execute(httpPost);
            s = generateString(response.getEntity().getContent());
            Globals.logWsDetails(Globals.IRIS_APT,nameValuePairs,s);
        } catch (Exception e) {
            s = "";
        }
        ;

        return s;
    }

    /**
     * Posts one email field and returns the body; the empty catch turns any failure into "".
     */
    public static String postReferedList(String url, String email) {
        String s = "";
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(url);
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
            nameValuePairs.add(new BasicNameValuePair("email", email));
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
                    HTTP.UTF_8));
            HttpResponse response = httpClient.execute(httpPost);
            s = generateString(response.getEntity().getContent());
        } catch (Exception e) {
        }
        ;

        return s;
    }

    /**
     * Reads the stream to its end as text in the platform default charset and returns it. Every
     * line, the last one included, gets a "\n" appended, so a body of "ok" returns "ok\n"; callers
     * comparing with equals must trim first, while contains checks are unaffected. A read error is
     * printed and whatever was read so far is returned.
     */
    public static String generateString(InputStream stream) {

        InputStreamReader reader = new InputStreamReader(stream);
        BufferedReader bufferedReader = new BufferedReader(reader);
        StringBuilder stringBuilder = new StringBuilder();

        String line = null;
        try {
            while ((line = bufferedReader.readLine()) != null) {
                // Concatenating line + "\n" builds an extra String per line before appending; the
                // result is the same as two separate appends.
                stringBuilder.append(line + "\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The stream is closed after reading, even when the read failed, so callers must not read
        // it again; a null stream throws from the reader constructor before this point.
        try {
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return stringBuilder.toString();
    }


    /**
     * Asynchronous POST like makeServiceCall, with a progress dialog while it runs and an alert
     * when offline. When offline it casts activityContext to Activity for the alert; a
     * non-Activity context makes the cast throw, which is caught and printed, and in that case the
     * listener is never called. Unlike the other async helpers, a null paramsHm is allowed and
     * sends an empty form.
     */
    public static void Alllatlongs(final Context activityContext, final String url, final HashMap<String, String> paramsHm,
                                   final ServiceResponseListener serviceResponseListener) {

        if (!Globals.haveInternet(activityContext)) {
            try {
                // The alert replaces the request entirely; no task is created on this path.
                Utils.showIosAlert((Activity) activityContext, "Error", "Please check your internet connection and try again later.");
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            AsyncTask<Void, Void, String> callService = new AsyncTask<Void, Void, String>() {
                // Stays null unless onPreExecute ran with an Activity, and onPostExecute checks it
                // before dismissing.
                public CustomProgressDialog customProgressDialog;

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();

                    // A dialog needs an Activity window, so a plain application Context runs the
                    // request without one.
                    if (activityContext != null && activityContext instanceof Activity) {

                        customProgressDialog = new CustomProgressDialog(activityContext);
                        customProgressDialog.setMessage("Please wait...");
                        customProgressDialog.show();
                    }
                }

                @Override
                protected String doInBackground(Void... params) {
                    String s = "";
                    HttpClient httpClient = new DefaultHttpClient();
                    HttpPost httpPost = new HttpPost(url);
                    try {
                        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
                                1);
                        // A null map leaves the list empty, so an empty form body is posted rather
                        // than a NullPointerException being thrown.
                        if (paramsHm != null) {
                            Iterator<Entry<String, String>> it = paramsHm
                                    .entrySet().iterator();
                            while (it.hasNext()) {
                                Map.Entry<String, String> pair = it.next();
                                nameValuePairs.add(new BasicNameValuePair(pair
                                        .getKey(), pair.getValue()));
                            }
                        }
                        httpPost.setEntity(new UrlEncodedFormEntity(
                                nameValuePairs, HTTP.UTF_8));

                        HttpResponse response = httpClient.execute(httpPost);
                        s = generateString(response.getEntity().getContent());
                        // These log calls come after execute, so a request that throws leaves no
                        // GEOFENCE entries; only the printed stack trace remains.
                        Globals.log(this, "GEOFENCE :: url : " + url);
                        Globals.log(this, "GEOFENCE :: nameValuePairs : " + nameValuePairs);
                        Globals.log(this, "GEOFENCE :: Response : " + s);
                    } catch (Exception e) {
                        e.printStackTrace();
                        s = "";
                    }
                    return s;
                }

                @Override
                protected void onPostExecute(String s) {
                    super.onPostExecute(s);
                    // onPostExecute runs whether the request succeeded or not, so the dialog is
                    // dismissed in both cases.
                    if (customProgressDialog != null) {
                        customProgressDialog.dismiss();
                    }
                    Globals.log(this, "s : " + s);
                    // The listener gets "" on failure, as with the other async helpers.
                    serviceResponseListener.onServiceResponse(s);
                }

            };

            // Like the other AsyncTask helpers, this queues behind any task already running on the
            // default executor.
            callService.execute();
        }
    }

    /**
     * Posts salon, beverage, client and slc ids and returns the body, or "" since the empty catch
     * swallows failures.
     */
    public static String orderBeverage(String url, String salon_id, String item_id, String clientid, String slc_id) {
        String s = "";
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(url);
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
            nameValuePairs.add(new BasicNameValuePair("salon_id", salon_id));
            // The caller's item_id travels under the field name beverage_id.
            nameValuePairs.add(new BasicNameValuePair("beverage_id", item_id));
            nameValuePairs.add(new BasicNameValuePair("client_id", clientid));
            nameValuePairs.add(new BasicNameValuePair("slc_id", slc_id));


            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
                    HTTP.UTF_8));
            HttpResponse response = httpClient.execute(httpPost);
            s = generateString(response.getEntity().getContent());
            Log.d("Server response", s);
        } catch (Exception e) {
        }

        return s;
    }

    /**
     * Instance method that registers an account. email, zipcode and type are always sent, and the
     * type-specific credential pairs follow the same 1 to 4 scheme as IrisLogin, with the getUdid
     * token added last. Returns the body, or "" when anything throws.
     */
    public String IrisRegister(Activity activityContext, String email,
                               String zipcode, int type, String loginEmail, String loginPassword,
                               String loginFb, String loginGoogle, String loginTwitter) {
        String s = "";
        HttpClient httpClient = new DefaultHttpClient();
        String url = Globals.INTEGRATION_REGISTRATION;
        HttpPost httpPost = new HttpPost(url);
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
            nameValuePairs.add(new BasicNameValuePair("email", email));
            nameValuePairs.add(new BasicNameValuePair("zipcode", zipcode));
            nameValuePairs.add(new BasicNameValuePair("type", "" + type));

            // A type outside 1 to 4 adds no credential pair, so only email, zipcode, type and
            // token are posted.
            if (type == 1) {
                nameValuePairs.add(new BasicNameValuePair("login_email",
                        loginEmail));
                nameValuePairs.add(new BasicNameValuePair("login_password",
                        loginPassword));
            } else if (type == 2) {
                nameValuePairs.add(new BasicNameValuePair("login_fb", loginFb));
            } else if (type == 3) {
                nameValuePairs.add(new BasicNameValuePair("login_google",
                        loginGoogle));
            } else if (type == 4) {
                nameValuePairs.add(new BasicNameValuePair("login_twitter",
                        loginTwitter));
            }

            nameValuePairs.add(new BasicNameValuePair("token", getUdid(activityContext)));
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
                    HTTP.UTF_8));
            HttpResponse response = httpClient.execute(httpPost);
            s = generateString(response.getEntity().getContent());
            Log.d("Server response", s);

            // Unlike IrisLogin, every pair is in place before this single log call, and
            // maskPasswords hides the login_password value in the logged copy.
            Globals.logWsDetails(url,maskPasswords(nameValuePairs),s);

        } catch (Exception e) {
            s = "";
        }

        return s;
    }


    /**
     * Builds a new list for logging and leaves the one passed in untouched. Any pair whose name
     * contains "password", such as "login_password" or "password", gets the value "****", while
     * "pwd" or "Password" are kept as is because contains is case-sensitive. Pairs without a match
     * are the same objects, not copies, and a null list throws NullPointerException.
     */
    private static List<NameValuePair> maskPasswords(List<NameValuePair> pairs) {
        List<NameValuePair> shown = new ArrayList<NameValuePair>(pairs.size());
        for (NameValuePair pair : pairs) {
            // A pair with a null name is kept as is rather than throwing, because the null check
            // comes before contains.
            if (pair.getName() != null && pair.getName().contains("password")) {
                shown.add(new BasicNameValuePair(pair.getName(), "****"));
            } else {
                // Sharing unmasked pairs is harmless here because BasicNameValuePair has no
                // setters.
                shown.add(pair);
            }
        }
        return shown;
    }

    /**
     * Returns Globals.RegistrationId when it is non-null and non-empty. Otherwise it returns the
     * Android ID on Android 6 and later, or the Wi-Fi MAC address from WifiManager on older
     * versions. Callers send this value as "udid" or "token".
     */
    public static String getUdid(Activity activity) {
        if(Globals.RegistrationId!=null && Globals.RegistrationId.length()>0){
            return Globals.RegistrationId;
        }

        // No registration id yet: fall back to the Android ID on Android 6 and later, else the Wi-Fi MAC address
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Globals.getDeviceId(activity);
        }
        WifiManager m_wm = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return m_wm.getConnectionInfo().getMacAddress();

    }


    /**
     * Instance method that posts the salon id from Globals.SALON_ID and the udid from getUdid,
     * logs the exchange, and returns the body or "".
     */
    public String getAppointmentsList(Activity activityContext, String url) {
        String s = "";
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(url);
        Log.d("Trying to send", "Trying to send data");
        try {
            // Add your data
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
            // "" + turns Globals.SALON_ID into text whatever its declared type.
            nameValuePairs.add(new BasicNameValuePair("salonId", ""
                    + Globals.SALON_ID));
            nameValuePairs.add(new BasicNameValuePair("udid",
                    getUdid(activityContext)));
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
                    HTTP.UTF_8));
            HttpResponse response = httpClient.execute(httpPost);
            s = generateString(response.getEntity().getContent());

            Globals.logWsDetails(url,nameValuePairs,s);

        } catch (Exception e) {
            s = "";
        }
        return s;
    }

    /**
     * Posts a beacon's major and minor and returns the body; the empty catch yields "" on any
     * failure.
     */
    public static String getBeaconInfo(String url, String major, String minor) {
        String s = "";
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(url);
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
            nameValuePairs.add(new BasicNameValuePair("major", major));
            nameValuePairs.add(new BasicNameValuePair("minor", minor));
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
                    HTTP.UTF_8));

            HttpResponse response = httpClient.execute(httpPost);
            s = generateString(response.getEntity().getContent());

        } catch (Exception e) {
        }

        return s;
    }

    /**
     * Sends a pair list the caller built in full, so field names and order are entirely the
     * caller's responsibility. It takes the same steps as the static postData(String, List), logs
     * the exchange, and returns the body or "".
     */
    public String addEditAppt(String url, List<NameValuePair> nameValuePairs) {
        String s = "";
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(url);
        try {

            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
                    HTTP.UTF_8));

            // Execute HTTP Post Request
            HttpResponse response = httpClient.execute(httpPost);
            s = generateString(response.getEntity().getContent());

            Globals.logWsDetails(url,nameValuePairs,s);

        } catch (Exception e) {
            s = "";
        }

        return s;
    }

    /**
     * Overloads the instance postData by parameter list; this static one returns the raw body, or
     * "" on failure, rather than a boolean.
     */
    public static String postData(String url, List<NameValuePair> nameValuePairs) {
        String s = "";
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(url);
        try {

            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
                    HTTP.UTF_8));

            // Execute HTTP Post Request
            HttpResponse response = httpClient.execute(httpPost);
            s = generateString(response.getEntity().getContent());

            Globals.logWsDetails(url,nameValuePairs,s);

        } catch (Exception e) {
            s = "";
        }

        return s;
    }


    /**
     * Instance method that edits an appointment. The URL is built here from a fixed endpoint plus
     * Globals.SALON_ID, and action is fixed to "Edit". The reply is parsed as JSON and only its
     * "msg" string is returned.
     */
    public String editAppt(Activity activityContext,
                           String userId, String name, String email, String phone,
                           String service, String appdate, String info, String stylist,
                           String provider) {
        String s = "";
        HttpClient httpClient = new DefaultHttpClient();
        // Globals.SALON_ID is appended as the last path segment, so the same salon id reaches the
        // server both in the path and, through other calls, as a form field.
        String url = "https://secure.booking-api.example/wsappoinments/wsAppoinmentSaveEdit/"
                + Globals.SALON_ID;
        HttpPost httpPost = new HttpPost(url);
        try {
            // Add your data
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
            nameValuePairs.add(new BasicNameValuePair("action", "Edit"));
            nameValuePairs.add(new BasicNameValuePair("userid", userId));
            nameValuePairs.add(new BasicNameValuePair("name", name));
            nameValuePairs.add(new BasicNameValuePair("email", email));
            nameValuePairs.add(new BasicNameValuePair("phone", phone));
            nameValuePairs.add(new BasicNameValuePair("service", service));
            nameValuePairs.add(new BasicNameValuePair("appdate", appdate));
            nameValuePairs.add(new BasicNameValuePair("info", info));
            nameValuePairs.add(new BasicNameValuePair("service_providers",
                    provider));
            nameValuePairs.add(new BasicNameValuePair("udid",
                    getUdid(activityContext)));
            nameValuePairs.add(new BasicNameValuePair("status_reservation",
                    stylist));
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
                    HTTP.UTF_8));
            // Execute HTTP Post Request
            HttpResponse response = httpClient.execute(httpPost);
            s = generateString(response.getEntity().getContent());
            Log.d("Jordan", s);
            // A reply that is not a JSON object, or one without a "msg" key, throws JSONException
            // here; the catch turns that into "" just like a network failure.
            JSONObject jsnObj = new JSONObject(s);
            s = jsnObj.getString("msg");
        } catch (Exception e) {
            s = "";
        }

        return s;
    }

    /**
     * Appends a currentDate pair to the caller's own list before sending, so the list is changed
     * in place; reusing it for a second call sends two currentDate pairs. Returns the body, or ""
     * when anything throws.
     */
    public String cancelAppt(String url,
                             List<NameValuePair> nameValuePairs) {
        String s = "";
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(url);
        try {
            // Calendar.getInstance uses the device's default time zone, so currentDate is local
            // wall-clock time with no zone marker.
            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so one is added. Nothing is padded, so 5 March 2021 at
            // 09:07 becomes "2021-3-5 9:7".
            int month = c.get(Calendar.MONTH) + 1;
            int date = c.get(Calendar.DATE);
            int hr = c.get(Calendar.HOUR_OF_DAY);
            int min = c.get(Calendar.MINUTE);
            String currentDate = year + "-" + month + "-" + date + " " + hr
                    + ":" + min;
            // This add mutates the list passed in; callers that keep the list should expect the
            // extra pair afterwards.
            nameValuePairs.add(new BasicNameValuePair("currentDate",
                    currentDate));
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
                    HTTP.UTF_8));

            // Execute HTTP Post Request
            HttpResponse response = httpClient.execute(httpPost);
            s = generateString(response.getEntity().getContent());
            Log.d("Server response", s);

        } catch (Exception e) {
        }

        return s;
    }

    /**
     * Reports whether the device declares GPS hardware through PackageManager, not whether
     * location is switched on or the app holds location permission.
     */
    public static boolean isGpsAvailable(Context con) {
        if (con.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS))
            return true;
        else
            return false;
    }

    /**
     * Posts the given id under the single field category_iid and returns the body; the empty catch
     * yields "" on failure.
     */
    public static String getServices(String url, String serviceId) {
        String s = "";
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(url);
        try {
            // Add your data
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
            nameValuePairs.add(new BasicNameValuePair("category_iid",
                    serviceId));
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
                    HTTP.UTF_8));

            // Execute HTTP Post Request
            HttpResponse response = httpClient.execute(httpPost);
            s = generateString(response.getEntity().getContent());

        } catch (Exception e) {
        }

        return s;
    }

    /**
     * Posts the given id under the single field service_iid and returns the body, or "" on
     * failure.
     */
    public static String getProviders(String url, String providerId) {
        String s = "";
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(url);
        try {
            // Add your data
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
            nameValuePairs.add(new BasicNameValuePair("service_iid",
                    providerId));
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
                    HTTP.UTF_8));

            // Execute HTTP Post Request
            HttpResponse response = httpClient.execute(httpPost);
            s = generateString(response.getEntity().getContent());

        } catch (Exception e) {
        }

        return s;
    }

    /**
     * Sends the caller's prepared pairs unchanged, logs the exchange, and returns the body or "".
     */
    public static String scanAvaibaleAppts(String url,
                                           List<NameValuePair> nameValuePairs) {
        String s = "";
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(url);
        try {

            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
                    HTTP.UTF_8));

            HttpResponse response = httpClient.execute(httpPost);
            s = generateString(response.getEntity().getContent());
            Globals.logWsDetails(url,nameValuePairs,s);

        } catch (Exception e) {
            s = "";
        }
        return s;
    }

    /**
     * Sends the caller's prepared booking pairs unchanged and returns the body, or "" when
     * anything throws; the exchange is logged through Globals.logWsDetails.
     */
    public static String bookAppt(String url,
                                  List<NameValuePair> nameValuePairs) {
        String s = "";
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(url);
        try {

            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
                    HTTP.UTF_8));

            // Execute HTTP Post Request
            HttpResponse response = httpClient.execute(httpPost);
            s = generateString(response.getEntity().getContent());

            Globals.logWsDetails(url,nameValuePairs,s);

        } catch (Exception e) {
            s = "";
        }

        return s;
    }

    /**
     * Posts the registration fields with the getUdid token and returns the body, or "" on failure.
     * activityContext is only used for the token, so it must not be null unless
     * Globals.RegistrationId is already set.
     */
    public static String doMillRegister(Activity activityContext, String url, String firstname, String lastname,
                                        String gender, String mobile, String homephone, String email, String birthday,
                                        String password, String emailconfirm, String textconfirm, String special, String callme) {
        String s = "";
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(url);
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
            nameValuePairs.add(new BasicNameValuePair("firstname", firstname));
            nameValuePairs.add(new BasicNameValuePair("lastname", lastname));
            nameValuePairs.add(new BasicNameValuePair("gender", gender));
            nameValuePairs.add(new BasicNameValuePair("mobile", mobile));
            nameValuePairs.add(new BasicNameValuePair("homephone", homephone));
            nameValuePairs.add(new BasicNameValuePair("email", email));
            nameValuePairs.add(new BasicNameValuePair("birthday", birthday));
            nameValuePairs.add(new BasicNameValuePair("password", password));
            nameValuePairs.add(new BasicNameValuePair("emailconfirm", emailconfirm));
            nameValuePairs.add(new BasicNameValuePair("textconfirm", textconfirm));
            nameValuePairs.add(new BasicNameValuePair("special", special));
            nameValuePairs.add(new BasicNameValuePair("callme", callme));
            nameValuePairs.add(new BasicNameValuePair("token",
                    getUdid(activityContext)));

            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
                    HTTP.UTF_8));

            HttpResponse response = httpClient.execute(httpPost);
            s = generateString(response.getEntity().getContent());
            Log.d("Server response", s);

            // maskPasswords replaces the "password" value with "****" in the logged copy only;
            // emailconfirm and textconfirm keep their values because their names lack that word.
            Globals.logWsDetails(url,maskPasswords(nameValuePairs),s);

        } catch (Exception e) {
            s = "";
        }


        return s;
    }

    /**
     * Posts name, email, the reason argument, subject and message, and returns the body; the empty
     * catch turns failures into "".
     */
    public static String contactForm(String url, String name,
                                     String email, String reason, String subject,
                                     String message) {
        String s = "";
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(url);
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
            nameValuePairs.add(new BasicNameValuePair("name", name));
            nameValuePairs.add(new BasicNameValuePair("email", email));
            nameValuePairs.add(new BasicNameValuePair("phone", reason));
            nameValuePairs.add(new BasicNameValuePair("subject", subject));
            nameValuePairs.add(new BasicNameValuePair("message", message));

            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
                    HTTP.UTF_8));
            HttpResponse response = httpClient.execute(httpPost);
            s = generateString(response.getEntity().getContent());
            Log.d("Server response", s);


        } catch (Exception e) {
        }

        return s;
    }

    /**
     * Builds the checkout form and sends it through postParams on HttpURLConnection rather than
     * the Apache client. slc_id must not be null, because its length is read outside any try and a
     * null throws NullPointerException to the caller. The same name, address, city and postal code
     * fill both the business and the shipping fields.
     */
    public static String prodCheckout(String url, String email_name,
                                      String email, String firstname, String lastname, String telephone,
                                      String address, String city, String country, String postal_code,
                                      String cc_no, String expire_on, String cvv, String price,
                                      String item_name, String shippingprice,String slc_id,String clientid) {
        String s = "";
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
        // An empty slc_id leaves out slc_id, clientid and salon_id entirely, so the order goes out
        // without any salon link.
        if(slc_id.length()>0) {
            nameValuePairs.add(new BasicNameValuePair("slc_id", slc_id));
            nameValuePairs.add(new BasicNameValuePair("clientid", clientid));
            nameValuePairs.add(new BasicNameValuePair("salon_id", ""
                    + Globals.SALON_ID));
        }

        // customer_id is always "0" and description is always empty; neither comes from the
        // caller.
        nameValuePairs.add(new BasicNameValuePair("customer_id",
                "0"));
        nameValuePairs.add(new BasicNameValuePair("email",
                email));
        nameValuePairs.add(new BasicNameValuePair("description",
                ""));
        nameValuePairs.add(new BasicNameValuePair("business_firstname",
                firstname));
        nameValuePairs.add(new BasicNameValuePair("business_lastname",
                lastname));
        nameValuePairs.add(new BasicNameValuePair("business_address",
                address));
        nameValuePairs.add(new BasicNameValuePair("business_city",
                city));
        nameValuePairs.add(new BasicNameValuePair("business_state",
                country));
        nameValuePairs.add(new BasicNameValuePair("business_zipcode",
                postal_code));
        nameValuePairs.add(new BasicNameValuePair("business_telephone",
                telephone));
        nameValuePairs.add(new BasicNameValuePair(
                "shipping_firstname", firstname));
        nameValuePairs.add(new BasicNameValuePair("shipping_lastname",
                lastname));
        nameValuePairs.add(new BasicNameValuePair("shipping_address",
                address));
        nameValuePairs.add(new BasicNameValuePair("shipping_city",
                city));
        nameValuePairs.add(new BasicNameValuePair("shipping_state",
                country));
        nameValuePairs.add(new BasicNameValuePair("shipping_zipcode",
                postal_code));

        nameValuePairs.add(new BasicNameValuePair("creditcard",
                cc_no));
        nameValuePairs.add(new BasicNameValuePair("expiration",
                expire_on));
        nameValuePairs.add(new BasicNameValuePair("cvv",
                cvv));
        nameValuePairs.add(new BasicNameValuePair("total",
                price));

        nameValuePairs.add(new BasicNameValuePair("invoice",
                item_name));
        nameValuePairs.add(new BasicNameValuePair("tax",
                shippingprice));
        // postParams returns "" on any non-200 status or exception, and a null value in any pair
        // makes getQuery throw inside it, which also yields "".
        s = postParams(url, nameValuePairs);
        return s;
    }


    /**
     * Forwards the payment token and grand_total through postParams, so the call blocks for up to
     * the 15-second connect and read timeouts, and any non-200 reply gives "".
     */
    public static String doStripePayment(String url, String token,String grand_total) {
        String s = "";

        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
        nameValuePairs.add(new BasicNameValuePair("stripeToken", token));
        nameValuePairs.add(new BasicNameValuePair("grand_total", grand_total));


        s = postParams(url, nameValuePairs);
        return s;

    }

    /**
     * Posts salon_id and slc_id through postParams and returns the body joined without line
     * breaks, or "" on failure.
     */
    public static String getOrdersList(String url, String salon_id, String slc_id) {
        String s = "";

        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
        nameValuePairs.add(new BasicNameValuePair("salon_id", salon_id));
        nameValuePairs.add(new BasicNameValuePair("slc_id", slc_id));


        s = postParams(url, nameValuePairs);
        return s;

    }

    /**
     * Writes getQuery's encoded text as the POST body in UTF-8, with 15-second connect and read
     * timeouts of 15000 ms each. Only a 200 status has its body read; any other code, such as 201
     * or 500, returns "" just as an exception does. Body lines are joined with no separator.
     */
    public static String postParams(String url, List<NameValuePair> params) {
        HttpURLConnection conn = null;
        String response = "";

        try {
            java.net.URL url1 = new java.net.URL(url);
            conn = (HttpURLConnection) url1.openConnection();
            // Timeouts and request method must be set before getOutputStream below, which starts
            // the connection.
            conn.setReadTimeout(15000);
            conn.setConnectTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            // Asking for the output stream opens the connection, so an unreachable host throws
            // here and is handled by the catch.
            OutputStream os = conn.getOutputStream();
            BufferedWriter writer = new BufferedWriter(
                    new OutputStreamWriter(os, "UTF-8"));
            writer.write(getQuery(params));
            writer.flush();
            writer.close();
            os.close();

            // getResponseCode completes the request and reads the status line; a read timeout
            // surfaces here as an exception.
            int responseCode = conn.getResponseCode();
            // Only the exact code 200 counts; other 2xx codes such as 204 leave response as "".
            if (responseCode == HttpURLConnection.HTTP_OK) {
                String line;
                BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                while ((line = br.readLine()) != null) {
                    // Repeated String += copies the text on every line, which matters only for
                    // long bodies; no newlines are kept.
                    response += line;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("error response: " + e.getMessage());
        }

        return response;
    }

    /**
     * Joins the pairs as name=value with '&' between them, each side percent-encoded by URLEncoder
     * in UTF-8, which turns a space into '+'. For example, ("a","x y") and ("b","1&2") give
     * "a=x+y&b=1%262". An empty list gives "", and a null name or value throws
     * NullPointerException.
     */
    public static String getQuery(List<NameValuePair> nameValuePairs) throws UnsupportedEncodingException {
        StringBuilder result = new StringBuilder();
        // The flag keeps a '&' from being written before the first pair.
        boolean first = true;

        for (NameValuePair pair : nameValuePairs) {
            if (first)
                first = false;
            else
                result.append("&");

            // Encoding each side on its own keeps '=' and '&' inside values from being read as
            // separators.
            result.append(URLEncoder.encode(pair.getName(), "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
        }

        return result.toString();
    }

    /**
     * Builds the order form for postParams. Like prodCheckout, slc_id is read outside any try, so
     * null throws to the caller. Every other argument is placed as given, under the field names
     * shown below.
     */
    public static String postOrder(String url, String shipping_amount,
                                   String clientid, String d_id, String slc_id, String firstname, String lastname,
                                   String emailId, String phno, String first_product_name, String shipping_address,
                                   String price, String cc, String state, String vat_percentage, String city,String token) {
        String s = "";
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);

        nameValuePairs.add(new BasicNameValuePair("total", shipping_amount));

        // An empty slc_id omits clientid, slc_id and salon_id, so the order is posted without a
        // salon or client link.
        if(slc_id.length()>0) {
            nameValuePairs.add(new BasicNameValuePair("clientid", clientid));
            nameValuePairs.add(new BasicNameValuePair("slc_id", slc_id));
            nameValuePairs.add(new BasicNameValuePair("salon_id", ""
                    + Globals.SALON_ID));
        }

        nameValuePairs.add(new BasicNameValuePair("fname", firstname));
        nameValuePairs.add(new BasicNameValuePair("lname", lastname));
        nameValuePairs.add(new BasicNameValuePair("email", emailId));
        nameValuePairs.add(new BasicNameValuePair("phone", phno));

        nameValuePairs.add(new BasicNameValuePair("product", first_product_name));
        nameValuePairs.add(new BasicNameValuePair("shipping_address",
                shipping_address));
        nameValuePairs.add(new BasicNameValuePair("grand_total",
                price));
        nameValuePairs.add(new BasicNameValuePair("tax", cc));

        nameValuePairs.add(new BasicNameValuePair("tax_value", state));

        nameValuePairs.add(new BasicNameValuePair("shipping", vat_percentage));

        nameValuePairs.add(new BasicNameValuePair("sub_total",
                city));
        nameValuePairs.add(new BasicNameValuePair("token",
                token));
        s = postParams(url, nameValuePairs);
        return s;
    }


    /**
     * Posts a check-in with client, slc and salon ids and the caller's checkInTime text, and
     * returns the body or "". salon_id is an int turned into text, so 7 becomes "7".
     */
    public static String locationCheckInn(String url, String clientid,
                                          String slc_id, String checkInTime,int salon_id, String major, String minor) {
        String s = "";
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(url);
        try {
            // Add your data
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
            nameValuePairs.add(new BasicNameValuePair("client_id", clientid));
            nameValuePairs.add(new BasicNameValuePair("slc_id", slc_id));
            nameValuePairs.add(new BasicNameValuePair("checkInTime",
                    checkInTime));
            nameValuePairs
                    .add(new BasicNameValuePair("salon_id", "" + salon_id));

            // Beacon ids are added only when both are non-empty; "12" with "" sends neither. A
            // null major or minor throws here, inside the try and before any request, so the
            // method returns "" without contacting the server.
            if(major.length()>0 && minor.length()>0) {
                nameValuePairs
                        .add(new BasicNameValuePair("major", major));
                nameValuePairs
                        .add(new BasicNameValuePair("minor", minor));
            }
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
                    HTTP.UTF_8));

            Log.d("VRV", "url parameters   !!!!!!!!"
                    + nameValuePairs.toString());

            // Execute HTTP Post Request
            HttpResponse response = httpClient.execute(httpPost);
            s = generateString(response.getEntity().getContent());
            Log.d("VRV", "response!!!!!!!!" + s);

        } catch (Exception e) {
            s = "";
        }
        return s;
    }

    /**
     * Posts client, slc and salon ids, the last converted from int to text, and returns the body
     * or "" when anything throws.
     */
    public static String lastOrderedBevarage(String url, String clientid,
                                          String slc_id, int salon_id) {
        String s = "";
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(url);
        try {
            // Add your data
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
            nameValuePairs.add(new BasicNameValuePair("client_id", clientid));
            nameValuePairs.add(new BasicNameValuePair("slc_id", slc_id));
            nameValuePairs
                    .add(new BasicNameValuePair("salon_id", "" + salon_id));

            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
                    HTTP.UTF_8));

            Log.d("VRV", "url parameters   !!!!!!!!"
                    + nameValuePairs.toString());

            // Execute HTTP Post Request
            HttpResponse response = httpClient.execute(httpPost);
            s = generateString(response.getEntity().getContent());
            Log.d("VRV", "response!!!!!!!!" + s);

        } catch (Exception e) {
            s = "";
        }
        return s;
    }

    /**
     * Static variant that sends the caller's pairs unchanged. Unlike cancelAppt, it adds no
     * currentDate and leaves the list untouched; the exchange is logged and the body or "" is
     * returned.
     */
    public static String cancelBizAppt(String url,
                                       List<NameValuePair> nameValuePairs) {
        String s = "";
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(url);
        try {
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
                    HTTP.UTF_8));

            // Execute HTTP Post Request
            HttpResponse response = httpClient.execute(httpPost);
            s = generateString(response.getEntity().getContent());

            // Logged only after a successful read; a failed request produces no entry here.
            Globals.logWsDetails(url,nameValuePairs,s);

        } catch (Exception e) {
            s = "";
        }
        return s;
    }

    /**
     * Sends the profile as a multipart form so the optional image can travel as a file part. Text
     * parts are always added, and the image only when imageBitmap is not null. The reply's lines
     * are joined without separators. Failure returns null rather than "", so callers must check
     * for null before using the result.
     */
    public static String putMyProfile(String url, String clientId, String slc_id,String salon_id,
                                      String first_name, String last_name,
                                      String emailId, String phno, Bitmap imageBitmap) {

        try {
            MultipartEntity multipartEntity = new MultipartEntity(
                    HttpMultipartMode.BROWSER_COMPATIBLE);
            // With no bitmap the request carries only the text parts, and the server keeps
            // whatever image it already has or none.
            if (imageBitmap != null) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // Quality 100 makes the largest JPEG, and the whole encoded image is held in
                // memory as one byte array before sending.
                imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                byte[] byte_arr = stream.toByteArray();
                multipartEntity.addPart("image", new ByteArrayBody(byte_arr, "temp.jpg"));
            }

            multipartEntity.addPart("client_id", new StringBody(clientId));
            multipartEntity.addPart("slc_id", new StringBody(slc_id));
            multipartEntity.addPart("salon_id", new StringBody(salon_id));
            multipartEntity.addPart("firstname", new StringBody(
                    first_name));
            multipartEntity.addPart("lastname", new StringBody(
                    last_name));
            multipartEntity.addPart("email", new StringBody(emailId));
            multipartEntity.addPart("phone", new StringBody(phno));

            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(url);
            httpPost.setEntity(multipartEntity);
            HttpResponse response = httpClient.execute(httpPost);
            // This reply is decoded explicitly as UTF-8, unlike generateString, which relies on
            // the platform default.
            BufferedReader r = new BufferedReader(new InputStreamReader(response.getEntity().getContent(),"UTF-8"));

            StringBuilder total = new StringBuilder();
            String line;
            while ((line = r.readLine()) != null) {
                total.append(line);
            }

            System.out.println("Response: " + total);

            return total.toString();

        } catch (Exception e) {
            Log.e(e.getClass().getName(), e.getMessage());
            // The null return is what separates this method's failure case from the "" used
            // elsewhere in this class.
            return null;
        }
    }

    /**
     * Posts client, slc and salon ids and returns the body, or "" on failure.
     */
    public static String getLoyaltyPoints(String url, String clientid,
                                          String slc_id, String salon_id) {
        String s = "";
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(url);
        try {
            // Add your data
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
            nameValuePairs.add(new BasicNameValuePair("client_id", clientid));
            nameValuePairs.add(new BasicNameValuePair("slc_id", slc_id));
            // "" + salon_id on a String changes nothing except that a null id is sent as the text
            // "null".
            nameValuePairs
                    .add(new BasicNameValuePair("salon_id", "" + salon_id));

            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
                    HTTP.UTF_8));

            Log.d("VRV", "url parameters   !!!!!!!!"
                    + nameValuePairs.toString());

            // Execute HTTP Post Request
            HttpResponse response = httpClient.execute(httpPost);
            s = generateString(response.getEntity().getContent());
            Log.d("VRV", "response!!!!!!!!" + s);

        } catch (Exception e) {
            s = "";
        }

        return s;

    }

    /**
     * Posts salon_id alone, logs the inputs and the reply, and returns the body or "".
     */
    public static String getLoyaltyPointsList(String url, String salon_id) {
        String s = "";
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(url);
        try {
            // Add your data
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
            nameValuePairs
                    .add(new BasicNameValuePair("salon_id", "" + salon_id));

            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
                    HTTP.UTF_8));

            Log.d("VRV", "url parameters   !!!!!!!!"
                    + nameValuePairs.toString());

            // Execute HTTP Post Request
            HttpResponse response = httpClient.execute(httpPost);
            s = generateString(response.getEntity().getContent());
            Log.d("VRV", "response!!!!!!!!" + s);

        } catch (Exception e) {
            s = "";
        }

        return s;

    }


    /**
     * Posts slc_id and salon_id, logs the exchange through both Log.d and Globals.logWsDetails,
     * and returns the body or "".
     */
    public static String getMyProfile(String url, String slc_id,String salon_id) {
        String s = "";
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(url);
        try {
            // Add your data
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
            nameValuePairs
                    .add(new BasicNameValuePair("slc_id", slc_id));
            nameValuePairs
                    .add(new BasicNameValuePair("salon_id", "" + salon_id));
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
                    HTTP.UTF_8));

            Log.d("VRV", "url parameters   !!!!!!!!"
                    + nameValuePairs.toString());

            // Execute HTTP Post Request
            HttpResponse response = httpClient.execute(httpPost);
            s = generateString(response.getEntity().getContent());
            Log.d("VRV", "response!!!!!!!!" + s);
            Globals.logWsDetails(url,nameValuePairs,s);
        } catch (Exception e) {
            s = "";
        }

        return s;

    }

    /**
     * Posts slc_id as the single form field and returns the body, or "" when anything throws.
     */
    public static String getClientServiceProvider(String url, String slc_id, String clientId) {
        String s = "";
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(url);
        System.out.println("url: " + url);
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
            nameValuePairs.add(new BasicNameValuePair("slc_id", slc_id));

            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
            System.out.println("nameValuePairs " + nameValuePairs.toString());
            HttpResponse response = httpClient.execute(httpPost);
            s = generateString(response.getEntity().getContent());
            Globals.logWsDetails(url,nameValuePairs,s);
            Log.d("Server response", s);
        } catch (Exception e) {
            s = "";
        }
        return s;
    }

    /**
     * Same background POST as makeServiceCallWithoutProgress, but with no connectivity check: an
     * offline device still runs the task, and the listener receives "" once the request fails. A
     * null paramsHm also ends in "" because the iteration throws inside the try.
     */
    public static void makeServiceCall(final String url, final HashMap<String, String> paramsHm,
                                       final ServiceResponseListener serviceResponseListener) {

            // The anonymous task holds the listener until onPostExecute runs, so whatever object
            // the listener points to stays reachable for the whole request.
            AsyncTask<Void, Void, String> callService = new AsyncTask<Void, Void, String>() {

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(Void... params) {
                    String s = "";
                    HttpClient httpClient = new DefaultHttpClient();
                    HttpPost httpPost = new HttpPost(url);
                    try {
                        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
                                1);
                        Iterator<Entry<String, String>> it = paramsHm
                                .entrySet().iterator();
                        while (it.hasNext()) {
                            Map.Entry<String, String> pair = it.next();
                            nameValuePairs.add(new BasicNameValuePair(pair
                                    .getKey(), pair.getValue()));
                        }
                        httpPost.setEntity(new UrlEncodedFormEntity(
                                nameValuePairs, HTTP.UTF_8));

                        HttpResponse response = httpClient.execute(httpPost);
                        s = generateString(response.getEntity().getContent());
                        Log.d("Server response", s);
                        Globals.logWsDetails(url,nameValuePairs,s);
                    } catch (Exception e) {
                        s = "";
                    }
                    return s;
                }

                @Override
                protected void onPostExecute(String s) {
                    super.onPostExecute(s);
                    Globals.log(this, "s : " + s);
                    serviceResponseListener.onServiceResponse(s);
                }

            };
            // Must be called on the main thread, which AsyncTask requires for execute() on the
            // Android versions that have it, so that onPostExecute can deliver the result back to
            // that thread.
            callService.execute();
    }






}
