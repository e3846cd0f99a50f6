/*
 * Provides the shared screen shell for activities that extend it: a side drawer with eight fixed
 * entries, a coloured status bar, and a container that subclasses fill through putContentView
 * after calling super.onCreate. A tap on a drawer entry is routed by its list position to a
 * destination activity. Entries that need a login check the "slc_id" preference first, and if it
 * is empty they set a flag in Keys and open BookLogin instead. The public on...Click methods
 * forward to helpers that open the salon's web and social URLs, the messages screen or the share
 * action.
 */
package com.fenvarix.bemedispa.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.bemedispa.ContactUs;
import com.fenvarix.bemedispa.DrawerMenuItem;
import com.fenvarix.bemedispa.Messages;
import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.SpaHomeNav;
import com.fenvarix.bemedispa.adapters.DrawerItemCustomAdapter;
import com.fenvarix.bemedispa.appointments.AppointmentList;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.constants.Keys;
import com.fenvarix.bemedispa.databinding.ActivityBaseBinding;
import com.fenvarix.bemedispa.integration.BookLogin;
import com.fenvarix.bemedispa.integration.ConfirmAppts;
import com.fenvarix.bemedispa.integration.CustomLogin;
import com.fenvarix.bemedispa.lottery.ScratchOff;
import com.fenvarix.bemedispa.webview.WebviewLoad;
import com.fenvarix.utilslib.Utils;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate, and every drawer toggle and putContentView reads it, so none of them
     * may run before onCreate has finished.
     */
    public ActivityBaseBinding binding;
    private DrawerItemCustomAdapter adapter;
    /**
     * Holds the drawer entries in the order they were added; the click listener uses the tapped
     * position as an index into this list, so the order here must match the cases of its switch.
     */
    private ArrayList<DrawerMenuItem> drawerMenuItemList;
    /**
     * Filled by multiSocial as a parallel list to listvalues: index i of each holds the title and
     * the URL of the same social entry.
     */
    List<String> listItems = new ArrayList<>();
    List<String> listvalues = new ArrayList<>();
    CharSequence[] charSequenceItems;
    /**
     * Cached copy of the "slc_id" preference, re-read on every drawer tap and in account(); a
     * missing or empty value counts as not logged in.
     */
    private String slcidStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the shell that holds the drawer layout, the drawer list and layoutContainer,
        // which subclasses fill through putContentView.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_base);
        statusBarColor();
        binding.setBaseActivity(this);
        binding.listSlidermenu.setOnItemClickListener(new DrawerItemClickListener());
        navigationMenuLoad();

    }

    /**
     * Builds the eight entries with ids 0 to 7 and hands them to the adapter; the list order is
     * what DrawerItemClickListener later switches on.
     */
    private void navigationMenuLoad() {
        drawerMenuItemList = new ArrayList<>();
        drawerMenuItemList.add(new DrawerMenuItem(getApplicationContext(), 0, R.drawable.ic_1, "Home"));
        drawerMenuItemList.add(new DrawerMenuItem(getApplicationContext(), 1, R.drawable.ic_8, "Treatment Plan"));
        drawerMenuItemList.add(new DrawerMenuItem(getApplicationContext(), 2, R.drawable.ic_4, "My Path"));
        drawerMenuItemList.add(new DrawerMenuItem(getApplicationContext(), 3, R.drawable.ic_3, "Wishlist"));
        drawerMenuItemList.add(new DrawerMenuItem(getApplicationContext(), 4, R.drawable.ic_6, "My Before/Afters"));
        drawerMenuItemList.add(new DrawerMenuItem(getApplicationContext(), 5, R.drawable.ic_5, "retail history"));
        drawerMenuItemList.add(new DrawerMenuItem(getApplicationContext(), 6, R.drawable.ic_7, "contact us"));
        drawerMenuItemList.add(new DrawerMenuItem(getApplicationContext(), 7, R.drawable.ic_2, "My Account"));
        adapter = new DrawerItemCustomAdapter(this, drawerMenuItemList);
        binding.listSlidermenu.setAdapter(adapter);
    }

    public void onMessageClick() {
        messages(BaseActivity.this);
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
        SpaHomeNav.share(BaseActivity.this);
    }

    /**
     * Opens Messages when the "slc_id" preference holds a value, and otherwise opens BookLogin so
     * the user can log in first.
     */
    void messages(Context mContext) {
        String slcid = Globals.loadPreferences(BaseActivity.this, "slc_id");
        if (TextUtils.isEmpty(slcid)) {
            startActivity(new Intent(BaseActivity.this, BookLogin.class));
        } else {
            startActivity(new Intent(BaseActivity.this, Messages.class));
        }
    }

    /**
     * Hands Globals.SALON_URL to the system in an ACTION_VIEW intent, so whichever app handles the
     * URI opens it; facebook, twitter and instagram below follow the same pattern with their own
     * constants.
     */
    public void website() {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(Globals.SALON_URL));
        startActivity(i);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open left drawer; only when the drawer is already closed does it
        // fall through to the default back handling.
        if (binding.drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            binding.drawerLayout.closeDrawer(Gravity.LEFT);
        } else {
            super.onBackPressed();
        }
    }

    public void facebook() {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(Globals.SALON_FB_URL));
        startActivity(i);
    }

    public void twitter() {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(Globals.SALON_TWITTER_URL));
        startActivity(i);
    }

    public void instagram() {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(Globals.SALON_INSTAGRAM_URL));
        startActivity(i);
    }

    /**
     * Toggles the left drawer: it closes it if open and opens it otherwise.
     */
    public void onMenuClick() {
        if (binding.drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            binding.drawerLayout.closeDrawer(Gravity.LEFT);
        } else {
            binding.drawerLayout.openDrawer(Gravity.LEFT);
        }
        Globals.log(this, " OnMenu Clicked :: ");
    }

    /**
     * Rebuilds the two parallel lists from Globals.socialmodels on every call, clearing them first
     * so repeated calls do not pile up duplicate entries.
     */
    void multiSocial() {
        listItems.clear();
        listvalues.clear();
        charSequenceItems = null;
        for (int i = 0; i < Globals.socialmodels.size(); i++) {
            String title = Globals.socialmodels.get(i).getTitle();
            String keys = Globals.socialmodels.get(i).getUrl();
            listItems.add(title);
            listvalues.add(keys);
        }
        // The dialog needs a CharSequence array, so the titles are copied into one of the same
        // length and order as listItems.
        charSequenceItems = listItems.toArray(new CharSequence[listItems.size()]);
        Log.d("size", "" + charSequenceItems.length);
        // With no social entries nothing can be chosen, so an alert is shown instead of an empty
        // picker.
        if (charSequenceItems.length > 0) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Choose an option to continue");
            builder.setItems(charSequenceItems, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int item) {
                    // The tapped index selects the title and URL at the same position in both
                    // lists; for example, tapping the second row passes listItems.get(1) and
                    // listvalues.get(1).
                    loadUrlInWebView(BaseActivity.this, listItems.get(item), listvalues.get(item));
                }
            });
            AlertDialog alert = builder.create();

            alert.show();
        } else {
            Utils.showIosAlert(this, "Social", "Not found");
        }
    }

    /**
     * Passes the title and URL as the "title" and "url" extras and starts WebviewLoad from the
     * given context rather than from this activity.
     */
    public void loadUrlInWebView(Context mContext, String title, String url) {
        Intent intent = new Intent(mContext, WebviewLoad.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        mContext.startActivity(intent);
    }

    /**
     * Inflates the given layout directly into layoutContainer (attachToParent is true) and returns
     * its binding; it relies on binding, which is set only in onCreate.
     */
    protected <T extends ViewDataBinding> T putContentView(int layoutId) {
        return DataBindingUtil.inflate(getLayoutInflater(), layoutId, binding.layoutContainer, true);
    }

    private class DrawerItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Closes the drawer before navigating so it is not left open when the user comes back
            // to this screen.
            binding.drawerLayout.closeDrawers();
            adapter.selectItem(position);
            Log.i("$$$$$$$", position + " ----onItemClick: ---> " + drawerMenuItemList.get(position).ItemNAme);
            // Re-read on every tap so a login that happened since the last tap is seen.
            slcidStr = Globals.loadPreferences(BaseActivity.this, "slc_id");
            switch (position) {
                case 0:
                    startActivity(new Intent(BaseActivity.this, SpaHomeNav.class));
                    break;
                case 1:
                    startActivity(new Intent(BaseActivity.this, TreatmentPlansActivity.class));
                    break;
                case 2:
                    // Positions 2 to 5 share the same gate: with a non-empty "slc_id" the screen
                    // opens directly. Otherwise a matching Keys flag is set and BookLogin is
                    // opened; for example, tapping "Wishlist" (position 3) while logged out sets
                    // IS_WISH_LIST_CLICKED.
                    if (slcidStr != null && slcidStr.length() > 0) {
                        startActivity(new Intent(BaseActivity.this, MirrorProPlanActivity.class));
                    } else {
                        Keys.IS_MIRROR_PRO_PLAN_CLICKED = true;
                        startActivity(new Intent(BaseActivity.this, BookLogin.class));
                    }
                    break;
                case 3:
                    if (slcidStr != null && slcidStr.length() > 0) {
                        startActivity(new Intent(BaseActivity.this, WishListActivity.class));
                    } else {
                        Keys.IS_WISH_LIST_CLICKED = true;
                        startActivity(new Intent(BaseActivity.this, BookLogin.class));
                    }
                    break;
                case 4:
                    if (slcidStr != null && slcidStr.length() > 0) {
                        startActivity(new Intent(BaseActivity.this, BeforAfterActivity.class));
                    } else {
                        Keys.IS_BEFORE_AFTER_CLICKED = true;
                        startActivity(new Intent(BaseActivity.this, BookLogin.class));
                    }
                    break;
                case 5:
                    if (slcidStr != null && slcidStr.length() > 0) {
                        startActivity(new Intent(BaseActivity.this, RetailHistoryActivity.class));
                    } else {
                        Keys.IS_RETAIL_HISTORY_CLICKED = true;
                        startActivity(new Intent(BaseActivity.this, BookLogin.class));
                    }
                    break;
                case 6:
                    startActivity(new Intent(BaseActivity.this, ContactUs.class));
                    break;
                case 7:
                    // "My Account" has two paths: when Globals.IS_INTEGRATION_ENABLED is 1 it goes
                    // through account(), and for any other value it opens the appointment list.
                    if (Globals.IS_INTEGRATION_ENABLED == 1)
                        account();
                    else
                        checkAppt();
                    break;
            }
        }
    }

    /**
     * Sets AppointmentList.shouldShowAlert to 1 before starting that activity so the new screen
     * can read it.
     */
    void checkAppt() {
        AppointmentList.shouldShowAlert = 1;
        startActivity(new Intent(BaseActivity.this, AppointmentList.class));
    }

    void confirmAppts() {
        Intent mIntent = new Intent(BaseActivity.this, ConfirmAppts.class);
        startActivity(mIntent);
    }

    /**
     * Sets the global login type and check-in markers to 1 before branching, so whichever screen
     * opens next can see them.
     */
    void account() {
        Globals.LOGIN_TYPE = 1;
        Globals.isAccorReferorCheckin = 1;
        slcidStr = Globals.loadPreferences(this, "slc_id");
        Globals.log("slcidStr : " + slcidStr);
        // The value is trimmed, so an "slc_id" made only of whitespace counts as logged out and
        // leads to the login screen.
        if (slcidStr.trim().length() > 0) {
            confirmAppts();
        } else {
            Appts();
        }
    }

    void Appts() {
        // Globals.LOGIN_SCREEN_TYPE picks the login screen: 1 opens BookLogin and any other value
        // opens CustomLogin.
        if (Globals.LOGIN_SCREEN_TYPE == 1) {
            startActivity(new Intent(BaseActivity.this, BookLogin.class));
        } else {
            startActivity(new Intent(BaseActivity.this, CustomLogin.class));
        }
    }

    void lottery() {
        Intent mIntent = new Intent(BaseActivity.this, ScratchOff.class);
        startActivity(mIntent);
    }

    private void statusBarColor() {
        Window window = getWindow();
        // The window must draw the system bar backgrounds itself; without this flag the
        // setStatusBarColor call below has no visible effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // finally change the color
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.app_toolbar_bg));

    }
}
