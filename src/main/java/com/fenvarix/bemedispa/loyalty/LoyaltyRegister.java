/*
 * Collects a name, email, phone and zip code, checks them, and posts them as a form to the loyalty
 * registration URL. The user id that comes back is kept in the "loyalty" preferences. On creation
 * the form is prefilled from the saved review values when a non-blank slc_id is stored, and the
 * screen hands straight over to LoyaltyMain when a user id is already saved. The register button
 * copies the fields into uname, mail, phnum and zipcode, validates them in order and, when online,
 * starts the Loyalty task. That task reads those fields on its worker thread and sets status and
 * msg; its onPostExecute then opens LoyaltyMain or shows msg depending on status.
 */
package com.fenvarix.bemedispa.loyalty;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.customviews.CustomProgressDialog;
import com.fenvarix.bemedispa.header.Header;
import com.fenvarix.utilslib.Utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.json.JSONObject;

public class LoyaltyRegister extends Activity {
    Context ctx;
    EditText username, email, phone, zip;
    /**
     * Snapshot of the inputs taken on each click; the background task reads these, not the
     * EditTexts, so they must be set before the task is executed.
     */
    String uname, mail, phnum, zipcode;
    Button register;
    /**
     * status and msg are written by doInBackground and read by onPostExecute; shuserid is the
     * stored user id or the default "empty".
     */
    String user_id, msg, status, shuserid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loyalty_register);
        ctx=this;
        username=(EditText)findViewById(R.id.username);
        email=(EditText)findViewById(R.id.email);
        phone=(EditText)findViewById(R.id.phone);
        zip=(EditText)findViewById(R.id.zip);
        String id=Globals.loadPreferences(ctx,"slc_id");
        // Zip is never prefilled, and a blank or whitespace-only slc_id clears the three other
        // fields instead.
        if(id.trim().length()>0)
        {
            String username1=Globals.loadPreferences(ctx,"reviewName");
            String email1=Globals.loadPreferences(ctx,"reviewEmail");
            String phone1=Globals.loadPreferences(ctx,"reviewPhone");
            username.setText(username1);
            email.setText(email1);
            phone.setText(phone1);
        }else
        {
            username.setText("");
            email.setText("");
            phone.setText("");
        }
        SharedPreferences prefs = getSharedPreferences(
                "loyalty", 0);
        // Mode 0 is private mode; any stored value other than "empty", compared
        // case-insensitively, counts as already registered.
        shuserid = prefs.getString("user_id", "empty");
        if(!shuserid.equalsIgnoreCase("empty"))
        {
            Intent intent=new Intent(LoyaltyRegister.this, LoyaltyMain.class);
            startActivity(intent);
            // finish() does not end onCreate, so the header and button below are still set up
            // before the activity closes.
            finish();
        }
        Header header=(Header) findViewById(R.id.header);
        header.setActivityAndTitle(LoyaltyRegister.this, "Register");
        register=(Button) findViewById(R.id.register);
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uname=username.getText().toString();
                mail=email.getText().toString();
                phnum=phone.getText().toString();
                zipcode=zip.getText().toString();
                // Entries are saved before validation, so even rejected input replaces the stored
                // review values used for prefilling.
                Globals.savePreferences(ctx, "reviewEmail", mail);
                Globals.savePreferences(ctx, "reviewName", uname);
                Globals.savePreferences(ctx, "reviewPhone", phnum);
                // Checks run in this order and only the first failure is shown; a blank name
                // together with a bad email reports only the name.
                if (uname.trim().length() == 0) {
                    Toast.makeText(getApplicationContext(), "Please enter "
                            + "name", Toast.LENGTH_LONG).show();
                } else if (!Globals.emailValidate(mail)) {
                    Toast.makeText(getApplicationContext(), "Please enter "
                            + "valid email address", Toast.LENGTH_LONG).show();
                } else if (!Globals.isValidMobile(phnum)) {
                    Toast.makeText(getApplicationContext(), "Please enter "
                            + "valid phone number", Toast.LENGTH_LONG).show();
                } else if (zipcode.trim().length() < 4) {
                    // Reached when the trimmed zip is under four characters: "123" fails and
                    // "1234" passes, and no other format check is made.
                    Toast.makeText(getApplicationContext(), "Please enter "
                            + "valid zip code", Toast.LENGTH_LONG).show();
                }else if (Globals.haveInternet(LoyaltyRegister.this)) {
                    new Loyalty().execute();
                } else {
                    Utils.showIosAlertAndGoBack(LoyaltyRegister.this, "Loyalty", "Please check your internet connection and try again later.");
                }
            }
        });
    }


    /**
     * Reads the stream to the end, appending "\n" after every line, so "a\r\nb" becomes "a\nb\n"
     * and an empty stream gives "". A read error is printed and the text read so far is returned,
     * and the stream is closed either way.
     */
    public static String generateString(InputStream stream) {
        InputStreamReader reader = new InputStreamReader(stream);
        BufferedReader buffer = new BufferedReader(reader);
        String line = "";
        StringBuilder sb = new StringBuilder();
        try {
            while ((line = buffer.readLine()) != null) {
                sb.append(line + "\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    class Loyalty extends AsyncTask<Void, Void, Void> {
        ProgressDialog pd;

        protected void onPreExecute() {
            pd = new CustomProgressDialog(LoyaltyRegister.this);
            // Not cancelable, so the user cannot dismiss it while the request runs; onPostExecute
            // cancels it.
            pd.setCancelable(false);
            pd.setMessage("Loading..");
            pd.show();
            super.onPreExecute();
        }

        protected Void doInBackground(Void... params) {
            HttpClient Client = new DefaultHttpClient();

            String URL = Globals.LOYALTY_REGISTER;
            HttpPost httppost = new HttpPost(URL);
            Log.d("Trying to send", "Trying to send data");
            try {
                // The capacity of 1 is only a starting size; the list grows to hold all six
                // fields.
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
                        1);
                nameValuePairs.add(new BasicNameValuePair("salon_id",
                        Globals.SALON_ID + ""));
                nameValuePairs.add(new BasicNameValuePair("user_name", uname));
                nameValuePairs.add(new BasicNameValuePair("user_email", mail));
                nameValuePairs.add(new BasicNameValuePair("user_phone", phnum));
                nameValuePairs.add(new BasicNameValuePair("user_zip", zipcode));
                nameValuePairs.add(new BasicNameValuePair("user_mac", Globals.RegistrationId));
                // Encoded as UTF-8 so names and emails with non-ASCII characters reach the server
                // intact.
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
                HttpResponse response = Client.execute(httppost);
                String mainResponse = generateString(response.getEntity()
                        .getContent());
                // A substring test gates parsing: a body without "user_id" leaves user_id, msg and
                // status as they were.
                if (mainResponse.contains("user_id")) {

                    JSONObject jobj = new JSONObject(mainResponse);
                    // The user id is written to preferences only when status is true, so a
                    // response with a non-true status does not mark the user as registered.
                    user_id = jobj.getString("user_id");
                    // getString throws if "msg" or "status" is missing; the catch below then skips
                    // saving the user id.
                    msg = jobj.getString("msg");
                    status = jobj.getString("status");
                    SharedPreferences prefs = getSharedPreferences(
                            "loyalty", 0);
                    SharedPreferences.Editor edt = prefs.edit();
                    if ("true".equalsIgnoreCase(status)) {
                        edt.putString("user_id", user_id);
                        // commit() writes synchronously; it runs here on the worker thread, not
                        // the UI thread.
                        edt.commit();
                    }
                }
                Log.d("Server response", mainResponse);
            } catch (Exception e) {

                // Network, I/O and JSON errors are only printed; onPostExecute then acts on
                // whatever status holds.
                e.printStackTrace();
            }
            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            pd.cancel();
            // status stays null when the request failed or returned no user_id
            if ("true".equalsIgnoreCase(status)) {

                Intent intent = new Intent(LoyaltyRegister.this,
                        LoyaltyMain.class);
                startActivity(intent);
                finish();
            } else {
                // msg is the server's last message, or null when no response has set it.
                Toast.makeText(LoyaltyRegister.this.getApplicationContext(),
                        msg, Toast.LENGTH_LONG).show();
            }
        }
    }
}
