/*
 * Shows a push message in a dialog and, once the user taps OK, opens the screen that the message's
 * "type" extra selects. The type is matched as an exact string in one long if/else chain. Some
 * branches build an intent that a shared block at the end starts with one set of flags, some start
 * their own screens, and the image types download a picture on a background thread and then show a
 * second dialog on the UI thread. Many routes check the stored "slc_id" preference and go to login
 * when it is empty, after setting a static flag in Keys. The final check of the OK handler decides
 * whether this activity finishes at once or stays open for a later dialog.
 */
package com.fenvarix.bemedispa;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenvarix.bemedispa.activity.LoyaltyPointsActivity;
import com.fenvarix.bemedispa.activity.ServicesActivity;
import com.fenvarix.bemedispa.appointments.AppointmentList;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.constants.Keys;
import com.fenvarix.bemedispa.customviews.CustomDialog;
import com.fenvarix.bemedispa.customviews.CustomDialogWithImage;
import com.fenvarix.bemedispa.giftcards.GiftcardMain;
import com.fenvarix.bemedispa.integration.BookLogin;
import com.fenvarix.bemedispa.integration.CustomLogin;
import com.fenvarix.bemedispa.integration.MillList;
import com.fenvarix.bemedispa.lottery.ScratchOff;
import com.fenvarix.bemedispa.loyalty.LoyaltyRegister;
import com.fenvarix.bemedispa.refer.ReferMain;
import com.fenvarix.bemedispa.refer.ReferMain2;
import com.fenvarix.bemedispa.reviews.ReviewDetail;
import com.fenvarix.bemedispa.webview.WebviewLoad;
import com.fenvarix.utilslib.Utils;

/**
 * The layout is only a backdrop; all interaction happens in dialogs shown over it, so the activity
 * must stay alive while any of those dialogs or choosers is on screen.
 */
public class Botspopup extends Activity {

    /**
     * Set to this activity in onCreate and captured by every listener below, so intents and
     * dialogs in this class are built against an activity context.
     */
    Context context;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_botspopup);
        context = this;
        // Both extras come from the launching intent. The type is compared as a literal string, so
        // "2" and "22" are separate keys, and a number written any other way matches no branch.
        String msg = getIntent().getStringExtra("message");
        String type = getIntent().getStringExtra("type");
        Globals.log(this, " getIntent().getData(): " + getIntent().getData());
        Globals.log(this, " getIntent().toString() : " + getIntent().toString());
        Globals.log(this, " type :: " + type);
        Globals.log(this, " msg :: " + msg);
        // No routing happens yet; every action waits for the OK button of this dialog.
        alertDialog(msg, type);
    }

    public void alertDialog(final String msg, final String type) {

        // Html.fromHtml(...).toString() drops the markup so the dialog shows plain text; for
        // example "<b>20% off</b> today" is shown as "20% off today".
        new CustomDialog(context).title(Globals.SALON_NAME)
                .message(Html.fromHtml(msg).toString())
                .positiveButton("OK", new CustomDialog.OnPositiveButtonClick() {
                    @Override
                    public void positiveButtonClick(CustomDialog d) {
                        d.dismiss();
                        // RESULT_OK is set before any branch runs, so a caller that started this
                        // activity for a result sees OK whatever the type.
                        setResult(RESULT_OK);

                        // Branches that only need their target started with the shared
                        // NEW_TASK|CLEAR_TOP|SINGLE_TOP flags store it here. Branches that start
                        // screens themselves or show another dialog leave it null, so the block
                        // after the chain starts nothing for them.
                        Intent notificationIntent = null;
                        Globals.log(this, " Botspopup :: type : " + type);
                        System.out.print(type);
                        // A null type skips all routing. The final check then finishes the
                        // activity, because TextUtils.isEmpty(null) is true.
                        if (type != null) {
                            if (type.equals("1")) {
                                notificationIntent = new Intent(context, ReviewDetail.class);

                            } else if (type.equals("2") || type.equals("22")) {
                                // Types "2" and "22" open the Specials module through SpaHomeNav
                                // with Globals.specials. These types are in the final exclusion
                                // list, so the activity is not finished and what dyService shows
                                // on it can stay.
                                SpaHomeNav.dyService(context, "Specials", Globals.specials);
                                notificationIntent = null;
                            }
                            else if (type.equals("530")) {
                                // An empty or missing slc_id counts as signed out. The
                                // expert-solutions flag is raised and the login screen opens;
                                // otherwise the services screen opens directly.
                                if (TextUtils.isEmpty(Globals.loadPreferences(context, "slc_id"))){
                                    Keys.IS_EXPERT_SOLUTIONS_CLICKED = true;
                                    Intent intent = new Intent(context, BookLogin.class);
                                    startActivity(intent);
                                } else {
                                    Intent viewService = new Intent(context, ServicesActivity.class);
                                    startActivity(viewService);
                                }
                                notificationIntent = null;

                            } else if (type.equals("517")) {
                                // Type 517 loads a fixed scheduling page in the in-app web view.
                                // It is started here without the shared flags, and
                                // notificationIntent is cleared afterwards so the block at the end
                                // does not start it a second time.
                                notificationIntent = new Intent(context, WebviewLoad.class);
                                String url = "https://login.meevo.com/ExampleSpa/ob?locationId=100000";
                                notificationIntent.putExtra("url", url);
                                notificationIntent.putExtra("title", "Schedule Appointment");
                                startActivity(notificationIntent);
                                notificationIntent = null;

                            } else if (type.equals("3")) {
                                // For type 3 the popup finishes before routing. If AppointmentList
                                // is already on top it is told to refresh through a local
                                // broadcast; otherwise a new list is opened.
                                finish();
                                Utils.log(this, "AppointmentList :: type :" + type);
                                if (Globals.isTopActivity(context, AppointmentList.class)) {
                                    Utils.log(this, "AppointmentList :: isTopActivity()");
                                    // The broadcast action is the class's canonical name, so a
                                    // receiver registered under that name stops getting this
                                    // signal if the class is renamed or moved.
                                    Intent intent = new Intent(AppointmentList.class.getCanonicalName());
                                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                                } else {
                                    // Only the value 1 enables the integration path, which checks
                                    // the signed-in state through appointmentList. Any other value
                                    // opens the list at once through checkAppt.
                                    if (Globals.IS_INTEGRATION_ENABLED == 1) {

                                        appointmentList(context);
                                    } else {
                                        checkAppt(context);
                                    }
                                }
                            } else if (type.equals("4")) {
                                // Type 4 opens MillList with a fixed title; the shared block at
                                // the end starts it with the common flags.
                                notificationIntent = new Intent(context, MillList.class);
                                notificationIntent.putExtra("title", "My Confirmed Appointments");

                            } else if (type.equals("513")) {
                                // Type 513: when signed out, the rewards flag is set and the login
                                // intent is left for the shared block to start. When signed in,
                                // the loyalty points screen is started here and nothing is left
                                // for the end block.
                                if (TextUtils.isEmpty(Globals.loadPreferences(context, "slc_id"))){
                                    Keys.IS_REWARDS_CLICKED = true;
                                    notificationIntent = new Intent(context, BookLogin.class);
                                } else {
                                    startActivity(new Intent(context, LoyaltyPointsActivity.class));
                                    notificationIntent = null;
                                }


                            } else if (type.equals("Customer alert") || type.equals("5")||type.equals("55")) {
                                notificationIntent = null;
                                // "Customer alert", "5" and "55" share this route: signed-out
                                // users go to BookLogin without any Keys flag, and signed-in users
                                // go to Messages with the common flags.
                                if (TextUtils.isEmpty(Globals.loadPreferences(Botspopup.this, "slc_id"))){
                                    Intent intent = new Intent(Botspopup.this, BookLogin.class);
                                    startActivity(intent);
                                } else {
                                    startActivity(new Intent(context, Messages.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                                }

                            } else if (type.equals("6")) {
                                // Type 6 opens ScratchOff through the shared block at the end.
                                notificationIntent = new Intent(context, ScratchOff.class);

                            } else if (type.equals("7") || type.equals("Events")) {
                                // Types "7" and "Events" open the Events module the same way
                                // Specials opens for "2"/"22", and they are likewise kept open by
                                // the final check.
                                SpaHomeNav.dyService(context, "Events", Globals.events);
                                notificationIntent = null;

                            } else if (type.equals("10")) {
                                // Type 10 starts Globals.GetAvailableAppts; that task handles
                                // whatever follows, so nothing is launched from here.
                                new Globals.GetAvailableAppts(context).execute();
                                notificationIntent = null;

                            } else if (type.equals("11")) {
                                // Type 11 mirrors type 3: the popup finishes first, then
                                // ReferMain2 is either told to refresh by a broadcast on its
                                // canonical name or opened through referFriend2 or referFriend.
                                finish();
                                Utils.log(this, "ReferMain2 :: type :" + type);
                                if (Globals.isTopActivity(context, ReferMain2.class)) {
                                    Utils.log(this, "ReferMain2 :: isTopActivity()");
                                    Intent intent = new Intent(ReferMain2.class.getCanonicalName());
                                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

                                } else {

                                    // With integration enabled the referral screen that needs
                                    // sign-in is used; otherwise ReferMain opens without any
                                    // sign-in check.
                                    if (Globals.IS_INTEGRATION_ENABLED == 1) {
                                        referFriend2(context);

                                    } else {
                                        referFriend(context);

                                    }

                                    notificationIntent = null;
                                }

                            } else if (type.equals("12")) {
                                // Type 12 uses the static giftCards helper, which picks a dialog,
                                // a web page or the gift card screen from a stored preference.
                                giftCards(context);
                                notificationIntent = null;

                            } else if (type.equals("13")) {
                                // Type 13 opens LoyaltyRegister through the shared block.
                                notificationIntent = new Intent(context, LoyaltyRegister.class);

                            } else if (type.equals("17")) {
                                // Type 17 hands booking to Globals.bookOnline and leaves nothing
                                // for the end block.
                                Globals.bookOnline(context);
                                notificationIntent = null;

                            }
                            else if (type.equals("20")) {
                                notificationIntent = null;
                                // Type 20 is an image push. The picture address, button caption
                                // and target link come from extras and are final so that the
                                // background runnable and the dialog listeners can read them.
                                final String msgId = getIntent().getStringExtra("push_id");
                                final String imgUrl = getIntent().getStringExtra("image");
                                final String buttonText = getIntent().getStringExtra("button");
                                final String msgUrl = getIntent().getStringExtra("link");
                                Runnable r = new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // Spaces are removed before downloading; for example
                                            // "promo/summer sale.png" becomes
                                            // "promo/summersale.png". A null image extra or a
                                            // failed download throws inside this try, and the
                                            // catch only prints the trace, so no image dialog is
                                            // shown.
                                            final Bitmap bmp = Globals.getBitmapFromUrl(imgUrl.replaceAll(" ", ""));
                                            // The bitmap is fetched off the main thread, but
                                            // dialogs must be built on the UI thread, so the
                                            // result is handed back through runOnUiThread.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    new CustomDialogWithImage(context).imageUI(bmp).positiveButton(buttonText, new CustomDialogWithImage.OnPositiveButtonClick() {
                                                        @Override
                                                        public void positiveButtonClick(CustomDialogWithImage d) {
                                                            d.dismiss();
                                                            // The button opens the link, also with its spaces
                                                            // removed, in the in-app web view with an empty
                                                            // title.
                                                            Intent msgIntent = new Intent(context, WebviewLoad.class);
                                                            msgIntent.putExtra("title", "");
                                                            msgIntent.putExtra("url", msgUrl.replaceAll(" ", ""));
                                                            msgIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                                            startActivity(msgIntent);
                                                            // This finish, or the one in closeClick, is what
                                                            // ends the popup for type 20, because the final
                                                            // check of the OK handler skips image types.
                                                            finish();
                                                        }
                                                    }, new CustomDialogWithImage.OnCloseClick() {
                                                        @Override
                                                        public void closeClick(CustomDialogWithImage d) {
                                                            d.dismiss();
                                                            finish();
                                                        }
                                                    }).show();
                                                }
                                            });
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                };
                                // One plain thread is started for each image push. Its result
                                // reaches the screen only through the runOnUiThread call above.
                                new Thread(r).start();

                            }else if (type.equals("2013")) {
                                notificationIntent = null;
                                // Type 2013 uses the same download-then-dialog flow. Its button
                                // leads to loyalty points, or to login with IS_REWARDS_CLICKED set
                                // when slc_id is empty.
                                final String msgId = getIntent().getStringExtra("push_id");
                                final String imgUrl = getIntent().getStringExtra("image");
                                final String buttonText = getIntent().getStringExtra("button");
                                final String msgUrl = getIntent().getStringExtra("link");
                                Runnable r = new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            final Bitmap bmp = Globals.getBitmapFromUrl(imgUrl.replaceAll(" ", ""));
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    new CustomDialogWithImage(context).imageUI(bmp).positiveButton(buttonText, new CustomDialogWithImage.OnPositiveButtonClick() {
                                                        @Override
                                                        public void positiveButtonClick(CustomDialogWithImage d) {
                                                            d.dismiss();
                                                            if (TextUtils.isEmpty(Globals.loadPreferences(Botspopup.this, "slc_id"))){

                                                                Keys.IS_REWARDS_CLICKED = true;
                                                                Intent intent = new Intent(context, BookLogin.class);
                                                                startActivity(intent);
                                                            } else {
                                                                Intent msgIntent = new Intent(context, LoyaltyPointsActivity.class);
                                                                msgIntent.putExtra("title", "");
                                                                // When the link extra is null, the url extra is
                                                                // simply left out.
                                                                if (msgUrl != null)
                                                                    msgIntent.putExtra("url", msgUrl.replaceAll(" ", ""));
                                                                msgIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                                                startActivity(msgIntent);
                                                            }
                                                        }
                                                    }, new CustomDialogWithImage.OnCloseClick() {
                                                        @Override
                                                        public void closeClick(CustomDialogWithImage d) {
                                                            finish();
                                                        }
                                                    }).show();
                                                }
                                            });
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                };
                                new Thread(r).start();

                            } else if (type.equals("18")) {
                                // no action for this type
                            } else if (type.equals("202")) {
                                // Type 202 uses the same image dialog, but its button opens the
                                // Specials module through SpaHomeNav and does not start a web
                                // page.
                                notificationIntent = null;
                                final String msgId = getIntent().getStringExtra("push_id");
                                final String imgUrl = getIntent().getStringExtra("image");
                                final String buttonText = getIntent().getStringExtra("button");
                                String link = getIntent().getStringExtra("link");
                                Runnable r = new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            final Bitmap bmp = Globals.getBitmapFromUrl(imgUrl.replaceAll(" ", ""));
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    new CustomDialogWithImage(context).imageUI(bmp).positiveButton(buttonText, new CustomDialogWithImage.OnPositiveButtonClick() {
                                                        @Override
                                                        public void positiveButtonClick(CustomDialogWithImage d) {
                                                            d.dismiss();
                                                            SpaHomeNav.dyService(context, "Specials", Globals.specials);
                                                        }
                                                    }, new CustomDialogWithImage.OnCloseClick() {
                                                        @Override
                                                        public void closeClick(CustomDialogWithImage d) {
                                                            finish();
                                                        }
                                                    }).show();
                                                }
                                            });
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                };
                                new Thread(r).start();

                            } else if (type.equals("2030")) {
                                // In type 2030 the button opens ServicesActivity titled
                                // "Solutions" with the space-stripped link, or opens login with
                                // IS_EXPERT_SOLUTIONS_CLICKED set when slc_id is empty.
                                notificationIntent = null;
                                final String msgId = getIntent().getStringExtra("push_id");
                                final String imgUrl = getIntent().getStringExtra("image");
                                final String buttonText = getIntent().getStringExtra("button");
                                final String msgUrl = getIntent().getStringExtra("link");
                                Runnable r = new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            final Bitmap bmp = Globals.getBitmapFromUrl(imgUrl.replaceAll(" ", ""));
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    new CustomDialogWithImage(context).imageUI(bmp).positiveButton(buttonText, new CustomDialogWithImage.OnPositiveButtonClick() {
                                                        @Override
                                                        public void positiveButtonClick(CustomDialogWithImage d) {
                                                            d.dismiss();
                                                            if (TextUtils.isEmpty(Globals.loadPreferences(Botspopup.this, "slc_id"))){
                                                                Keys.IS_EXPERT_SOLUTIONS_CLICKED = true;
                                                                Intent intent = new Intent(context, BookLogin.class);
                                                                startActivity(intent);
                                                            } else {
                                                                Intent msgIntent = new Intent(context, ServicesActivity.class);
                                                                msgIntent.putExtra("title", "Solutions");
                                                                msgIntent.putExtra("url", msgUrl.replaceAll(" ", ""));
                                                                msgIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                                                startActivity(msgIntent);
                                                            }

                                                        }
                                                    }, new CustomDialogWithImage.OnCloseClick() {
                                                        @Override
                                                        public void closeClick(CustomDialogWithImage d) {
                                                            finish();
                                                        }
                                                    }).show();
                                                }
                                            });
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                };
                                new Thread(r).start();

                            } else if (type.equals("2017")) {
                                // In type 2017 the button ignores the pushed link and opens the
                                // same fixed scheduling page as type 517, titled "Schedule
                                // Appointment".
                                notificationIntent = null;
                                final String msgId = getIntent().getStringExtra("push_id");
                                final String imgUrl = getIntent().getStringExtra("image");
                                final String buttonText = getIntent().getStringExtra("button");
                                String link = getIntent().getStringExtra("link");
                                Runnable r = new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            final Bitmap bmp = Globals.getBitmapFromUrl(imgUrl.replaceAll(" ", ""));
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    new CustomDialogWithImage(context).imageUI(bmp).positiveButton(buttonText, new CustomDialogWithImage.OnPositiveButtonClick() {
                                                        @Override
                                                        public void positiveButtonClick(CustomDialogWithImage d) {
                                                            d.dismiss();
                                                            String meevoUrl = "https://login.meevo.com/ExampleSpa/ob?locationId=100000";
                                                            Intent msgIntent = new Intent(context, WebviewLoad.class);
                                                            msgIntent.putExtra("url", meevoUrl);
                                                            msgIntent.putExtra("title", "Schedule Appointment");
                                                            msgIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                                            startActivity(msgIntent);
                                                        }
                                                    }, new CustomDialogWithImage.OnCloseClick() {
                                                        @Override
                                                        public void closeClick(CustomDialogWithImage d) {
                                                            finish();
                                                        }
                                                    }).show();
                                                }
                                            });
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                };
                                new Thread(r).start();

                            } else if (type.equals("205")) {
                                // In type 205 the button opens Messages with an empty title and
                                // the space-stripped link as its url extra.
                                notificationIntent = null;
                                final String msgId = getIntent().getStringExtra("push_id");
                                final String imgUrl = getIntent().getStringExtra("image");
                                final String buttonText = getIntent().getStringExtra("button");
                                final String msgUrl = getIntent().getStringExtra("link");
                                Runnable r = new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            final Bitmap bmp = Globals.getBitmapFromUrl(imgUrl.replaceAll(" ", ""));
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    new CustomDialogWithImage(context).imageUI(bmp).positiveButton(buttonText, new CustomDialogWithImage.OnPositiveButtonClick() {
                                                        @Override
                                                        public void positiveButtonClick(CustomDialogWithImage d) {
                                                            d.dismiss();
                                                            Intent msgIntent = new Intent(context, Messages.class);
                                                            msgIntent.putExtra("title", "");
                                                            msgIntent.putExtra("url", msgUrl.replaceAll(" ", ""));
                                                            msgIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                                            startActivity(msgIntent);
                                                        }
                                                    }, new CustomDialogWithImage.OnCloseClick() {
                                                        @Override
                                                        public void closeClick(CustomDialogWithImage d) {
                                                            finish();
                                                        }
                                                    }).show();
                                                }
                                            });
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                };
                                new Thread(r).start();

                            }
                            // Only branches that left an intent here reach this start. CLEAR_TOP
                            // together with SINGLE_TOP brings back an existing instance of the
                            // target instead of stacking a second one, and NEW_TASK matches the
                            // flags used by the other routes.
                            Globals.log(this, "notificationIntent : " + notificationIntent);
                            if (notificationIntent != null) {
                                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(notificationIntent);
                            }
                        }
                        // image pushes keep the activity alive until their dialog is closed, and so
                        // do the module choosers of types 2/22/7/Events, which are shown on it
                        if (TextUtils.isEmpty(type) || !(type.equals("20") || type.equals("2013") || type.equals("202")
                                || type.equals("2030") || type.equals("2017") || type.equals("205")
                                || type.equals("2") || type.equals("22") || type.equals("7") || type.equals("Events")))
                            finish();

                    }
                }).show();

    }

    /**
     * Every exit path, including the finish calls inside listeners and branches, goes through this
     * override, which turns off the closing animation by passing 0 for both transitions.
     */
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Chooses the login screen from Globals.LOGIN_SCREEN_TYPE: 1 opens BookLogin, and any other
     * value opens CustomLogin. Both are started with the common flags through the given context.
     */
    void Appts(Context context) {
        if (Globals.LOGIN_SCREEN_TYPE == 1)
            context.startActivity(new Intent(context, BookLogin.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        else
            context.startActivity(new Intent(context, CustomLogin.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    /**
     * Opens the referral screen that needs no sign-in; it is used when integration is not enabled.
     */
    void referFriend(Context context) {
        context.startActivity(new Intent(context, ReferMain.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    /**
     * LOGIN_TYPE is set to 2 and the same value is copied into Globals.isAccorReferorCheckin, so
     * both statics are in place before ReferMain2 or a login screen opens.
     */
    void referFriend2(Context context) {
        Globals.LOGIN_TYPE = 2;
        int isFingerPrint = Globals.LOGIN_TYPE;
        Globals.isAccorReferorCheckin = isFingerPrint;
        String slcid = null;
        try {
            slcid = Globals.loadPreferences(context, "slc_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If loading throws or returns null, slcid stays null and no screen is opened.
        if (slcid != null) {
            // An id of only spaces counts as signed out: for example "  " trims to length 0, so
            // Appts opens a login screen instead of ReferMain2.
            if (slcid.trim().length() > 0) {
                startActivity(new Intent(context, ReferMain2.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));

            } else {
                Appts(context);
            }
        }
    }

    /**
     * Static so that it needs only the passed context. The stored giftcard_url has three meanings:
     * an empty value opens GiftcardMain, a value starting with "#" is text for a call dialog, and
     * any other value is a page for the web view. For example "#Ask the front desk" shows "Ask the
     * front desk" with a Call button.
     */
    static void giftCards(final Context ctx) {
        String url = Globals.loadPreferences(ctx, "giftcard_url");
        boolean tag = url.startsWith("#");
        if (url.length() > 0) {
            if (tag) {
                new CustomDialog(ctx).title("Gift Card")
                        .message(url.replace("#", "")).positiveButton("Call", new CustomDialog.OnPositiveButtonClick() {
                    @Override
                    public void positiveButtonClick(CustomDialog d) {
                        // ACTION_DIAL opens the dialer with SpaHomeNav.phonenumber filled in; the
                        // user still has to place the call. The dialog is not dismissed here.
                        ctx.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + SpaHomeNav.phonenumber)));
                    }
                }).negativeButton("Cancel", new CustomDialog.OnNegativeButtonClick() {
                    @Override
                    public void negativeButtonClick(CustomDialog d) {
                    }
                })
                        .show();
            } else
                Globals.loadUrlInWebView(ctx, "Sample Store", url);
        } else
            ctx.startActivity(new Intent(ctx, GiftcardMain.class));
    }

    /**
     * LOGIN_TYPE is set to 6 before the check, so whichever screen opens next sees it. A stored
     * slc_id that is non-empty after trimming opens the appointment list; otherwise Appts picks a
     * login screen.
     */
    void appointmentList(Context context) {
        Globals.LOGIN_TYPE = 6;
        String slcid = null;
        slcid = Globals.loadPreferences(context, "slc_id");
        if (slcid.trim().length() > 0)
            checkAppt(context);
        else
            Appts(context);
    }

    /**
     * AppointmentList.shouldShowAlert is set to 1 before the start, so the value is already in
     * place when the new screen is created.
     */
    void checkAppt(Context context) {
        AppointmentList.shouldShowAlert = 1;
        startActivity(new Intent(context, AppointmentList.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }
}
