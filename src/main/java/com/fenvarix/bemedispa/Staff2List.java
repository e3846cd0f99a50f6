/*
 * Lists staff members fetched from the server and either opens a staff detail screen or, in picker
 * mode, returns the chosen name to the caller. onCreate reads the mode flags and ids from the
 * intent, attaches an adapter over an empty static list, and starts the getStaff2 task. That task
 * picks a request by mode, parses the JSON reply into Staff2Obj entries, filters them in picker
 * mode, and refreshes the adapter. The adapter reads the static staff2List field on every call, so
 * it sees the list the task swaps in.
 */
package com.fenvarix.bemedispa;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.customviews.CustomProgressDialog;
import com.fenvarix.bemedispa.header.Header;
import com.fenvarix.utilslib.Utils;
import com.fenvarix.wacclientlib.helpers.DynamicPermissionsActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Staff2List extends DynamicPermissionsActivity
{

    /**
     * The activity itself, handed to the adapter as its context.
     */
    Context c;
    Staff2Adapter adapter;
    ListView staff2ListView;
    /**
     * Static handle to the most recently created instance, overwritten on each onCreate.
     */
    static Activity staffactivity;
    /**
     * Shared with the adapter; onPostExecute replaces this with a new list rather than filling the
     * one created in onCreate.
     */
    public static List<Staff2Obj> staff2List;
    /**
     * Taken from the intent extras, used to build the request URL, and copied into
     * Globals.STAFF_ID_2.
     */
    int module_id = 0;
    /**
     * When fromStaff or fromAccount is true, tapping a row opens Staff2; when both are false the
     * screen acts as a picker and filters its list.
     */
    boolean fromStaff;
    boolean fromAccount;
    /**
     * A non-empty slc_id makes onPostExecute expect an object with a "stylists" array instead of a
     * top-level array.
     */
    String _SLC_ID;

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.staff2list);
        c = Staff2List.this;
        Staff2List.staffactivity = Staff2List.this;

        Header header = findViewById(R.id.header);
        header.setActivityAndTitle(Staff2List.this, getIntent().getStringExtra("title"));

        // getExtras() is dereferenced directly, so the launching intent must carry extras; a
        // missing "module_id" reads as 0.
        module_id = getIntent().getExtras().getInt("module_id");
        // StaffProduct's pick-up request later reads this global to build its request path.
        Globals.STAFF_ID_2 = module_id;
        _SLC_ID = getIntent().getStringExtra("slc_id");
        fromStaff = getIntent().getBooleanExtra("fromStaff", true);
        fromAccount = getIntent().getBooleanExtra("fromAccount", false);

        // Starts empty, so the list shows no rows until the task completes.
        staff2List = new ArrayList<Staff2Obj>();

        staff2ListView = (ListView) findViewById(R.id.listView1);

        adapter = new Staff2Adapter(c);

        staff2ListView.setAdapter(adapter);

        new getStaff2().execute();

    }

    /**
     * Binds one row per entry in staff2List, looking entries up by position.
     */
    class Staff2Adapter extends BaseAdapter
    {
        public TextView name;
        public TextView designation;
        public TextView description;

        public ImageView staffimage;

        LayoutInflater li;
        Context ctx;

        public Staff2Adapter(Context ctx)
        {
            this.ctx = ctx;
        }

        @Override
        public int getCount()
        {
            return staff2List.size();
        }

        @Override
        public Object getItem(int position)
        {
            // Returns the boxed position, not the Staff2Obj; the row code indexes staff2List
            // itself.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            // A new row is inflated on every call, and the shared view fields are overwritten, so
            // they always point at the last row bound.
            li = (LayoutInflater)
                    ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = li.inflate(R.layout.stafflist_item, null);
            name = (TextView) v.findViewById(R.id.name);
            designation = (TextView) v.findViewById(R.id.designation);
            staffimage = (ImageView) v.findViewById(R.id.image);

            name.setText(staff2List.get(position).getName());
            designation.setText(staff2List.get(position).getDesignation());
            // getImage() is trimmed, so it must be non-null; blank URLs skip loading and leave the
            // layout's default image.
            if(staff2List.get(position).getImage().trim().length()>0)
            {
                // Shows the loading placeholder until the download finishes, then scales the image
                // to fit inside 200x200 while keeping its aspect ratio.
                Picasso.get().load( staff2List.get(position).getImage()).placeholder(R.drawable.loading_icon).resize(200, 200).centerInside().into(staffimage);
            }
            v.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if(fromStaff || fromAccount) {
                        Intent to = new Intent(Staff2List.this, Staff2.class);
                        // Passing the whole object as an extra requires Staff2Obj to be
                        // Serializable or Parcelable.
                        to.putExtra("staff2Obj", staff2List.get(position));
                        startActivity(to);
                    } else {
                        // Picking a provider: hand the chosen name back to the caller
                        Intent to = new Intent();
                        to.putExtra("name", staff2List.get(position).getName());

                        // RESULT_OK plus the "name" extra is what the calling activity receives in
                        // onActivityResult once finish() closes this screen.
                        setResult(RESULT_OK, to);
                        finish();
                    }
                }
            });

            return v;
        }

    }

    /**
     * Fetches the staff list off the main thread and rebuilds staff2List from the reply.
     */
    private class getStaff2 extends AsyncTask<Void, Integer, String>
    {

        ProgressDialog pd;

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            pd = new CustomProgressDialog(Staff2List.this);
            // Not cancelable, so the dialog stays up until onPostExecute calls cancel().
            pd.setCancelable(false);
            pd.setMessage("Loading..");
            pd.show();
        }

        @Override
        protected String doInBackground(Void... arg0)
        {
            String responseString = "";
            // Request choice: fromStaff uses the base URL plus module_id and "/sort/asc/1"
            // (module_id 12 gives "…12/sort/asc/1"); otherwise fromAccount asks ServerMethod for
            // the client's providers by slc_id, and picker mode uses the base URL plus module_id
            // alone.
            if(fromStaff)
            {
                String url = Globals.STAFF2_URL_DYN + module_id+"/sort/asc/1";
                responseString = ServerMethod.getSourceCode(url);
            }
            else
            {
                String requestUrl = Globals.STAFF2_URL_DYN + module_id;
                Log.d("VRV","else    "+Globals.STAFF2_URL_DYN);

                if(fromAccount)
                {
                     responseString = ServerMethod.
                            getClientServiceProvider(Globals.INTEGRATION_MYSTYLISTS, _SLC_ID, "");
                }
                else
                {
                     responseString = ServerMethod.getSourceCode(requestUrl);
                }
            }
            return responseString;
        }

        @Override
        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);
            pd.cancel();
            try
            {
                JSONArray jsonArray;
                // The reply format is chosen by _SLC_ID, not by the mode flags.
                if(_SLC_ID == null || _SLC_ID.length() == 0)
                {
                     jsonArray = new JSONArray(result);
                }
                else {
                    JSONObject jsonObject = new JSONObject(result);
                     jsonArray = jsonObject.getJSONArray("stylists");
                }

                // An empty array shows an alert and leaves the screen.
                if (jsonArray.length() == 0 || jsonArray == null)
                {
                    Utils.showIosAlertAndGoBack(Staff2List.this, "Staff",
                            "No Staff found.");
                    return;
                }

                staff2List = new ArrayList<>();

                for (int i = 0; i < jsonArray.length(); i++)
                {
                    // Each item is parsed in its own try, so a missing required key skips only
                    // that staff member; only "video" is optional and defaults to "".
                    try{
                        JSONObject ob = jsonArray.getJSONObject(i);

                        String staff_id = ob.getString("staff_id");
                        String name = ob.getString("name");
                        String designation = ob.getString("designation");
                        String image = ob.getString("image");
                        String description = ob.getString("description");
                        String product1_name = ob.getString("product1_name");
                        String product1 = ob.getString("product1");
                        String product2_name = ob.getString("product2_name");
                        String product2 = ob.getString("product2");
                        String product3_name = ob.getString("product3_name");
                        String product3 = ob.getString("product3");
                        String product4_name = ob.getString("product4_name");
                        String product4 = ob.getString("product4");
                        String staff_order = ob.getString("staff_order");
                        String email = ob.getString("email");
                        String password = ob.getString("password");
                        String phone = ob.getString("phone");
                        String status = ob.getString("status");
                        String gallery_url = ob.getString("gallery_url");
                        String url = ob.getString("url");
                        String hours = ob.getString("hours");
                        String video = "";

                        if(ob.has("video")){
                            video = ob.getString("video");
                        }

                        JSONArray serviceArray=ob.getJSONArray("service");
                        String show_staff_request_appt=ob.getString("show_staff_request_appt");
                        String requestApptType=ob.getString("request_appt_type");

                        // Joins the service array with commas: ["Cut","Color"] becomes
                        // "Cut,Color", and an empty array yields "".
                        String services = "";
                        for(int k=0;k< serviceArray.length();k++){
                            if(k==0){
                                services=serviceArray.getString(k);
                            }else{
                                services=services+","+serviceArray.getString(k);
                            }
                        }


                        Staff2Obj obj = new Staff2Obj();
                        obj.setStaff_id(staff_id);
                        obj.setName(name);
                        obj.setDesignation(designation);
                        obj.setImage(image);
                        obj.setDescription(description);
                        obj.setProduct1_name(product1_name);
                        obj.setProduct1(product1);
                        obj.setProduct2_name(product2_name);
                        obj.setProduct2(product2);
                        obj.setProduct3_name(product3_name);
                        obj.setProduct3(product3);
                        obj.setProduct4_name(product4_name);
                        obj.setProduct4(product4);
                        obj.setStaff_order(staff_order);
                        obj.setEmail(email);
                        obj.setPassword(password);
                        obj.setPhone(phone);
                        obj.setStatus(status);
                        Globals.log(this, "Gallery "  + gallery_url);
                        obj.setGallery_url(gallery_url);
                        obj.setUrl(url);
                        obj.setHours(hours);
                        obj.setVideo(video);
                        obj.setStaff_services(services);
                        obj.show_staff_request_appt=show_staff_request_appt;
                        obj.requestApptType=requestApptType;

                        // In picker mode a member with show_staff_request_appt "yes" but
                        // request_appt_type "1" is dropped; "YES" with type "3" is kept.
                        if(fromStaff || fromAccount) {
                            staff2List.add(obj);
                        } else {
                            // When picking a provider, only staff that accept appointment requests are listed
                            if(show_staff_request_appt.equalsIgnoreCase("yes")&&
                                    (requestApptType.equalsIgnoreCase("2")||requestApptType.equalsIgnoreCase("3"))) {
                                staff2List.add(obj);
                            }
                        }
                    } catch(JSONException ex) {
                        ex.printStackTrace();
                    }
                }
                Log.d("VRV", "getTitle()          " + Staff2List.this.getTitle());
                // onPostExecute already runs on the main thread, so runOnUiThread runs the refresh
                // immediately.
                if(staff2List.size()>0) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    // Reached when every item was filtered out or failed to parse.
                    if(staff2List.isEmpty())
                    Utils.showIosAlertAndGoBack(Staff2List.this,"","No Request Service Providers");
                }

            }
            catch (Exception e)
            {
                // Unparseable replies or a missing "stylists" key end here; the message depends on
                // the "title" extra, with "My Service Providers" getting "No Service Providers"
                // and any other title "No Staff".
                e.printStackTrace();
                Log.d("VRV", "getTitle()   in catch       " + Staff2List.this.getTitle());
                if(Staff2List.this.getIntent().getStringExtra("title").equals("My Service Providers"))
                {
                    Utils.showIosAlertAndGoBack(Staff2List.this,
                            "", "No Service Providers");
                }
                else
                {
                    Utils.showIosAlertAndGoBack(Staff2List.this,
                            "", "No Staff");
                }

            }
        }

    }
}
