/*
 * Collects everything needed to buy a gift card: recipient and sender details, a message, a
 * delivery method (email with a send date, pickup, or mail with a quantity and shipping address),
 * a card image, and an optional promo code. On create, GetDropDownValues loads amounts, discount
 * tiers, shipping cost, images and the gateway type from the server, sets Globals.PAYMENT_METHOD
 * and fills the amount spinner. The Next handler validates the form, writes the results into
 * GiftcardGive2's static fields, computes the discounted total, and then opens the payment screen
 * that matches the gateway. onActivityResult runs the image chain (gallery or camera, then crop,
 * then the preview bitmap) and sends finished payments on through GiftcardGive2.SendToServer.
 * State passes between screens only through static fields of this class, GiftcardGive2,
 * GiftcardPreview, Globals and GiftcardGlobals.
 */
package com.fenvarix.bemedispa.giftcards;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.loader.content.CursorLoader;

import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;
import com.squareup.picasso.Picasso;
import com.fenvarix.bemedispa.GCSImageProvider;
import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.ServerMethod;
import com.fenvarix.bemedispa.SpaHomeNav;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.customviews.CustomProgressDialog;
import com.fenvarix.bemedispa.header.Header;
import com.fenvarix.bemedispa.imagecrop.CropImage;
import com.fenvarix.bemedispa.imagegallery.ImageLoader;
import com.fenvarix.bemedispa.pickerwidget.DateTimePicker;
import com.fenvarix.utilslib.Utils;
import com.fenvarix.wacclientlib.helpers.DynamicPermissionsActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends DynamicPermissionsActivity so the camera and gallery buttons can call
 * requestDynamicPermissions and act only once the listed permissions are granted.
 */
public class GiftcardGive1 extends DynamicPermissionsActivity{

    /**
     * Name of a server-side gift card image. onCreate and a finished crop clear it. onRestart
     * loads it from Globals.URL_GIFTCARD_IMAGES, and Next copies it to
     * GiftcardGive2.selectedImage.
     */
    public static String selectedImageName = "";
    /**
     * Base64 PNG of the user's cropped photo, set after a crop. While it is non-empty, onRestart
     * leaves the custom photo on screen instead of loading the server image.
     */
    public static String userselectedImageName = "";
    /**
     * Image names for the gallery. onCreate recreates the list, then GetDropDownValues appends
     * top_image and the comma-separated event_images to it, skipping every "no_image.png" entry.
     */
    public static ArrayList<String> imagesList;
    /**
     * Holds the most recently created instance, set in onCreate.
     */
    public static Activity activity;

    protected ActionBar actionBar;
    ImageLoader imageLoader;
    static String addrName;
    /**
     * Discount tiers from the server. All greater_than entries come first, then all equal_to
     * entries. The field stays null until GetDropDownValues parses them.
     */
    static List<GiftcardObj> discounts;
    static String addrEmail;
    ImageView addrBook;
    // for camera
    private static final int PERMISSION_REQUEST_CODE = 1;
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
    public static final String TAG = "MainActivity";
    Uri mImageCaptureUri;
    /**
     * Request codes that onActivityResult dispatches on. The same method also handles 444 for the
     * amex page, 1 for a contact pick, and 0 for the PayPal PaymentActivity.
     */
    public static final int REQUEST_CODE_TAKE_PICTURE = 3;
    public static final int REQUEST_CODE_GALLERY = 2;
    public static final int REQUEST_CODE_CROP_IMAGE = 4;
    /**
     * One shared file serves as the camera output target, the copy of a gallery pick, the crop
     * input, and the file decoded after cropping.
     */
    private File mFileTemp;
    EditText f_rName, l_rName, rEmail, message, f_name, l_name, email;
    EditText sFirstName, sLastName, sPhone, sAddress, sCity, sState, sZip;
    ImageView customGiftCardPic, selectGiftCard;
    LinearLayout deliver_mail_layout, deliver_email_layout, deliver_pickup_layout, promolayout, next;
    Button preview_giftcard, giftcardImage, selfie, ourgallery;
    RadioGroup deliverGroup;
    RadioButton emailButton, mailButton, pickupButton;
    /**
     * valuesStr holds the face values split from amount_values, in spinner order. quantity_values
     * holds "1" through "30" for the pickup and mail spinners.
     */
    ArrayList<String> valuesStr, quantity_values;
    Spinner values, pickupValues, mailValues;
    String emaild, provid, named, infod, phoned, reqd;

    /**
     * Server auth_type (empty when missing, because optString is used), passed to GiftcardGive2 as
     * the "auth_type" extra.
     */
    public String Auth_Prod;

    RelativeLayout mDateTimeDialogView;
    DateTimePicker mDateTimePicker;
    Calendar calendar;

    /**
     * Number of cards bought: forced to 1 for email delivery, otherwise taken from the pickup or
     * mail quantity spinner.
     */
    int addQuantity = 1;

    String emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";

    Button mEmailSendDate;

    /**
     * Flat shipping cost string from the server. For mail delivery it is added once per order, not
     * once per card.
     */
    String shppingCost;

    static final int TIME_DIALOG_ID = 0;
    static final int DATE_DIALOG_ID = 1;

    /**
     * Whole-number promo percent set by ApplyPromoCode. It is static, so onCreate resets it, and
     * clearing the promo field sets it back to 0.
     */
    public static int promocode_percentage = 0;
    EditText promo;
    Button apply;
    String discount;
    /**
     * The server's promocode flag. "YES" shows the promo row and makes the PayPal amount include
     * the promo reduction.
     */
    String promocode = "NO";
    Context ctx;

    /**
     * Used only when the server's paypal_type is exactly "Live". paypalType defaults to "Test", so
     * PayPal runs in sandbox unless the server says otherwise.
     */
    private static final String CONFIG_ENVIRONMENT = PayPalConfiguration.ENVIRONMENT_PRODUCTION;
    PayPalPayment thingToBuy;
    private String paypalType = "Test";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.give_a_giftcard);
        ctx = this;
        activity = this;
        // Starts the preview in server-image mode (0). A finished crop switches it to 1, the
        // custom bitmap.
        GiftcardPreview.whichImage = 0;
        // The percent is static and would otherwise carry over from an earlier purchase screen.
        promocode_percentage = 0;
        calendar = Calendar.getInstance();
        f_rName = (EditText) findViewById(R.id.f_recipientName);
        l_rName = (EditText) findViewById(R.id.l_recipientName);
        rEmail = (EditText )  findViewById(R.id.recipientEmail);
        message = (EditText )  findViewById(R.id.message);
        f_name = (EditText )  findViewById(R.id.f_name);
        l_name = (EditText )  findViewById(R.id.l_name);
        email = (EditText )  findViewById(R.id.email);
        sFirstName = (EditText )  findViewById(R.id.shipping_firstname);
        sLastName = (EditText )  findViewById(R.id.shipping_lastname);
        sPhone = (EditText )  findViewById(R.id.shipping_phone);
        sAddress = (EditText )  findViewById(R.id.shipping_address);
        sCity = (EditText )  findViewById(R.id.shipping_city);
        sState = (EditText )  findViewById(R.id.shipping_state);
        sZip = (EditText )  findViewById(R.id.shipping_zip);
        promolayout = (LinearLayout) findViewById(R.id.promolayout);
        promo = (EditText) findViewById(R.id.promo);
        apply = (Button) findViewById(R.id.apply);

        try {
            // Splits the saved review name on single spaces. The first token becomes the first
            // name, and the catch covers a name that cannot be read or split.
            f_name.setText(Globals.loadPreferences(ctx, "reviewName").split(" ")[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The second token becomes the last name. With a one-word name, index 1 throws and the
            // field stays empty. With "Ann Marie Lee" this yields "Marie" and drops "Lee".
            l_name.setText(Globals.loadPreferences(ctx, "reviewName").split(" ")[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }

        email.setText(Globals.loadPreferences(ctx, "reviewEmail"));


        Header header = (Header) findViewById(R.id.header);
        header.setActivityAndTitle(this, "Buy and send gift card");

        // Must be recreated before GetDropDownValues runs, because that task only appends to it.
        imagesList = new ArrayList<String>();
        selectedImageName="";

        addrBook = (ImageView) findViewById(R.id.addrBook);
        // Hidden, and no click listener is attached to it in this class.
        addrBook.setVisibility(View.GONE);
        customGiftCardPic = (ImageView) findViewById(R.id.custom_pic);
        selectGiftCard = (ImageView) findViewById(R.id.select_pic);
        next = (LinearLayout)findViewById(R.id.nextLayout);
        values = (Spinner) findViewById(R.id.giftcardValue);
        pickupValues = (Spinner) findViewById(R.id.pickup_quantity);
        mailValues = (Spinner) findViewById(R.id.mail_quantity);
        valuesStr = new ArrayList<String>();
        quantity_values = new ArrayList<String>();
        // The loop bound 31 makes the quantities 1 through 30 inclusive.
        for (int i = 1; i < 31; i++) {

            quantity_values.add(i+"");
        }
        setQuantityValues();

        giftcardImage = (Button)findViewById(R.id.giftcardImage);
        selfie = (Button)findViewById(R.id.selfie);
        ourgallery = (Button)findViewById(R.id.gallery);
        preview_giftcard = (Button)findViewById(R.id.preview_giftcard);

        deliver_email_layout = (LinearLayout)findViewById(R.id.deliver_email_layout);
        deliver_pickup_layout = (LinearLayout)findViewById(R.id.deliver_pickup_layout);
        deliver_mail_layout = (LinearLayout) findViewById(R.id.deliver_mail_layout);


        deliverGroup = (RadioGroup)findViewById(R.id.deliverradio);
        emailButton = (RadioButton)findViewById(R.id.deliver_email);
        pickupButton = (RadioButton)findViewById(R.id.deliver_pickup);
        mailButton = (RadioButton)findViewById(R.id.deliver_mail);

        mEmailSendDate = (Button) findViewById(R.id.enter_senddate);
        mEmailSendDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Globals.addDayToCal = false;
                showDateTimeDialog();
            }
        });
        // Each delivery radio button sets GiftcardGive2.delivery_method, which the Next handler
        // branches on, and shows only the layout for that method.
        emailButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                defaultDeliveryMethod();

            }
        });

        pickupButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                GiftcardGive2.delivery_method = "pickup";
                deliver_email_layout.setVisibility(View.GONE);
                deliver_pickup_layout.setVisibility(View.VISIBLE);
                deliver_mail_layout.setVisibility(View.GONE);

            }
        });
        mailButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                GiftcardGive2.delivery_method = "mail";
                deliver_email_layout.setVisibility(View.GONE);
                deliver_pickup_layout.setVisibility(View.GONE);
                deliver_mail_layout.setVisibility(View.VISIBLE);
            }
        });

        //Apply Action
        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty code gets an alert instead of a server call.
                if (promo.getText().toString().length() > 0) {
                    new ApplyPromoCode().execute();

                } else {
                    Utils.showIosAlert(GiftcardGive1.this, "", "Please enter Promo Code");
                }
            }
        });


        promo.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field drops any applied percent, so the next payment uses the
                // unreduced amount. afterTextChanged repeats the same check.
                if (s.length() == 0) {
                    promocode_percentage = 0;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    promocode_percentage = 0;
                }
            }
        });


        //Image File
        String status = Environment.getExternalStorageState();
        // The temp photo goes to external storage when it is mounted, and to app-private storage
        // otherwise. takePicture makes the same choice when it picks its output Uri.
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
        } else {
            mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
        }
        selfie.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The camera needs both CAMERA and write access, because the capture is written to
                // mFileTemp. takePicture runs only from the granted callback.
                requestDynamicPermissions(new DynamicPermissionsListener() {
                    @Override
                    public void addRequiredPermissions(LinkedHashSet<String> permissions) {
                        permissions.add(Manifest.permission.CAMERA);
                        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }

                    @Override
                    public void onRequestedPermissionsGranted() {
                        takePicture();
                    }
                });
            }
        });
        ourgallery.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                requestDynamicPermissions(new DynamicPermissionsListener() {
                    @Override
                    public void addRequiredPermissions(LinkedHashSet<String> permissions) {
                        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }

                    @Override
                    public void onRequestedPermissionsGranted() {
                        openGallery();
                    }
                });

            }
        });
        // Opens the server image list. When this screen returns, onRestart shows whatever
        // selectedImageName holds by then.
        giftcardImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GiftcardGive1.this, GiftcardImageList.class));
            }
        });
        preview_giftcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GiftcardGive1.this, GiftcardPreview.class));
            }
        });
        // Starts loading server settings. Next stays unclickable until the task's onPostExecute,
        // because its handler reads valuesStr, discounts and shppingCost.
        new GetDropDownValues().execute();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                String recipFirst = f_rName.getText().toString().trim();
                String recipLast = l_rName.getText().toString().trim();
                // Names are joined with a single space. The email fields are checked by
                // Globals.emailValidate, not by emailPattern.
                String recipNameStr = recipFirst + " " + recipLast;
                String recipEmailStr = rEmail.getText().toString().trim();
                String messageStr = message.getText().toString().trim();
                String nameStr = f_name.getText().toString().trim();
                String nameLasstStr = l_name.getText().toString().trim();
                String fullName = nameStr + " " + nameLasstStr;
                String emailStr = email.getText().toString().trim();
                String sFirstNameStr = sFirstName.getText().toString().trim();
                String sLastNameStr = sLastName.getText().toString().trim();
                String sPhoneStr = sPhone.getText().toString().trim();
                String sAddrStr = sAddress.getText().toString().trim();
                String sCityStr = sCity.getText().toString().trim();
                String sStateStr = sState.getText().toString().trim();
                String sZipStr = sZip.getText().toString().trim();

                String sendEmailDate = mEmailSendDate.getText().toString().trim();

                boolean proceed = true;

                // The checks run in order and stop at the first failure, so only one alert is
                // shown per tap.
                if (recipFirst.length() == 0) {

                    Utils.showIosAlert((Activity) ctx, "", "Please enter the recipient first name");
                } else if (recipLast.length() == 0) {

                    Utils.showIosAlert((Activity) ctx, "", "Please enter the recipient last name");
                } else if (!Globals.emailValidate(recipEmailStr)) {

                    Utils.showIosAlert((Activity) ctx, "", "Please enter the valid recipient email");
                } else if (messageStr.length() == 0) {

                    Utils.showIosAlert((Activity) ctx, "", "Please enter the message");
                } else if (nameStr.length() == 0) {

                    Utils.showIosAlert((Activity) ctx, "", "Please enter your first name");
                } else if (nameLasstStr.length() == 0) {

                    Utils.showIosAlert((Activity) ctx, "", "Please enter your last name");
                } else if (!Globals.emailValidate(emailStr)) {

                    Utils.showIosAlert((Activity) ctx, "", "Please enter your valid email address");
                } else if ((GiftcardGive2.delivery_method.equals(""))) {

                    Utils.showIosAlert((Activity) ctx, "", "Please select delivery method");
                } else {

                    if (GiftcardGive2.delivery_method.trim().length() != 0 ) {

                        if (GiftcardGive2.delivery_method.equals("email")) {
                            addQuantity = 1;

                            // Any button text containing "Enter" counts as no date chosen. After a
                            // pick, the text is the MM/dd/yyyy string from getDateTimeStr.
                            if (!sendEmailDate.contains("Enter")) {
                                GiftcardGive2.sendEmailDate = sendEmailDate;
                                proceed = true;
                            } else {
                                Toast.makeText(ctx, "Please enter the email send date", Toast.LENGTH_SHORT).show();
                                proceed = false;
                            }
                        } else if (GiftcardGive2.delivery_method.equals("pickup"))  {
                            // The spinner position indexes quantity_values, so position 2 gives
                            // "3" and three cards.
                            int quantity =Integer.parseInt(quantity_values.get(pickupValues.getSelectedItemPosition()));
                            addQuantity = quantity;
                        } else   if (GiftcardGive2.delivery_method.equals("mail"))  {
                            int quantity =Integer.parseInt(quantity_values.get(mailValues.getSelectedItemPosition()));
                            addQuantity = quantity;

                            // Mail requires every shipping field. The first empty one gets a toast
                            // and blocks the purchase.
                            if (sFirstNameStr.length() == 0) {
                                Toast.makeText(ctx, "Please enter the shipping first name", Toast.LENGTH_SHORT).show();

                                proceed = false;
                            } else if (sLastNameStr.length() == 0) {
                                Toast.makeText(ctx, "Please enter the shipping last name", Toast.LENGTH_SHORT).show();

                                proceed = false;
                            } else if (sPhoneStr.length() == 0) {
                                Toast.makeText(ctx, "Please enter the shipping phone number", Toast.LENGTH_SHORT).show();

                                proceed = false;
                            } else if (sAddrStr.length() == 0) {
                                Toast.makeText(ctx, "Please enter the shipping address", Toast.LENGTH_SHORT).show();

                                proceed = false;
                            } else if (sCityStr.length() == 0) {
                                Toast.makeText(ctx, "Please enter the shipping city", Toast.LENGTH_SHORT).show();

                                proceed = false;
                            } else if (sStateStr.length() == 0) {
                                Toast.makeText(ctx, "Please enter the shipping state", Toast.LENGTH_SHORT).show();

                                proceed = false;
                            }else if (sZipStr.length() == 0) {
                                Toast.makeText(ctx, "Please enter the shipping zip", Toast.LENGTH_SHORT).show();

                                proceed = false;
                            } else {
                                // Mail orders carry no email send date, so any earlier one is
                                // cleared before the shipping fields are stored.
                                GiftcardGive2.sendEmailDate = "";
                                GiftcardGive2.sFirstNameStr = sFirstNameStr;
                                GiftcardGive2.sLastNameStr = sLastNameStr;
                                GiftcardGive2.sPhoneStr = sPhoneStr;
                                GiftcardGive2.sAddrStr = sAddrStr;
                                GiftcardGive2.sCityStr = sCityStr;
                                GiftcardGive2.sStateStr = sStateStr;
                                GiftcardGive2.sZip = sZipStr;
                                proceed = true;
                            }
                        } else {
                            // An unrecognised delivery method blocks the purchase without a
                            // message.
                            proceed = false;
                        }
                    } else {
                        proceed = false;
                    }

                    if (proceed) {
                        GiftcardGive2.rName = recipNameStr;
                        GiftcardGive2.rEmail = recipEmailStr;
                        GiftcardGive2.message = messageStr;
                        GiftcardGive2.name = fullName;
                        GiftcardGive2.email = emailStr;
                        // Total face value is the selected value times the quantity, formatted to
                        // two decimals. For example, "50" with quantity 3 gives 150.
                        GiftcardGive2.amount = Globals.getTwoDigitDecimalValue(Double.parseDouble(valuesStr.get(values.getSelectedItemPosition())) * addQuantity);
                        float originalVal = (float) Double.parseDouble(valuesStr.get(values.getSelectedItemPosition()));
                        float discountVal = 0f;

                        // Every tier is tested against the total (value × quantity), and a later
                        // match overwrites an earlier one. Because equal_to tiers follow
                        // greater_than tiers, with tiers ">100 at 10" and "=150 at 15" a 150 total
                        // ends at 15.
                        for (int i = 0; i < discounts.size(); i++) {
                            try {
                                com.fenvarix.bemedispa.nearables.Utils.log(this, "discounts.get(i) : " + String.valueOf(discounts.get(i)));
                                double amountDisc = Double.parseDouble(discounts.get(i).getAmount());
                                float discount = Float.parseFloat(discounts.get(i).getPercentage());
                                Globals.log(this, "discounts.get(i).getConditionType() : " + discounts.get(i).getConditionType());

                                if (discounts.get(i).getConditionType() == GiftcardObj.CondtionTye.EQUAL_TO) {
                                    if (amountDisc == Double.parseDouble(GiftcardGive2.amount)) {
                                        discountVal = discount;
                                    }
                                } else if (discounts.get(i).getConditionType() == GiftcardObj.CondtionTye.GREATER_THAN) {
                                    if (Double.parseDouble(GiftcardGive2.amount) > amountDisc) {
                                        discountVal = discount;
                                    }
                                }
                            } catch (Exception e) {
                                // A tier that fails to parse resets discountVal to 0, which also
                                // discards any match found earlier in the loop.
                                Log.v("jdoe", "Exception:::" + e.getMessage());
                                discountVal = 0f;
                            }
                        }

                        float discountedVal;
                        if (GiftcardGive2.delivery_method.equals("mail")) {
                            GiftcardGive2.shipping_cost = shppingCost;
                            Log.d("ABC", "shipping cost        " + GiftcardGive2.shipping_cost);
                            // The percent discount applies only to the cards, while shipping is
                            // added in full. For example, 50 × 2 = 100, plus 10 shipping, minus
                            // 10% of 100, gives 100.
                            discountedVal = (originalVal * addQuantity) + Float.parseFloat(shppingCost) - (((originalVal * addQuantity) * discountVal) / 100f);
                            Log.d("ABC", "discountedVal        " + discountedVal);
                            Globals.log(this, "discountedVal : " + discountedVal);
                        } else {
                            GiftcardGive2.shipping_cost = "0";
                            // Pickup and email have no shipping, so the total is value × quantity
                            // minus the percent. For example, 100 at 15% gives 85.
                            discountedVal = (originalVal * addQuantity) - (((originalVal * addQuantity) * discountVal) / 100f);
                            Globals.log(this, "discountedVal else : " + discountedVal);
                        }

                        Globals.log(ctx, " discountVal :: " + discountVal);
                        // Stored as the percent itself, not as a money amount.
                        GiftcardGive2.discount = Globals.getTwoDigitDecimalValue(discountVal);
                        Globals.log(ctx, " GiftcardGive2.discount :: " + GiftcardGive2.discount);
                        GiftcardGive2.discountedAmount = Globals.getTwoDigitDecimalValue(discountedVal);
                        Globals.log(ctx, " GiftcardGive2.discountedAmount :: " + GiftcardGive2.discountedAmount);

                        GiftcardGive2.selectedImage = selectedImageName;

                        Globals.log(this, "PAYMENT_METHOD : " + Globals.PAYMENT_METHOD);
                        Globals.log(this, "PAYPAL_CONST : 1008");

                        // 4444 = Amex, 1008 = PayPal
                        if(Globals.PAYMENT_METHOD == 4444)
                            startActivityForResult(new Intent(GiftcardGive1.this, amexpayment.class).putExtra("url", Globals.URL_AMEX + SpaHomeNav.amexcode + "/" + Globals.getTwoDigitDecimalValue(Double.parseDouble(GiftcardGive2.discountedAmount) * (100 - promocode_percentage) / 100.0)),444);
                        else if (Globals.PAYMENT_METHOD != 1008)
                            startActivity(new Intent(GiftcardGive1.this, GiftcardGive2.class)
                                    .putExtra("promocode", promocode_percentage)
                                    .putExtra("auth_type", Auth_Prod));
                        else {
                            // The promo-reduced amount is turned into a string with
                            // String.valueOf(double), so 100 × 85 / 100 becomes "85.0" before it
                            // is parsed into a BigDecimal. The payment is in CAD.
                            String paypalAmt = GiftcardGive2.discountedAmount;
                            if(promocode.equals("YES")) {
                                double gcPaypalAmt = Double.parseDouble(GiftcardGive2.discountedAmount) * (100 - promocode_percentage) / 100.0;
                                paypalAmt = String.valueOf(gcPaypalAmt);
                            }

                            thingToBuy = new PayPalPayment(new BigDecimal(paypalAmt), "CAD", "Giftcard Purchase from " + Globals.SALON_NAME, PayPalPayment.PAYMENT_INTENT_SALE);
                            Intent intent = new Intent(GiftcardGive1.this, PaymentActivity.class);
                            intent.putExtra(PaymentActivity.EXTRA_PAYMENT, thingToBuy);
                            // Request code 0 matches no specific branch, so its result falls into
                            // the PayPal confirmation branch of onActivityResult.
                            startActivityForResult(intent, 0);
                        }
                    }
                }
            }
        });
        // Runs last so that the email layout and "email" method are the starting state. It does
        // not change which radio button is checked.
        defaultDeliveryMethod();

    }

    void setQuantityValues() {

        // One adapter backs both quantity spinners, so they list the same 1–30 values.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, quantity_values);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        pickupValues.setAdapter(dataAdapter);
		 mailValues.setAdapter(dataAdapter);
    }

    /**
     * Selects email delivery. It is called both at startup and from the email radio button.
     */
    void defaultDeliveryMethod() {
		GiftcardGive2.delivery_method = "email";
        deliver_email_layout.setVisibility(View.VISIBLE);
        deliver_pickup_layout.setVisibility(View.GONE);
        deliver_mail_layout.setVisibility(View.GONE);
    }
    @Override
    protected void onRestart() {
        // Runs when the user comes back from another screen, such as the image list. The server
        // image is shown only while there is no custom photo and a name has been chosen.
        super.onRestart();
        if(userselectedImageName.length() == 0) {
            if (selectedImageName.length() > 0) {
                GiftcardPreview.whichImage = 0;


                customGiftCardPic.setVisibility(View.GONE);
                selectGiftCard.setVisibility(View.VISIBLE);

                imageLoader = new ImageLoader(ctx);
                Picasso.get().load(Globals.URL_GIFTCARD_IMAGES + selectedImageName).placeholder(R.drawable.loading_icon).into(selectGiftCard);

            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    public void onDestroy() {
        // 1008 = PayPal
        if(Globals.PAYMENT_METHOD == 1008) {
            stopService(new Intent(this, PayPalService.class));
        }
        super.onDestroy();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Every success path is handled inside this branch. For failures, only a cancelled amex
        // page shows an alert.
        if (resultCode == Activity.RESULT_OK) {


            if (requestCode == REQUEST_CODE_GALLERY) {
                try {
                    // Copies the picked content into mFileTemp so the crop screen can work from a
                    // file path.
                    InputStream inputStream = getContentResolver().openInputStream(data.getData());
                    FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp);
                    copyStream(inputStream, fileOutputStream);
                    fileOutputStream.close();
                    inputStream.close();

                    startCropImage();

                } catch (Exception e) {

                    Log.e(TAG, "Error while creating temp file", e);
                }

            } else if (requestCode == REQUEST_CODE_TAKE_PICTURE) {
                // The camera wrote its output to the Uri given in EXTRA_OUTPUT, so cropping can
                // start directly on that file.
                startCropImage();

            } else if (requestCode == REQUEST_CODE_CROP_IMAGE) {

                String path = "";
                try {
                    // A missing extra or missing result intent ends handling here, and the preview
                    // stays unchanged.
                    path = data.getStringExtra("image-path");

                } catch (Exception e) {

                    e.printStackTrace();
                    return;

                }
                if (path == null) {

                    return;
                }
                // The bitmap is decoded from mFileTemp, not from the returned path. The path is
                // only checked for presence.
                Bitmap bmp = BitmapFactory.decodeFile(mFileTemp.getPath());
                // Switches to a custom image: the preview gets the bitmap, the server name is
                // cleared, and the Base64 copy is kept for later screens.
                GiftcardPreview.bmp = bmp;
                GiftcardPreview.whichImage = 1;
                selectedImageName = "";
                userselectedImageName = BitMapToString(bmp);
                customGiftCardPic.setVisibility(View.VISIBLE);
                customGiftCardPic.setImageBitmap(bmp);
                selectGiftCard.setVisibility(View.GONE);

            } else if (requestCode == 444) {
                // The amex page returns its transaction id in the "transid" extra. The order is
                // then sent to the server at once.
                GiftcardGive2.transactionId = data.getStringExtra("transid");
                Log.d(TAG, "onActivityResult: " + GiftcardGive2.transactionId);
                new GiftcardGive2.SendToServer(GiftcardGive1.this).execute("");

            } else if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
                // Fills the recipient from a picked contact.
                addUserFromContactData(data);
            } else {
                if (resultCode == Activity.RESULT_OK) {
                    // A PayPal confirmation whose JSON has a "response" object yields that
                    // object's "id" as the transaction id. Otherwise the id stays empty, and the
                    // order is still sent.
                    PaymentConfirmation confirm = data.getParcelableExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION);
                    if (confirm != null) {
                        try {
                            Log.i("paymentexample", confirm.toJSONObject().toString(4));
                            JSONObject payObj = confirm.toJSONObject();
                            String transId = "";
                            if (payObj.toString().contains("response")) {
                                JSONObject responseobj = payObj.getJSONObject("response");

                                transId = responseobj.getString("id");
                                Log.v("jdoe", transId);

                            }

                            GiftcardGive2.transactionId = transId;
                            new GiftcardGive2.SendToServer(GiftcardGive1.this).execute("");

                        } catch (JSONException e) {
                            // A malformed confirmation stops the order before anything is sent.
                            Utils.showIosAlert(this, "", "Error processing the payment, please try again!");
                        }
                    }
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    Log.i("paymentexample", "The user canceled.");
                } else if (resultCode == PaymentActivity.RESULT_EXTRAS_INVALID) {
                    Utils.showIosAlert(this, "", "Error processing the payment, please try later");
                }
            }

        }
        else {
            if(resultCode == Activity.RESULT_CANCELED) {
                if (requestCode == 444) {
                    Utils.showIosAlert(this, "Error !", "Transaction Failed.");
                }
            }
        }
    }

    private void addUserFromContactData(Intent data) {
        // The contact id is the last path segment of the returned Uri. Two queries use it: one for
        // the display name and one for the email rows.
        Uri uri = data.getData();

        CursorLoader cursorLoader = new CursorLoader(this);
        cursorLoader.setProjection(new String[]{
                ContactsContract.Contacts.DISPLAY_NAME
        });
        cursorLoader.setUri(ContactsContract.Contacts.CONTENT_URI);
        cursorLoader.setSelection(ContactsContract.Contacts._ID + " = ?");
        cursorLoader.setSelectionArgs(new String[]{
                uri.getLastPathSegment()
        });
        CursorLoader emailCursorLoader = new CursorLoader(this);
        emailCursorLoader.setProjection(new String[]{
                ContactsContract.CommonDataKinds.Email.DATA
        });
        emailCursorLoader.setUri(ContactsContract.CommonDataKinds.Email.CONTENT_URI);
        emailCursorLoader.setSelection(ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?");
        emailCursorLoader.setSelectionArgs(new String[]{
                uri.getLastPathSegment()
        });

        // loadInBackground runs both queries synchronously on the calling thread, here the UI
        // thread.
        Cursor cursor = cursorLoader.loadInBackground();
        Cursor emailCursor = emailCursorLoader.loadInBackground();
        int nameIndex = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
        int emailIndex = emailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA);

        if (cursor.moveToFirst()) {
            addrName = cursor.getString(nameIndex);
        }
        // Only the first email row is used. When there is none, a toast is shown and the previous
        // addrEmail value is kept.
        if (emailCursor.moveToFirst()) {
            addrEmail = emailCursor.getString(emailIndex);
        } else {
            Toast.makeText(ctx, "There is no email address associated with the selected contact.", Toast.LENGTH_SHORT).show();
        }

        cursor.close();
        emailCursor.close();
        // The recipient fields change only when both a name and an email are non-empty. The name
        // is split the same way as the sender name in onCreate.
        if (addrName != null & addrEmail != null && addrName.length() > 0 & addrEmail.length() > 0) {
            try {
                f_rName.setText(addrName.split(" ")[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                l_rName.setText(addrName.split(" ")[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }

            rEmail.setText(addrEmail);
        }


    }
    //----------------------------GET DROP DOWN VALUES----------------------------

    private class GetDropDownValues extends AsyncTask<Void, Integer, String> {
        /**
         * The task loads gift card settings from the server. pd is the loading dialog, txt is the
         * raw amount list returned to onPostExecute, and the two flags decide whether the mail and
         * pickup buttons appear.
         */
        ProgressDialog pd;
        String txt;
        String mailEnabled;
        String pickupEnabled;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Blocks Next while the values it needs are still loading.
            next.setClickable(false);
            pd = new CustomProgressDialog(GiftcardGive1.this);
            pd.setMessage("Loading..");
            pd.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            // Every required key read with getString throws JSONException when missing. The task
            // then returns null, and onPostExecute reports gift cards as disabled.
            String responseStr = ServerMethod.getSourceCode(Globals.URL_GIFTCARD_DROPDOWN);
            try {
                JSONObject 		resObj =new JSONObject(responseStr);
                mailEnabled = resObj.getString("shipping_enabled");
                pickupEnabled = resObj.getString("pickup_enabled");

                // paypal_type is optional. Without it, paypalType keeps its "Test" default.
                try{

                    paypalType = resObj.getString("paypal_type");
                }catch (JSONException e){
                    e.printStackTrace();
                }
                Auth_Prod=resObj.optString("auth_type");
                Globals.log(ctx, "Auth_Prod :" + Auth_Prod);
				Globals.log(ctx, "paypal_type :" + paypalType);
                txt = resObj.getString("amount_values");
                // Spaces are removed before splitting, so "25, 50, 100" becomes "25,50,100".
                txt =  txt.replaceAll(" ", "");

                String topImage = resObj.getString("top_image");
                String eventImages = resObj.getString("event_images");

                // The order matters: greater_than tiers are added before equal_to tiers, so an
                // equal match found later overrides a greater match in the Next handler.
                discounts = new ArrayList<GiftcardObj>();
                JSONArray discountsGreatRes = resObj.getJSONArray("greater_than");
                JSONArray discountsEqualRes = resObj.getJSONArray("equal_to");

                for (int i = 0; i < discountsGreatRes.length(); i++) {
                    GiftcardObj giftcardObj = new GiftcardObj();
                    JSONObject obj = discountsGreatRes.getJSONObject(i);
                    String amount = obj.getString("amount");
                    String percentage = obj.getString("percentage");
                    giftcardObj.setAmount(amount);
                    giftcardObj.setPercentage(percentage);
                    giftcardObj.setConditionType(GiftcardObj.CondtionTye.GREATER_THAN);
                    discounts.add(giftcardObj);
                }

                for (int i = 0; i < discountsEqualRes.length(); i++) {
                    GiftcardObj giftcardObj = new GiftcardObj();
                    JSONObject obj = discountsEqualRes.getJSONObject(i);
                    String amount = obj.getString("amount");
                    String percentage = obj.getString("percentage");
                    giftcardObj.setAmount(amount);
                    giftcardObj.setPercentage(percentage);
                    giftcardObj.setConditionType(GiftcardObj.CondtionTye.EQUAL_TO);
                    discounts.add(giftcardObj);
                }

                // The top image is skipped when empty or "no_image.png".
                if(topImage != null && topImage.length() > 0 && !topImage.equals("no_image.png")) {
                    imagesList.add(topImage);
                }

                if (eventImages != null && eventImages.length() > 0) {
                    String[] images = eventImages.split(",");

                    for (String img : images) {
                        if (!img.equals("no_image.png")) {
                            imagesList.add(img);
                        }
                    }
                }

                shppingCost = resObj.getString("shipping_cost");
                discount = resObj.getString("discount");

				// getString never returns null, so this fallback does not change what the server
				// sent.
				if (discount == null) {
                    discount = "0.0";
                }


                // The lowercased type is matched by substring, in order, and the first match wins.
                // For example, "PayPal Express" contains "paypal" and gives 1008. Anything
                // unmatched falls back to 1009.
                String gatewayType = resObj.getString("gateway_type").toLowerCase();

                promocode = resObj.getString("promocode");
                Log.d("ABC", "Promo Code   " + promocode);
                Globals.log(ctx, "Production :    " + Auth_Prod);

                // Payment method codes: 1009 CPay, 1013 Stripe, 1012 Bluefin, 1008 PayPal, 1007 Authorize.Net, 4444 Amex
				if (gatewayType.contains("cpay")) {
                    Globals.PAYMENT_METHOD = 1009;
                } else if (gatewayType.contains("stripe")) {
                    Globals.PAYMENT_METHOD = 1013;
                } else if (gatewayType.contains("blue")) {
                    Globals.PAYMENT_METHOD = 1012;
                } else if (gatewayType.contains("paypal")) {
                    Globals.PAYMENT_METHOD = 1008;
                } else if (gatewayType.contains("auth")) {
                    Globals.PAYMENT_METHOD = 1007;
                }else if (gatewayType.contains("amex")) {
                    Globals.PAYMENT_METHOD = 4444;
                }else {
                    Globals.PAYMENT_METHOD = 1009;
                }

                // The extra account fields are read only for the chosen gateway. A missing one
                // throws, like any other required key.
                if (Globals.PAYMENT_METHOD == 1012) {
                    GiftcardGlobals.BLUEFIN_API_KEY = resObj.getString("access_key");
                    GiftcardGlobals.BLUEFIN_ACCOUNT_ID = resObj.getString("account_number");
                }
                if(Globals.PAYMENT_METHOD == 1008) {
                    GiftcardGlobals.paypalEmail = resObj.getString("account_email");
                    GiftcardGlobals.clientId = resObj.getString("client_id");
                }

                if (Globals.PAYMENT_METHOD == 1013) {
                    GiftcardGlobals.STRIPE_SECRET_KEY = resObj.getString("secret_key");
                    GiftcardGlobals.STRIPE_PUBLISH_KEY = resObj.getString("publishable_key");
                }

            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
            // Can be empty when amount_values is empty. onPostExecute treats that case as an
            // error.
            return txt;
        }
        @Override
        protected void onPostExecute(String txt) {
            super.onPostExecute(txt);
            Log.d(TAG, "onPostExecute:GF " + txt);
            pd.cancel();
            // Next is re-enabled even after a failed load, although a failed load also closes the
            // screen.
            next.setClickable(true);

            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // The promo row shows only for "YES". The mail and pickup buttons become
                    // visible only for a "1" flag and are never hidden here.
                    if(promocode.equals("YES")){
                        promolayout.setVisibility(View.VISIBLE);
                    }else{
                        promolayout.setVisibility(View.GONE);
                    }

                    if (mailEnabled != null && mailEnabled.equals("1")) {
                        mailButton.setVisibility(View.VISIBLE);
                    }
                    if (pickupEnabled != null && pickupEnabled.equals("1")) {
                        pickupButton.setVisibility(View.VISIBLE);
                    }
                }
            });
            // null means parsing failed, and an empty string means no amounts. Both show an alert
            // and go back.
            if(txt == null){

                Utils.showIosAlertAndGoBack((Activity) ctx, "", "Gift cards disabled. Please try again later");

            }else if(txt.length() == 0){

                Utils.showIosAlertAndGoBack((Activity) ctx, "", "Error, please try again later");


            }
            else {
                // Spinner positions map one-to-one to valuesStr indices, which the Next handler
                // uses to read the face value.
                List<String> aList = Arrays.asList(txt.split(","));
                valuesStr = new ArrayList<String>(aList);
                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(GiftcardGive1.this, android.R.layout.simple_spinner_item, valuesStr);
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                values.setAdapter(dataAdapter);
            }



            // 1008 = PayPal
            if(Globals.PAYMENT_METHOD == 1008) {
                // The PayPal service starts only when a client id was received. The environment is
                // live for "Live" and sandbox for anything else.
                if(GiftcardGlobals.clientId != null && GiftcardGlobals.clientId.length() > 0) {
                    PayPalConfiguration config = new PayPalConfiguration()
                            .environment(paypalType.equals("Live")?CONFIG_ENVIRONMENT:PayPalConfiguration.ENVIRONMENT_SANDBOX)
                            .clientId(GiftcardGlobals.clientId)
                            .merchantName(Globals.SALON_NAME);
                    Intent intentPaypal = new Intent(GiftcardGive1.this, PayPalService.class);
                    intentPaypal.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, config);
                    startService(intentPaypal);
                }
            }
        }
    }


    public static void copyStream(InputStream input, OutputStream output)
            throws IOException {
        // Copies in 1 KB chunks until read returns -1. Neither stream is closed here; the caller
        // closes them.
        byte[] buffer = new byte[1024]; // Adjust if you want
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    public String BitMapToString(Bitmap bitmap){
        ByteArrayOutputStream baos = new  ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect. The bytes are then
        // Base64-encoded with DEFAULT flags, which insert line breaks.
        bitmap.compress(Bitmap.CompressFormat.PNG,100, baos);
        byte [] b=baos.toByteArray();
        String temp=Base64.encodeToString(b, Base64.DEFAULT);
        return temp;
    }

    /**
     * This method will take an image from your devices camera
     */
    void takePicture() {
        // The capture target is mFileTemp when external storage is mounted, otherwise
        // GCSImageProvider.CONTENT_URI. The result is handled as REQUEST_CODE_TAKE_PICTURE. If no
        // camera app exists, the failure is only logged.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {

            Uri mImageCaptureUri = null;
            String state = Environment.getExternalStorageState();
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                mImageCaptureUri = Uri.fromFile(mFileTemp);

            } else {

                mImageCaptureUri = GCSImageProvider.CONTENT_URI;
            }
            intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
            intent.putExtra("return-data", true);
            startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE);
        } catch (ActivityNotFoundException e) {
            Log.d(TAG, "cannot take picture", e);
        }
    }

    /**
     * This method will open an image from your devices gallery
     */
    private void openGallery() {
        // Any image type can be picked. The result arrives as REQUEST_CODE_GALLERY with a content
        // Uri in getData.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_CODE_GALLERY);
    }

    /**
     * This method will open an crop image for your devices
     */
    private void startCropImage() {
        // Crops mFileTemp in place at a 3:2 aspect ratio, with scaling on. The result returns as
        // REQUEST_CODE_CROP_IMAGE.
        Intent intent = new Intent(this, CropImage.class);
        intent.putExtra("image-path", mFileTemp.getPath());
        intent.putExtra("scale", true);
        intent.putExtra("aspectX", 3);
        intent.putExtra("aspectY", 2);
        startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
    }

    //----------------------------APPLY PROMO CODE----------------------------

    private class ApplyPromoCode extends AsyncTask<Void, Integer, String> {
        /**
         * Loading dialog shown while the promo code is checked.
         */
        ProgressDialog pd;

        @Override
        protected void onPostExecute(String results) {
            super.onPostExecute(results);

            pd.cancel();
            Log.d("ABC", "Promo Response      " + results);

            try {
                JSONObject obj = new JSONObject(results);
                String status = obj.getString("status");
                // Status "1" means the code was accepted. The percent has any "%" removed and is
                // parsed as a whole number, so "15%" becomes 15.
                if (status.equals("1")) {

                    String promoPercentage = obj.getString("promocode_percentage");
                    if (promoPercentage.contains("%")) {
                        promoPercentage = promoPercentage.replace("%", "");
                    }
                    promocode_percentage = Integer.parseInt(promoPercentage);
                    Log.d("ABC", "promocode_percentage response           " + promocode_percentage);

                    String message = obj.getString("message");
                    // Either way, the server message is shown with any doubled "%%" reduced to
                    // "%".
                    if (message.contains("%%")) {
                        message = message.replace("%%", "%");
                    }
                    Utils.showIosAlert(GiftcardGive1.this, "", "" + message);
                } else {
                    String message = obj.getString("message");
                    if (message.contains("%%")) {
                        message = message.replace("%%", "%");
                    }
                    Utils.showIosAlert(GiftcardGive1.this, "", "" + message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new CustomProgressDialog(GiftcardGive1.this);
            pd.setMessage("Loading..");
            pd.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            ArrayList<NameValuePair> nameValuePairs = new ArrayList<>();
            // Sends the typed code exactly as entered, untrimmed, along with the salon id.
            nameValuePairs.add(new BasicNameValuePair("promocode", promo.getText().toString()));
            nameValuePairs.add(new BasicNameValuePair("salon_id", ""+Globals.SALON_ID_GC));

            String res = ServerMethod.postParams(Globals.PROMO_APPLY, nameValuePairs);

            System.out.println("rsmith" + Globals.PROMO_APPLY);
            return res;
        }
    }

    private void showDateTimeDialog() {
        // A new dialog is built on every tap.
        final Dialog mDateTimeDialog = new Dialog(this);
        mDateTimeDialogView = (RelativeLayout) getLayoutInflater()
                .inflate(R.layout.date_time_dialog, null);
        mDateTimePicker = (DateTimePicker) mDateTimeDialogView
                .findViewById(R.id.DateTimePicker);
        // The picker starts from calendar, so reopening it shows the last date that was set.
        mDateTimePicker.updateDateTime(calendar);
        mDateTimeDialogView.findViewById(R.id.SetDateTime)
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mDateTimePicker.clearFocus();
                        // Adopts the picker's calendar as the stored one and writes its date onto
                        // the send-date button, which the Next handler later reads.
                        calendar = mDateTimePicker.mCalendar;
                        mEmailSendDate.setText(getDateTimeStr(calendar));
                        mDateTimeDialog.dismiss();
                    }
                });

        (mDateTimeDialogView.findViewById(R.id.CancelDialog)).setVisibility(View.INVISIBLE);
        mDateTimeDialogView.findViewById(R.id.ResetDateTime)
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mDateTimePicker.reset();
                    }
                });

        mDateTimePicker.setIs24HourView(false);

        mDateTimeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDateTimeDialog.setContentView(mDateTimeDialogView);
        mDateTimeDialog.show();
    }

    // Formats the date as MM/dd/yyyy
    static String getDateTimeStr(Calendar cal) {
        int year = cal.get(Calendar.YEAR);
        // Calendar months are zero-based, hence the +1.
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);

        String monthStr = String.valueOf(month);
        String dayStr = String.valueOf(day);

        // Month and day are zero-padded to two digits, so month index 2 and day 5 give "03/05/"
        // followed by the four-digit year. Hour and minute do not appear in the result.
        monthStr = monthStr.length() == 1 ? "0" + monthStr : monthStr;
        dayStr = dayStr.length() == 1 ? "0" + dayStr : dayStr;

        return monthStr + "/" + dayStr + "/" + year;
    }
}
