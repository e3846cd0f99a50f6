/*
 * Shows a paged tutorial slider once, then sends the user to a screen chosen from how this
 * activity was reached. Creating it records "IS_TUTORIALS_SHOWN" in the "MyPathPref" preferences.
 * It then builds the pager from tutorials already cached in GlobalAppData, or starts
 * LoadTutorialScreenData, whose onPostExecute installs the adapter once the download finishes. The
 * Next button moves forward until its label becomes "Get Started", which the page listener sets on
 * the last page. Skip and "Get Started" both call navigateToRespectedScreen, which checks the
 * IS_FROM_SPLASH extra first, then the static Keys flags, then Globals.LOGIN_TYPE.
 */
package com.fenvarix.bemedispa.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.ServerMethod;
import com.fenvarix.bemedispa.SpaHomeNav;
import com.fenvarix.bemedispa.StaffProduct;
import com.fenvarix.bemedispa.adapters.SliderPagerAdapter;
import com.fenvarix.bemedispa.appointments.AppointmentList;
import com.fenvarix.bemedispa.bookonline.BookOnline;
import com.fenvarix.bemedispa.constants.GlobalAppData;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.constants.Keys;
import com.fenvarix.bemedispa.gallery.Gallery;
import com.fenvarix.bemedispa.integration.ConfirmAppts;
import com.fenvarix.bemedispa.integration.MYPoints;
import com.fenvarix.bemedispa.loyalty.LoyaltyMain;
import com.fenvarix.bemedispa.models.TutorialsResponseModelItem;
import com.fenvarix.bemedispa.modules.SpecialsImage;
import com.fenvarix.bemedispa.newbookonline.ScrollService;
import com.fenvarix.bemedispa.products.GuestDetails;
import com.fenvarix.bemedispa.refer.ReferMain2;
import com.fenvarix.utilslib.Utils;

import java.util.ArrayList;

public class WallScreenActivity extends AppCompatActivity {
    private ViewPager viewPager;
    private SliderPagerAdapter adapter;
    private TabLayout tabLayout;
    private Button nextButton;
    private Button skipButton;

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private ArrayList<TutorialsResponseModelItem> tutorialsResponseModelItemArrayList = new ArrayList();
    /**
     * Stays false unless the launching intent carries the extra; when true, navigation goes to
     * SpaHomeNav and ignores every Keys flag.
     */
    private boolean IS_FROM_SPLASH ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wall_screen);
        if (getIntent().hasExtra("IS_FROM_SPLASH")) {
            IS_FROM_SPLASH = getIntent().getBooleanExtra("IS_FROM_SPLASH", false);
        }
        sharedPreferences = getSharedPreferences("MyPathPref", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // Written as soon as the screen is created, before any page is viewed, so the tutorial
        // counts as shown even if the user leaves at once.
        editor.putBoolean("IS_TUTORIALS_SHOWN", true);
        editor.apply();

        // init views

        viewPager = findViewById(R.id.pagerIntroSlider);
        tabLayout = findViewById(R.id.tabs);
        nextButton = findViewById(R.id.button);
        skipButton = findViewById(R.id.skipButton);
        skipButton.setTag("skip_button");
        // The adapter is assigned only here or in LoadTutorialScreenData.onPostExecute, so while
        // the download runs the pager has no adapter.
        if (GlobalAppData.getInstance().getTutorialsList().size() > 0) {
            adapter = new SliderPagerAdapter(getSupportFragmentManager());
            viewPager.setAdapter(adapter);
            tabLayout.setupWithViewPager(viewPager);
        } else {
            new LoadTutorialScreenData().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        changeStatusBarColor();

        // button click event
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is "Get Started" only on the last page or when there is at most one
                // tutorial, so this branch leaves the screen instead of paging.
                if (nextButton.getText().toString().toLowerCase().equalsIgnoreCase("get started")) {
                    navigateToRespectedScreen();

                } else {
                    // Pages are indexed from 0. With 4 pages, a tap on page 1 moves to page 2; on
                    // page 3 the label is already "Get Started", so the branch above runs instead.
                    if (viewPager.getCurrentItem() < adapter.getCount()) {
                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    }
                }
            }
        });
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateToRespectedScreen();
            }
        });
        // With zero or one tutorial there is no next page, so the first tap navigates. While a
        // download is pending the cached list is still empty, so the label starts as "Get Started"
        // until onPostExecute resets it.
        if (GlobalAppData.getInstance().getTutorialsList().size() <= 1) {
            nextButton.setText("Get Started");
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With 4 pages, selecting index 3 shows "Get Started"; swiping back to index 2
                // restores the Next string resource.
                if (position == adapter.getCount() - 1) {
                    nextButton.setText("Get Started");
                } else {
                    nextButton.setText(R.string.next);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The first matching check wins, and no flag is cleared here. Every Keys flag is tested before
     * LOGIN_TYPE, in the order written, and any LOGIN_TYPE without its own branch opens
     * ConfirmAppts. Types 9 and 7 start work directly and leave intent null, so this screen stays
     * open; type 5 returns RESULT_OK and finishes.
     */
    private void navigateToRespectedScreen() {
        Intent intent = null;
        if (IS_FROM_SPLASH) {
            intent = new Intent(this, SpaHomeNav.class);
        } else {
            if (Keys.IS_MY_ACCOUNT_CLICKED) {
                intent = new Intent(this, ConfirmAppts.class);
            } else {
                if (Keys.IS_BEFORE_AFTER_CLICKED) {
                    intent = new Intent(this, BeforAfterActivity.class);
                } else if (Keys.IS_CLAIM_THIS_OFFER_CLICKED || Keys.IS_BUY_THIS_FOR_ME_CLICKED) {
                    intent = new Intent(this, SpecialsImage.class);
                    intent.putExtra("IS_FROM_LOGIN", true);
                } else if (Keys.IS_GIFT_CARD_BALANCE_CLICKED) {
                    intent = new Intent(this, GiftCardActivity.class);
                } else if (Keys.IS_MIRROR_PRO_PLAN_CLICKED) {
                    intent = new Intent(this, MirrorProPlanActivity.class);
                } else if (Keys.IS_RETAIL_HISTORY_CLICKED) {
                    intent = new Intent(this, RetailHistoryActivity.class);
                } else if (Keys.IS_WISH_LIST_CLICKED) {
                    intent = new Intent(this, WishListActivity.class);
                } else if (Keys.IS_REWARDS_CLICKED) {
                    intent = new Intent(this, LoyaltyPointsActivity.class);
                } else if (Keys.IS_REFER_A_FRIEND_CLICKED) {
                    intent = new Intent(this, ReferMain2.class);
                } else if (Keys.IS_EXPERT_SOLUTIONS_CLICKED) {
                    intent = new Intent(this, ServicesActivity.class);
                } else if (Keys.IS_GALLERY_LIKE_DISLIKE_CLICKED) {
                    intent = new Intent(this, Gallery.class);
                    // back to the gallery that asked, which holds its module
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                } else {
                    if (Globals.LOGIN_TYPE == 1) {
                        intent = new Intent(this, ConfirmAppts.class);
                    } else if (Globals.LOGIN_TYPE == 2) {
                        intent = new Intent(this, ReferMain2.class);
                    } else if (Globals.LOGIN_TYPE == 3) {
                        // A design type of 0 selects BookOnline; any other value selects
                        // ScrollService.
                        if (SpaHomeNav.onlineBookingDesignType == 0) {
                            intent = new Intent(this, BookOnline.class);
                        } else {
                            intent = new Intent(this, ScrollService.class);
                        }
                    } else if (Globals.LOGIN_TYPE == 4) {
                        intent = new Intent(this, GuestDetails.class);
                    }
                    else if (Globals.LOGIN_TYPE == 9) {
                        // Compares the stored "loyalty_points" preference, ignoring case, with the
                        // R.string._yes resource to choose MYPoints over LoyaltyMain.
                        if(Utils.loadPreferences(this,"loyalty_points").equalsIgnoreCase(getResources().getString(R.string._yes))) {
                            startActivity(new Intent(this, MYPoints.class));
                        }else {
                            startActivity(new Intent(this, LoyaltyMain.class));
                        }
                    } else if (Globals.LOGIN_TYPE == 6) {
                        // Sets this static field before AppointmentList starts.
                        AppointmentList.shouldShowAlert = 1;
                        intent = new Intent(this, AppointmentList.class);
                    } else if (Globals.LOGIN_TYPE == 5) {
                        setResult(RESULT_OK);
                        finish();
                    } else if (Globals.LOGIN_TYPE == 7) {
                        new StaffProduct.pickAsync().execute();

                    } else {
                        intent = new Intent(this, ConfirmAppts.class);
                    }
                }
            }
        }

        // Only branches that set an intent start a screen and close this one here.
        if (intent != null) {
            startActivity(intent);
            finish();
        }
    }



    /**
     * Runs the download on the thread pool. doInBackground fills the outer list and GlobalAppData;
     * onPostExecute then builds the pager on the UI thread.
     */
    private class LoadTutorialScreenData extends AsyncTask<Void, Void, Void> {


        public LoadTutorialScreenData() {
        }


        @Override
        protected Void doInBackground(Void... voids) {
            String response = ServerMethod.getSourceCode(Globals.TUTORIALS_LIST_URL);
            JsonParser jsonParser = new JsonParser();
            // No answer or no JSON array (server down): no tutorials, the pager stays empty.
            JsonElement parsed = null;
            try {
                parsed = jsonParser.parse(response);
            } catch (RuntimeException e) {
                parsed = null;
            }
            // Only a JSON array is accepted. An object, a primitive, or a parse failure leaves
            // jsonArray null, and then nothing in GlobalAppData changes.
            JsonArray jsonArray = parsed != null && parsed.isJsonArray() ? parsed.getAsJsonArray() : null;
            if (jsonArray != null) {
                // The raw array is cached next to the parsed list built below.
                GlobalAppData.getInstance().setTutorialScreenDataResponse(jsonArray);

                // Each element becomes one TutorialsResponseModelItem, in server order, appended
                // to this activity's own list, which starts empty.
                for (int i = 0; i < jsonArray.size(); i++) {
                    Gson gson = new Gson();
                    TutorialsResponseModelItem tutorialsResponseModelItem = gson.fromJson(jsonArray.get(i), TutorialsResponseModelItem.class);
                    tutorialsResponseModelItemArrayList.add(tutorialsResponseModelItem);
                }
                GlobalAppData.getInstance().setTutorialsList(tutorialsResponseModelItemArrayList);

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            adapter = new SliderPagerAdapter(getSupportFragmentManager());
            viewPager.setAdapter(adapter);
            tabLayout.setupWithViewPager(viewPager);
            // If the download stored nothing, this reads whatever list GlobalAppData already held.
            if (GlobalAppData.getInstance().getTutorialsList().size() <= 1) {
                nextButton.setText("Get Started");
            } else {
                nextButton.setText(R.string.next);
            }
        }
    }

    private void changeStatusBarColor() {
        Window window = getWindow();

        // setStatusBarColor has an effect only when the window draws the system bar backgrounds,
        // so this flag is added first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        window.setStatusBarColor(Color.parseColor("#10547C"));


    }

}
