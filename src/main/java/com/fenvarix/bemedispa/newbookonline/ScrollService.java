/*
 * Shows the salon's service categories as swipeable tabs and lets the user go on to choosing
 * providers once services are picked. onCreate sets up the custom action bar and computes the cart
 * badge from ServiceGlobals.savedList. It then starts ServiceTypeAsync, which fetches the
 * categories, appends their names and ids to Globals.mylist and Globals.mylistid, refreshes the
 * pager adapter and labels each tab. Those Globals lists are shared static state, so they are
 * emptied on entry and again when leaving by back or the back arrow. A local
 * "REFRESH_SCROLL_SERVICE" broadcast relaunches the screen to rebuild it.
 */
package com.fenvarix.bemedispa.newbookonline;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.ServerMethod;
import com.fenvarix.bemedispa.SpaHomeNav;
import com.fenvarix.bemedispa.async.Gethelist;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.utilslib.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScrollService extends AppCompatActivity implements ActionBar.TabListener {
    ActionBar actionBar;
    private ViewPager viewPager;
    private TabsPagerAdapter mAdapter;
    String client_id,slc_id;
    String[] tabs;
    ProgressDialog progressDialog;
     LinearLayout bg;
    /**
     * Static so other classes and the async task can reach this activity; each onCreate overwrites
     * it with the newest instance.
     */
    public static Context ctx;
    /**
     * Static cart-count badge in the custom header, set from the total worked out over
     * ServiceGlobals.savedList.
     */
    public static TextView textcount;
    /**
     * Gets one Servicetype per category the server returns, in the same order as Globals.mylist.
     */
    List<Servicetype> serviceArray = new ArrayList<Servicetype>();
    TextView cancel,nextTV;
    private TabLayout tabLayout;
    private BroadcastReceiver refreshReceiver;

    /**
     * Calls super and then empties the bundle, so nothing saved here is handed back on recreation,
     * including state written by super such as fragment state, and the screen always rebuilds from
     * scratch.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.clear();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scroll_service1);
        ctx = this;

        // ServiceTypeAsync appends to these lists, so entries left from an earlier visit are
        // dropped first; otherwise category names and tabs would repeat.
        if (Globals.mylist.size()>0) {
            Globals.mylist.clear();
            Globals.mylistid.clear();

        }


        nextTV = (TextView) findViewById(R.id.nextTV);
        cancel = (TextView) findViewById(R.id.cancel);

        // Cancel opens SpaHomeNav as a new task with the back stack cleared, so pressing back from
        // home does not return here.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), SpaHomeNav.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });

        client_id = Globals.loadPreferences(ctx, "client_id");
        // Not cancelable, so the user cannot act on the screen until onPostExecute dismisses it.
        progressDialog = new ProgressDialog(ScrollService.this);
        progressDialog.setMessage("Loading Services..");
        progressDialog.setCancelable(false);
        viewPager = (ViewPager) findViewById(R.id.pager);
        actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.header1);

        View view = getSupportActionBar()
                .getCustomView();
        // The custom header sits inside a Toolbar; zeroing its content insets lets the header span
        // the full width.
        Toolbar parent =(Toolbar) view.getParent();
        parent.setContentInsetsAbsolute(0,0);



       Drawable colorDrawable = getResources().getDrawable(R.drawable.top_bar);

        actionBar.setStackedBackgroundDrawable(colorDrawable);

        TextView label = (TextView) view.findViewById(R.id.title);
        textcount = (TextView) view.findViewById(R.id.textcount);
        ImageView bookings = (ImageView) view.findViewById(R.id.action_switch);

        // The group-booking switch is hidden when the "ob_group_booking" preference is "0" or
        // there are no related members; otherwise tapping it runs Gethelist.
        if(Utils.loadPreferences(ctx, "ob_group_booking").equalsIgnoreCase("0") || Globals.relationsMemberList.size() <= 0)
            bookings.setVisibility(View.GONE);
        else
            bookings.setVisibility(View.VISIBLE);

        bookings.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new Gethelist(ctx, false).execute();
            }
        });
        try
        {
            JSONArray jsonArray = new JSONArray();
            // The badge counts every saved service plus each of its add-ons: two services with 3
            // and 0 add-ons give 2 + 3 = 5. A total of zero hides the badge, and the total is also
            // stored in ServiceGlobals.count.
            int count = 0;
            for (int i = 0; i < ServiceGlobals.savedList.size(); i++) {
                count++;
                Log.e("VRV" ,ServiceGlobals.savedList.get(i).ID+" ==> "+ServiceGlobals.savedList.get(i).NAME);
                for (int j = 0; j < ServiceGlobals.savedList.get(i).maddonlist.size(); j++) {
                    count++;
                    Log.d("VRV",ServiceGlobals.savedList.get(i).maddonlist.get(j).addonId+" ==> "+ServiceGlobals.savedList.get(i).maddonlist.get(j).addonName);
                }
            }
            if(count == 0) {
                textcount.setVisibility(View.INVISIBLE);
                ServiceGlobals.count = 0;
            }
            else {
                textcount.setVisibility(View.VISIBLE);
                textcount.setText(count + "");
                ServiceGlobals.count = count;
            }

        } catch (Exception e) {
            Log.i("VRV","Exception :: "+e.getMessage());
        }

        label.setText("Services");

        Typeface tp = Typeface.createFromAsset(getAssets(), "OpenSans-Bold.ttf");
        label.setTypeface(tp);
        ImageView bakimg = (ImageView) view.findViewById(R.id.abt_back_img);
        ImageView countimg = (ImageView) view.findViewById(R.id.count);
        countimg.setVisibility(View.VISIBLE);
        countimg.setImageResource(R.drawable.cart_icon);


        bakimg.setBackground(getResources().getDrawable(R.drawable.backnew));
          RelativeLayout cart=(RelativeLayout)view.findViewById(R.id.addcart);
          cart.setVisibility(View.VISIBLE);



        LinearLayout abt_back = (LinearLayout) view.findViewById(R.id.abt_back);
        abt_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Leaving by the back arrow discards the selection, badge count and category lists
                // and resets hideSplash. It then brings an existing SpaHomeNav forward through
                // CLEAR_TOP and SINGLE_TOP, finishing anything above it.
                ServiceGlobals.savedList.clear();
                ServiceGlobals.count = 0;
                Globals.hideSplash = false;
                Globals.mylist.clear();
                Globals.mylistid.clear();

                Intent intent = new Intent(getApplicationContext(), SpaHomeNav.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });

        // The cart opens ClearService and finishes this screen, so coming back here needs a fresh
        // launch.
        cart.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ScrollService.this, ClearService.class);
                ScrollService.this.startActivity(intent);
                finish();


            }
        });



        nextTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The providers step opens only when at least one service is saved, and this
                // screen stays on the stack beneath it. Otherwise a one-button dialog asks for a
                // selection.
                if (ServiceGlobals.savedList.size()>0) {
                    Intent ij = new Intent(ScrollService.this, ServiceProviders.class);
                    startActivity(ij);

                } else {
                    final Dialog di = new Dialog(ScrollService.this);
                    di.setCancelable(false);
                    di.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    di.setContentView(R.layout.optionaldialog);
                    TextView text = (TextView) di.findViewById(R.id.text_dialog);
                    text.setText("Please select at least one service");
                    Button btn_dialog = (Button) di.findViewById(R.id.btn_dialog);
                    View view = di.findViewById(R.id.view1);
                    View view1 = di.findViewById(R.id.view);
                    // Hides the view1 divider and the cancel button so that OK is the only action.
                    view.setVisibility(View.INVISIBLE);
                    btn_dialog.setText("OK");
                    Button cancel = (Button) di.findViewById(R.id.cancel);
                    cancel.setVisibility(View.GONE);

                    btn_dialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            di.dismiss();
                        }
                    });


                    di.show();
                }

            }
        });

        // The adapter is attached before the TabLayout is linked to the pager; the tabs get their
        // custom views later in setupTabs, once the categories arrive.
        mAdapter = new TabsPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);

        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        tabLayout.setupWithViewPager(viewPager);


        // Started after setupWithViewPager because onPostExecute calls setupTabs, which needs the
        // TabLayout already bound to the pager.
        new ServiceTypeAsync().execute();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // A local broadcast restarts this activity with its own intent, which reloads categories
        // and the badge. The receiver is registered here and unregistered in onDestroy.
        refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                startActivity(getIntent());
                finish();
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, new IntentFilter("REFRESH_SCROLL_SERVICE"));

    }


    /**
     * Labels tab i with entry i of Globals.mylist using the custom tab layout. It expects the
     * TabLayout to already hold a tab for each list index after the adapter refresh.
     */
    void setupTabs() {
        ArrayList<String> tabs = Globals.mylist;
        for (int i = 0; i < tabs.size(); i++) {
            View    tabView = LayoutInflater.from(ScrollService.this).inflate(R.layout.book_online_tab_item, null);
            TextView name = (TextView) tabView.findViewById(R.id.tv_tab_title);
            name.setText(tabs.get(i));
            (tabLayout.getTabAt(i)).setCustomView(tabView);
        }
    }


    /**
     * Fetches the service categories off the main thread. Back on the main thread it fills the
     * shared lists and builds the tabs; onCreate runs it once.
     */
    class ServiceTypeAsync extends AsyncTask<Void, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected String doInBackground(Void... voids) {
            // The URL ends with Globals.SALON_ID. The client id and salon id are also passed to
            // ServerMethod.getServiceType, whose raw response text goes to onPostExecute.
            String url = "https://booking.example/API/servicetypes/" + Globals.SALON_ID;
            String client_id = Globals.loadPreferences(ctx, "client_id");
            String responseJson = ServerMethod.getServiceType(url, client_id,"" + Globals.SALON_ID);
           Log.d("mssg back", responseJson);


            return responseJson;
        }


        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            Log.d("mssg", s);
            Log.d("mssg", "" + Globals.mylist.size());
            try {
                JSONObject jo = new JSONObject(s);
                String success = jo.getString("status");

                // Only status "1" counts as success; any other value shows the server's "message"
                // in an alert and adds no categories.
                if (success.equals("1")) {

                    JSONArray ja = jo.getJSONArray("servicetypes");
                    for (int i = 0; i < ja.length(); i++) {
                        JSONObject jsonObject = ja.getJSONObject(i);
                        Servicetype serviceType = new Servicetype();


                        serviceType.categoryIid = jsonObject.getString("category_iid");
                        serviceType.categoryCclassname = jsonObject.getString("category_cclassname");
                        // optString gives an empty string when the abbreviation key is missing,
                        // while the id and class name use getString and throw JSONException if
                        // absent.
                        serviceType.categoryCabbreviation = jsonObject.optString("category_cabbreviation");


                        // Name and id are appended together, so index i in Globals.mylist and in
                        // Globals.mylistid refers to the same category.
                        Globals.mylist.add(jsonObject.getString("category_cclassname"));
                        Globals.mylistid.add(jsonObject.getString("category_iid"));

                        Log.d("mylist", jsonObject.getString("category_cclassname"));
                        serviceArray.add(serviceType);
                    }
                } else {
                    Utils.showIosAlert((Activity) ctx,"",jo.getString("message"));
                }
            } catch (JSONException e) {
                // A parse error stops adding categories at that point and keeps the ones already
                // added; the adapter refresh, tab setup and dialog dismissal below still run.
                e.printStackTrace();
            }

            mAdapter.notifyDataSetChanged();
            setupTabs();

            progressDialog.dismiss();
        }
    }


    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate, so a destroyed instance no longer restarts
        // itself on a refresh broadcast.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Same reset as the back arrow: clears the saved selection, badge count and category
        // lists, then brings SpaHomeNav forward.
        ServiceGlobals.savedList.clear();
        ServiceGlobals.count = 0;
        Globals.hideSplash = false;
        Globals.mylist.clear();
        Globals.mylistid.clear();

        Intent intent = new Intent(getApplicationContext(), SpaHomeNav.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {

    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {

    }
}
