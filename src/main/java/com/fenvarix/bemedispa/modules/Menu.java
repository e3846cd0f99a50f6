/*
 * Shows one module's menu categories as a list, fetched as JSON from a URL built from the
 * module_id extra. DownloadFilesTask fills mylist off the main thread and then binds
 * SampleAdapter. Tapping a row runs DownloadSubCategory, which refills the static al list with
 * MenuObj items and starts MenuSubCategory with request 111. When that screen returns RESULT_OK,
 * this activity passes the result up and finishes. Four footer views offer home, email, map
 * directions and a call.
 */
package com.fenvarix.bemedispa.modules;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvarix.bemedispa.Call;
import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.ServerMethod;
import com.fenvarix.bemedispa.SpaHomeNav;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.customviews.CustomProgressDialog;
import com.fenvarix.bemedispa.header.Header;
import com.fenvarix.bemedispa.newbookonline.SalonTextView;
import com.fenvarix.utilslib.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Menu extends Activity {


    SampleAdapter adapter;
    Context ctx;
    TextView moduleTitle;

    static Activity menuactivity;
    ListView lv;
    /**
     * Used as the header title and in the empty-list message. It stays "Services" only if reading
     * the extras throws, because extras without a "title" key yield null.
     */
    String titleStr = "Services";

    /**
     * Category rows, each a map with the keys "menu_category_id" and "menu_category_title".
     * DownloadFilesTask fills it and SampleAdapter reads it by position.
     */
    ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();
    /**
     * Because this is static, all Menu instances share it. DownloadSubCategory clears and refills
     * it on each row tap, before MenuSubCategory starts.
     */
    static ArrayList<MenuObj> al = new ArrayList<MenuObj>();
    /**
     * Stays 0 when the intent carries no module_id, because an int field defaults to 0 and
     * Bundle.getInt also returns 0 for a missing key.
     */
    int module_id;
    private SalonTextView homeTv, contactUsTv, mapTv, callUsTv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.specials);
        ctx = this;
        menuactivity = this;
        lv = (ListView) findViewById(R.id.listView1);

        try {
            // getExtras() returns null when the intent has no extras. The catch swallows the
            // resulting NullPointerException, so the default title survives.
            titleStr = getIntent().getExtras().getString("title");
        } catch (Exception e) {

        }

        try {
            module_id = getIntent().getExtras().getInt("module_id");
        } catch (Exception e) {


        }

        homeTv = (SalonTextView) findViewById(R.id.homeTv);
        contactUsTv = (SalonTextView) findViewById(R.id.contactUsTv);
        mapTv = (SalonTextView) findViewById(R.id.mapTv);
        callUsTv = (SalonTextView) findViewById(R.id.callUsTv);

        homeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent it = new Intent(Menu.this, SpaHomeNav.class);
                startActivity(it);
            }
        });

        contactUsTv.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

              // ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps. The
              // recipient comes from SpaHomeNav.emailString and the subject is fixed.
              final Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra(Intent.EXTRA_EMAIL, new String[] {SpaHomeNav.emailString});
                intent.putExtra(Intent.EXTRA_SUBJECT, "Contact Form from App");
                startActivity(Intent.createChooser(intent, "Send mail via"));
            }
        });

        mapTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                directions();
            }
        });

        callUsTv.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                new Call().call(Menu.this);
            }
        });

        Header header = (Header) findViewById(R.id.header);

        header.setActivityAndTitle(this, titleStr);

        DownloadFilesTask dtask = new DownloadFilesTask();
        dtask.execute();

    }

    /**
     * Appends SpaHomeNav.lat and lon to a navigation URI; for example, 40.7 and -74.0 give
     * "google.navigation:q=40.7,-74.0". When Globals.isKindleFire() is true, a web maps URL prefix
     * is used instead.
     */
    void directions() {
        String loc = SpaHomeNav.lat + "," + SpaHomeNav.lon;
        String uriString = "google.navigation:q=";
        if (Globals.isKindleFire()) {
            uriString = "http://maps.google.com/?q=";
        }
        uriString += loc;
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uriString));
        startActivity(intent);

    }


    /**
     * getItem returns the position itself, not the row map, so code that needs the row's data must
     * index mylist.
     */
    class SampleAdapter extends BaseAdapter {


        TextView title;
        ImageView arrow;
        LayoutInflater li;
        String suburl;

        Context ct;

        public SampleAdapter(Context c) {
            ct = c;
        }

        @Override
        public int getCount() {

            return mylist.size();
        }

        @Override
        public Object getItem(int position) {

            return position;
        }

        @Override
        public long getItemId(int position) {

            return (long) position;
        }

        @Override
        public View getView(final int position,  View convertView, ViewGroup parent) {

            View v = convertView;

            li = (LayoutInflater) ct.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = li.inflate(R.layout.special_listitem, null);

            title = (TextView) v.findViewById(R.id.sp_title);
            arrow = (ImageView) v.findViewById(R.id.sp_arrow);
            title.setText(mylist.get(position).get("menu_category_title"));

            // The click stores the tapped title in subCategTitle for the next screen and builds
            // the URL MENU_DETAILS_DYN + module_id + "/" + menu_category_id. For example, module 3
            // and id 17 give MENU_DETAILS_DYN + "3/17".
            v.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    HashMap<String, String> map = mylist.get(position);
                    subCategTitle = map.get("menu_category_title");
                    suburl = Globals.MENU_DETAILS_DYN + module_id + "/"
                            + map.get("menu_category_id");

                    DownloadSubCategory asyncT = new DownloadSubCategory();
                    asyncT.execute(suburl);
                }
            });

            return v;
        }

    }

    private class DownloadSubCategory extends AsyncTask<String, Integer, Boolean> {

        ProgressDialog pd;

        @Override
        protected Boolean doInBackground(String... arg0) {
            String response = ServerMethod.getSourceCode(arg0[0]);
            subCategText = "";
            Globals.log(this, "arg0[0] : " + arg0[0]);
            try {
                // al is cleared before parsing. A parse failure leaves it empty, or holding only
                // the items read before the bad entry.
                al.clear();
                JSONArray ar = new JSONArray(response);
                for (int i = 0; i < ar.length(); i++) {
                    JSONObject obj = ar.getJSONObject(i);

                    MenuObj obj1 = new MenuObj();
                    // getString throws JSONException if any of these six keys is missing, which
                    // stops the loop at that entry.
                    obj1.title = obj.getString("sub_menu_title");
                    obj1.desc = obj.getString("sub_menu_description");
                    obj1.price = obj.getString("sub_menu_price");
                    obj1.file = obj.getString("sub_menu_file");
                    obj1.link = obj.getString("sub_menu_externallink");
                    obj1.menuId = obj.getString("menu_id");

                    al.add(obj1);
                }

            } catch (JSONException e) {

                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {

            super.onPostExecute(result);

            pd.cancel();

            // MenuSubCategory starts even when nothing was parsed. Request code 111 is what
            // onActivityResult checks before passing the result on.
            Intent it = new Intent(Menu.this, MenuSubCategory.class);
            it.putExtra("title", subCategTitle);
            startActivityForResult(it, 111);
        }

        @Override
        protected void onPreExecute() {

            super.onPreExecute();

            pd = new CustomProgressDialog(Menu.this);
            pd.setMessage("Loading..");
            pd.show();
        }

    }

    String subCategText = "";
    /**
     * Title of the last tapped category. The row click handler sets it, and it is sent to
     * MenuSubCategory as the "title" extra.
     */
    String subCategTitle = "";

    private class DownloadFilesTask extends AsyncTask<Void, Integer, Boolean> {

        ProgressDialog pd;

        @Override
        protected Boolean doInBackground(Void... paramss) {

            // The category URL is MENU_CATEGORY_DYN + module_id + "/"; for example, module 3 gives
            // MENU_CATEGORY_DYN + "3/".
            String response = ServerMethod.getSourceCode(Globals.MENU_CATEGORY_DYN + module_id + "/");
            try {

                JSONArray ar = new JSONArray(response);
                for (int i = 0; i < ar.length(); i++) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    JSONObject obj = ar.getJSONObject(i);

                    map.put("menu_category_id", obj.getString("menu_id"));
                    map.put("menu_category_title", obj.getString("menu_title"));
                    // onPreExecute clears mylist on the main thread before this loop runs, so
                    // rerunning the task does not duplicate rows.
                    mylist.add(map);
                }

            } catch (JSONException e) {

                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {

            super.onPostExecute(result);

            pd.cancel();

            // An empty list, whether the server sent [] or the JSON failed to parse, shows an
            // alert built from titleStr through Utils.showIosAlertAndGoBack instead of binding the
            // adapter.
            if (mylist.size() == 0) {
                Utils.showIosAlertAndGoBack(Menu.this, "", "There is no " + titleStr + " currently. Please check back later.");

            } else {
                adapter = new SampleAdapter(ctx);
                lv.setAdapter(adapter);
            }


        }

        @Override
        protected void onPreExecute() {

            super.onPreExecute();

            mylist.clear();

            pd = new CustomProgressDialog(Menu.this);
            pd.setMessage("Loading..");
            pd.show();
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK answer to request 111 closes this screen and forwards the same result
        // code and data to the caller of Menu. Any other result leaves the screen open.
        if (resultCode == RESULT_OK
                && requestCode == 111) {
            setResult(resultCode, data);
            finish();
        }
    }

}
