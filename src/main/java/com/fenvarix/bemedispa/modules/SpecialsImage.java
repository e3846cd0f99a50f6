/*
 * Shows one promotion's image and text, taken from intent extras, and wires the footer icons to
 * the home screen, a social-links dialog, an email composer and a share action. onCreate reads the
 * extras and prefixes the image path with Globals.IMAGE_UPLOAD unless the "Beac" extra is nonzero.
 * It stores the resulting URL in Globals.Special_Image, then loads it with Picasso or shows a
 * local placeholder instead. addToWallet posts the offer's unique code to the server, and
 * handleAddToWalletResponse either opens the wallet or shows the server's message. onNewIntent
 * relaunches the screen with the new extras instead of updating this instance.
 */
package com.fenvarix.bemedispa.modules;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.SpaHomeNav;
import com.fenvarix.bemedispa.cache.TouchImageViewActivity;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.constants.Keys;
import com.fenvarix.bemedispa.header.Header1;
import com.fenvarix.bemedispa.integration.MyWallet;
import com.fenvarix.bemedispa.newbookonline.SalonTextView;
import com.fenvarix.utilslib.Utils;
import com.fenvarix.wacclientlib.constants.LibGlobals;
import com.fenvarix.wacclientlib.helpers.DynamicPermissionsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SpecialsImage extends DynamicPermissionsActivity {

    ImageView imageView, info;
    TextView tvcontent, tvTitle;
    LinearLayout back;
    int moduleId = 0;
    boolean isFromLogin;
    List<String> appMyAccountSettings;
    SalonTextView requestApptBtn, buyThisForMeBtn;
    private ImageView homeTv, contactUsTv, mapTv, callUsTv;
    List<String> listItems = new ArrayList<>();
    List<String> listvalues = new ArrayList<>();
    CharSequence[] charSequenceItems;
    private String title;
    String imageUrl;
    int unicode = 0x1F60A;

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);
        setContentView( R.layout.specials_image );
        appMyAccountSettings = LibGlobals.getAppMyAccountSettings(this);
        // This shared flag is set to false each time the screen is created, so it always starts
        // out false here.
        Keys.IS_CLAIM_THIS_OFFER_CLICKED = false;

        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvcontent = (TextView) findViewById( R.id.text );
        imageView = (ImageView) findViewById( R.id.imageView01 );
        requestApptBtn = (SalonTextView) findViewById(R.id.requestApptBtn);
        buyThisForMeBtn = (SalonTextView) findViewById(R.id.buyThisForMeBtn);

        homeTv = (ImageView) findViewById(R.id.homeTv);
        contactUsTv = (ImageView) findViewById(R.id.contactUsTv);
        mapTv = (ImageView) findViewById(R.id.mapTv);
        callUsTv = (ImageView) findViewById(R.id.callUsTv);

        isFromLogin = getIntent().getBooleanExtra("IS_FROM_LOGIN", false);
        title = getIntent().getStringExtra("title");
        String content = getIntent().getStringExtra("content");
        // If the extra is missing, moduleId defaults to 0.
        moduleId = getIntent().getIntExtra("moduleId", 0);
        imageUrl = getIntent().getStringExtra("image");

        // A "Beac" of 0, which is also the value when the extra is absent, means the image extra
        // is a relative path. Any other value means the extra is used as given. For example, an
        // extra of "offers/a.jpg" with Beac 0 becomes IMAGE_UPLOAD + "offers/a.jpg".
        int Beac = 0;
        try
        {
            Beac = this.getIntent().getIntExtra("Beac", 0);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        if(Beac==0)
        {
            imageUrl = Globals.IMAGE_UPLOAD + imageUrl;
        }
        // The shared Globals field receives the final URL, with the upload prefix when it was
        // applied.
        Globals.Special_Image = imageUrl;

        // This tests the raw extra rather than imageUrl, because imageUrl may already carry the
        // upload prefix.
        if (getIntent().getStringExtra("image") != null && getIntent().getStringExtra("image").trim().length() > 0) {
            Picasso.get().load(imageUrl).placeholder(R.drawable.loading_icon).into(imageView);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            imageView.setImageResource(R.drawable.profile_picture);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            // Fallback layout: full width, a 10-pixel top margin, and a fixed height of 550
            // pixels. Layout params take pixel values, not dp.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            int left = 0, top = 10, right = 0, buttom = 0;
            params.setMargins(left, top, right, buttom);
            imageView.setLayoutParams(params);

            // The height is set after setLayoutParams so that it replaces WRAP_CONTENT, and
            // requestLayout makes the change take effect.
            imageView.getLayoutParams().height = 550;
            imageView.requestLayout();
        }

        tvcontent.setText(content);
        Globals.log("tvcontent ::: "+tvcontent);
        homeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SpecialsImage.this, SpaHomeNav.class));
            }
        });
        contactUsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multiSocial();
            }
        });
        // The icon held in mapTv opens an email composer addressed to SpaHomeNav.emailString.
        // ACTION_SENDTO with a bare mailto: URI limits the chooser to mail apps.
        mapTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse("mailto:")); // only email apps should handle this
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{SpaHomeNav.emailString});
                intent.putExtra(Intent.EXTRA_SUBJECT, "Contact Form from App");
                startActivity(Intent.createChooser(intent, "Send mail via"));
            }
        });
        // The icon held in callUsTv runs SpaHomeNav.share for this activity.
        callUsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpaHomeNav.share(SpecialsImage.this);
            }
        });
        Header1 headerView = (Header1) findViewById(R.id.header);
        headerView.setActivityAndTitle(SpecialsImage.this, "Promotions Detail");

        // The full-screen viewer gets the resolved URL, which may include the prefix. It opens
        // only when the original extra is not blank; otherwise the tap is just logged.
        imageView.setOnClickListener(view -> {
            if (getIntent().getStringExtra("image") != null && getIntent().getStringExtra("image").trim().length() > 0) {
                Intent intent = new Intent(SpecialsImage.this, TouchImageViewActivity.class);
                intent.putExtra("image", imageUrl);
                startActivity(intent);
            } else {
                Utils.log(SpecialsImage.this, "Image url is null or empty.");
            }
        });
    }

    /**
     * The View parameter matches the android:onClick signature. The request sends slc_id and the
     * intent's unique_code to ADD_TO_WALLET plus the salon id, and the callback passes the raw
     * response string to handleAddToWalletResponse.
     */
    public void addToWallet(View view) {
        HashMap<String, String> params = new HashMap<>();
        params.put("slc_id", Globals.getSlcId(SpecialsImage.this));
        params.put("unique_code", getIntent().getStringExtra("unique_code"));

        Utils.makeServiceCall(SpecialsImage.this, Globals.ADD_TO_WALLET + LibGlobals.getSalonId(), params, response -> {
            handleAddToWalletResponse(response);
        });
    }

    /**
     * Expects JSON with a boolean "status". True opens MyWallet with the title "My Wallet"; false
     * shows "msg" in an alert. A malformed body or a missing key throws JSONException, which is
     * only printed, so the user sees nothing.
     */
    private void handleAddToWalletResponse(String response) {
        Utils.log(SpecialsImage.this, "response : " + response);
        try {
            JSONObject object = new JSONObject(response);
            if (object.getBoolean("status")) {
                MyWallet.navigate(SpecialsImage.this, "My Wallet");
            } else {
                Utils.showIosAlert(SpecialsImage.this, "Specials", object.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does a linear, case-sensitive exact match against appMyAccountSettings, which onCreate fills
     * in. It returns false when nothing matches.
     */
    private boolean isEnabled(String option) {
        boolean enabled = false;

        Utils.log(SpecialsImage.this, "appMyAccountSettings : " + appMyAccountSettings);
        for (String s : appMyAccountSettings) {
            if (s.equals(option)) {
                enabled = true;
                break;
            }
        }
        return enabled;
    }

    /**
     * Instead of updating in place, this starts a fresh SpecialsImage with the new extras and
     * finishes this one, so onCreate runs again on the new data.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle bun = intent.getExtras();

        Intent a = new Intent(SpecialsImage.this, SpecialsImage.class);
        a.putExtras(bun);
        startActivity(a);
        finish();
    }

    /**
     * Holds a title, description, image and module id. Its own title and moduleId fields shadow
     * the activity's fields of the same names, so these getters and setters read and write only
     * the holder's copies.
     */
    public class SpecialImageData {
        private String desc;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        private String title;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getModuleId() {
            return moduleId;
        }

        public void setModuleId(int moduleId) {
            this.moduleId = moduleId;
        }

        private String image;
        private int moduleId;
    }


    /**
     * Rebuilds two parallel lists of titles and URLs from Globals.socialmodels on every call. Both
     * lists are cleared first so that repeated taps do not pile up duplicate entries. An empty
     * source list shows a "Not found" alert instead of the dialog.
     */
    public void multiSocial() {
        listItems.clear();
        listvalues.clear();
        charSequenceItems = null;

        for (int i = 0; i < Globals.socialmodels.size(); i++) {
            String key = Globals.socialmodels.get(i).getTitle();
            String val = Globals.socialmodels.get(i).getUrl();
            listItems.add(key);
            listvalues.add(val);
        }
        charSequenceItems = listItems.toArray(new CharSequence[listItems.size()]);
        Log.d("size", "" + charSequenceItems.length);
        if (charSequenceItems.length > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(SpecialsImage.this);
            builder.setTitle("Choose an option to continue");
            builder.setItems(charSequenceItems, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int item) {
                    // item is the clicked row index. It matches the same position in listItems and
                    // listvalues because one loop fills both lists.
                    Globals.loadUrlInWebView(SpecialsImage.this, listItems.get(item), listvalues.get(item));
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        } else {
            Utils.showIosAlert(this, "Social", "Not found");
        }
    }


    /**
     * Character.toChars returns one char for code points up to 0xFFFF and a surrogate pair above
     * that. An invalid code point throws IllegalArgumentException.
     */
    public String getEmojiByUnicode(int unicode){
        return new String(Character.toChars(unicode));
    }


    /**
     * Keeps letters, digits and whitespace and drops other characters up to U+00FF. Higher
     * characters are taken in pairs as high and low surrogates, and each pair is written as "Ax"
     * plus the decimal code point. For example, U+1F600 arrives as D83D then DE00, producing
     * "Ax128512".
     */
    public String escapeJavaString(String st) {
        StringBuilder sb = new StringBuilder();
        Boolean flag = true;
        Boolean flag1 = flag;
        int high=0,low=0;

        // Any exception is printed and whatever has been built so far is returned; for a null
        // input, that is an empty string.
        try
        {

        for (int j = 0; j < st.length(); j++) {
            char ch = st.charAt(j);
            if (Character.isLetterOrDigit(ch) || Character.isSpaceChar(ch)
                    || (Character.isWhitespace(ch))) {
                sb.append(ch);
            } else if ((ch >= '\0' && ch <= '\u00FF') ) {
                // Symbols in the Latin-1 range are dropped
                String ss = String.valueOf(ch);
            } else {
                // Surrogate pairs are combined into a code point, written as "Ax<code point>"
                String netUni = Integer.toHexString(ch);

                // flag1 alternates so that characters reaching this branch are read in pairs: the
                // first is stored as high, and the second completes the pair and appends the code
                // point.
                if (flag1) {
                    flag1 = false;
                    high = Integer.parseInt(netUni, 16);
                } else {
                    flag1 = true;
                    low = Integer.parseInt(netUni, 16);
                    sb.append("Ax"+Character.toCodePoint(Character.toChars(high)[0],Character.toChars(low)[0]));
                }
            }
        }

            Globals.log("Raju",sb.toString());

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return sb.toString();
    }

}
