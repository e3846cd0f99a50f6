/*
 * Presents a review form with five tappable star images, checks the entered fields and posts the
 * review to the salon server on a background task. The star handlers and the submit handler share
 * the rating field i, which the background task reads when it builds the request. A successful
 * reply stores the returned review id, then either invites a Google or Yelp review when the rating
 * reaches a stored threshold, or shows a thank-you dialog followed by a short animation and a
 * rewards call before the screen closes. Name and email typed here are saved and prefilled the
 * next time the form opens.
 */
package com.fenvarix.bemedispa.reviews;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.ServerMethod;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.customviews.CustomDialog;
import com.fenvarix.bemedispa.customviews.CustomProgressDialog;
import com.fenvarix.bemedispa.header.Header;
import com.fenvarix.bemedispa.webview.WebviewLoad;
import com.fenvarix.utilslib.Utils;
import com.fenvarix.utilslib.interfaces.CustomDialogButtonClicksListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the rating bar listener, but stars are drawn and tracked by hand through the five
 * ImageViews and rate1() to rate5().
 */
public class ReviewDetail extends Activity implements RatingBar.OnRatingBarChangeListener {
    Context ctx;
    /**
     * Current star rating, 1 to 5; it starts at 5 and is set only by rate1() to rate5().
     * ReviewAsync reads it directly instead of taking it as a parameter.
     */
    int i = 5;
    EditText name, email, title, desc;
    ImageView rate1, rate2, rate3, rate4, rate5;
    TextView submit, terms;
    String regEx = "\\b[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}\\b";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reviewus);
        ctx = this;

        Header header = (Header) findViewById(R.id.header);
        header.setActivityAndTitle(this, "REVIEW US");

        name = (EditText) findViewById(R.id.et_nickname);
        email = (EditText) findViewById(R.id.et_email_address);
        title = (EditText) findViewById(R.id.et_review_title);
        desc = (EditText) findViewById(R.id.et_review_desc);
        rate1 = (ImageView) findViewById(R.id.rate1);
        rate2 = (ImageView) findViewById(R.id.rate2);
        rate3 = (ImageView) findViewById(R.id.rate3);
        rate4 = (ImageView) findViewById(R.id.rate4);
        rate5 = (ImageView) findViewById(R.id.rate5);
        rate1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rate1();
            }
        });
        rate2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rate2();
            }
        });
        rate3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rate3();
            }
        });
        rate4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rate4();
            }
        });
        rate5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rate5();
            }
        });

        // Prefills from the values saved on the last submit; title, description and rating are
        // saved too but are not restored here.
        name.setText(Globals.loadPreferences(ctx, "reviewName"));
        email.setText(Globals.loadPreferences(ctx, "reviewEmail"));

        submit = (TextView) findViewById(R.id.txtSub);
        terms = (TextView) findViewById(R.id.txtTerms);
        terms.setText("Terms & Conditions");

        // Keeps the soft keyboard closed when the screen opens, so the first field is not focused
        // with the keyboard covering the stars.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String Name = name.getText().toString().trim();
                String Email = email.getText().toString().trim();
                String Title = title.getText().toString().trim();
                String Desc = desc.getText().toString().trim();
                Pattern pattern = Pattern.compile(regEx);
                Matcher matcher = pattern.matcher(email.getText().toString()
                        .trim());
                // Checks run in a fixed order and only the first empty field is reported; the
                // email format is checked only after all four fields are non-empty.
                if (Name.length() == 0) {
                    Utils.showIosAlert((Activity)ctx, "",
                            "Please enter your name");
                } else if (Email.length() == 0) {
                    Utils.showIosAlert((Activity)ctx, "",
                            "Please enter the email address");
                } else if (Title.length() == 0) {
                    Utils.showIosAlert((Activity)ctx, "",
                            "Please enter the review title");
                } else if (Desc.length() == 0) {
                    Utils.showIosAlert((Activity)ctx, "",
                            "Please enter the review description");
                } else {
                    Globals.savePreferences(ctx, "reviewName", Name);
                    Globals.savePreferences(ctx, "reviewEmail", Email);
                    Globals.savePreferences(ctx, "reviewTitle", Title);
                    Globals.savePreferences(ctx, "reviewDesc", Desc);
                    // The rating is stored as a string, e.g. "4" when four stars are lit.
                    Globals.savePreferences(ctx, "reviewRating", i + "");
                    if (matcher.find()) {
                        ReviewAsync reviewAsync = new ReviewAsync();
                        // Argument order is URL, title, name, email, description; doInBackground
                        // reads them by these indexes, so both sides must change together.
                        reviewAsync.execute(Globals.getReviewSaveUrl(ReviewDetail.this), Title, Name, Email, Desc);
                    } else {
                        Utils.showIosAlert((Activity)ctx, "",
                                "Please enter valid email address");
                    }
                }
            }
        });

        terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This local Intent named i hides the rating field inside this listener only; the
                // rating is not touched.
                Intent i = new Intent(ReviewDetail.this, WebviewLoad.class);
                i.putExtra("title", "Terms and Conditions");
                i.putExtra("url", Globals.URL_REVIEWS_TNC);
                startActivity(i);
            }
        });

        // Sets the stars to match the starting value of i, five full stars, so the picture and the
        // field agree before any tap.
        rate5();
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating,
                                boolean fromUser) {

    }

    /**
     * Each rateN() sets i to N, then fills stars 1 to N and empties the rest; e.g. rate3() lights
     * three stars and clears stars four and five.
     */
    protected void rate1() {
        i = 1;
        rate1.setImageResource(R.drawable.starfull);
        rate2.setImageResource(R.drawable.starempty);
        rate3.setImageResource(R.drawable.starempty);
        rate4.setImageResource(R.drawable.starempty);
        rate5.setImageResource(R.drawable.starempty);
    }

    protected void rate2() {
        i = 2;
        rate1.setImageResource(R.drawable.starfull);
        rate2.setImageResource(R.drawable.starfull);
        rate3.setImageResource(R.drawable.starempty);
        rate4.setImageResource(R.drawable.starempty);
        rate5.setImageResource(R.drawable.starempty);
    }

    protected void rate3() {
        i = 3;
        rate1.setImageResource(R.drawable.starfull);
        rate2.setImageResource(R.drawable.starfull);
        rate3.setImageResource(R.drawable.starfull);
        rate4.setImageResource(R.drawable.starempty);
        rate5.setImageResource(R.drawable.starempty);
    }

    protected void rate4() {
        i = 4;
        rate1.setImageResource(R.drawable.starfull);
        rate2.setImageResource(R.drawable.starfull);
        rate3.setImageResource(R.drawable.starfull);
        rate4.setImageResource(R.drawable.starfull);
        rate5.setImageResource(R.drawable.starempty);
    }

    protected void rate5() {
        i = 5;
        rate1.setImageResource(R.drawable.starfull);
        rate2.setImageResource(R.drawable.starfull);
        rate3.setImageResource(R.drawable.starfull);
        rate4.setImageResource(R.drawable.starfull);
        rate5.setImageResource(R.drawable.starfull);
    }

    /**
     * Sends the review off the main thread; the progress dialog pd is created in onPreExecute and
     * dismissed in onPostExecute, so both must run for this instance.
     */
    class ReviewAsync extends AsyncTask<String, String, String> {

        protected void onPreExecute() {

            super.onPreExecute();
            pd = new CustomProgressDialog(ReviewDetail.this);
            pd.setMessage("Loading..please wait...");
            // Not cancelable, so the user cannot dismiss the spinner while the request is in
            // flight.
            pd.setCancelable(false);
            pd.show();

        }

        ;

        ProgressDialog pd;

        @Override
        protected String doInBackground(String... params) {
            try {

                HttpClient client = new DefaultHttpClient();
                // params[0] is the save URL passed to execute().
                HttpPost post = new HttpPost(params[0]);
                List<NameValuePair> pairs = null;
                String result = null;
                try {

                    pairs = new ArrayList<NameValuePair>(8);
                    pairs.add(new BasicNameValuePair("salon_id", Globals.SALON_ID + ""));
                    pairs.add(new BasicNameValuePair("title", params[1]));
                    pairs.add(new BasicNameValuePair("name", params[2]));
                    pairs.add(new BasicNameValuePair("email", params[3]));
                    pairs.add(new BasicNameValuePair("description", params[4]));
                    // The rating comes from the outer field i as it is when this background code
                    // runs, not from the execute() arguments.
                    pairs.add(new BasicNameValuePair("rating", i + ""));

                    // A review id stored by an earlier successful submit is sent along with the
                    // review; without one, the field is left out of the form.
                    String review_id = Globals.loadPreferences(ReviewDetail.this,
                            "reviewId");
                    if (review_id.length() > 0) {
                        pairs.add(new BasicNameValuePair("review_id", review_id));
                    }
                    post.setEntity(new UrlEncodedFormEntity(pairs));
                    HttpResponse response = client.execute(post);
                    result = EntityUtils.toString(response.getEntity());
                    Log.v("srinu", "response string....:" + result);
                } catch (ClientProtocolException e) {
                    // Network failures return null, which onPostExecute turns into the
                    // connection-error alert.
                    return null;
                } catch (IOException e) {
                    return null;
                }

                // The URL is fetched again here for logging rather than reusing params[0].
                Globals.logWsDetails(Globals.getReviewSaveUrl(ReviewDetail.this), pairs, result);
                return result;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        protected void onPostExecute(String result) {

            super.onPostExecute(result);
            pd.dismiss();
            // A null result means the request failed in doInBackground.
            if (result == null) {
                Utils.showIosAlert(ReviewDetail.this, "Error", "Error connecting to the server. Please try again later.");
            } else {
                try {
                    // The reply is expected to be JSON with a boolean "status" and, on success, a
                    // "review_id" string that holds an integer.
                    JSONObject obj = new JSONObject(result);
                    boolean status = obj.getBoolean("status");
                    if (status) {

                        int reviewId = Integer.parseInt(obj.getString("review_id"));
                        // Saved so the next submit from this device includes it as review_id.
                        Globals.savePreferences(ReviewDetail.this, "reviewId", reviewId + "");

                        // The stored "rating_type" value acts as the lowest star count that
                        // triggers the external-review prompt.
                        int REVIEW_RATING = Integer.parseInt(Utils.loadPreferences(ctx, "rating_type"));

                        // Example: with rating_type "4" and the prompt flag equal to the yes
                        // string, a 5-star review gets the Google or Yelp invitation, while a
                        // 3-star review falls through to the plain thank-you dialog.
                        if (i >= REVIEW_RATING && Utils.loadPreferences(ctx, "review_prompt").equalsIgnoreCase(getResources().getString(R.string.yes))) {

                            final String google_url = Utils.loadPreferences(ctx, "google_url");
                            final String yelp_url = Utils.loadPreferences(ctx, "yelp_url");

                            // Google is offered whenever its URL is non-empty; Yelp is offered
                            // only when the Google URL is empty.
                            if (!google_url.isEmpty()) {
                                    Utils.generateIosDialog(ReviewDetail.this, getResources().getString(R.string._thankyou), getResources().getString(R.string.note_google_review), "Yes", "No", new CustomDialogButtonClicksListener() {
                                    @Override
                                    public void positiveButtonClick() {
                                        Globals.loadUrlInWebView(ctx, "Google Reviews", google_url);
                                    }

                                    @Override
                                    public void negativeButtonClick() {
                                        // Declining closes the review screen; accepting opens the
                                        // review page in the in-app web view.
                                        finish();
                                    }
                                }, -1).show();
                            } else {
                                Utils.generateIosDialog(ReviewDetail.this, getResources().getString(R.string._thankyou), getResources().getString(R.string.note_yelp_review), "Yes", "No", new CustomDialogButtonClicksListener() {
                                    @Override
                                    public void positiveButtonClick() {
                                        Globals.loadUrlInWebView(ctx, "Yelp Reviews", yelp_url);
                                    }

                                    @Override
                                    public void negativeButtonClick() {
                                        finish();
                                    }
                                }, -1).show();
                            }
                        } else {
                            new CustomDialog(ctx).title("Thank you!").message("Your review has been sent to the salon. Thank you for taking the time to review us.")
                                    .positiveButton("OK", new CustomDialog.OnPositiveButtonClick() {
                                        @Override
                                        public void positiveButtonClick(CustomDialog dialog) {
                                            // Only this thank-you path runs the animation and the
                                            // rewards call; the external-review path does not.
                                            loadGif();
                                        }
                                    }).show();
                        }
                    } else {
                        // A reply with status false gets the same generic error as a reply that
                        // cannot be parsed.
                        Utils.showIosAlert(ReviewDetail.this, "Reviews", "Error occured. Please try again later.");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Utils.showIosAlert(ReviewDetail.this, "Reviews", "Error occured. Please try again later.");
                }
            }
        }

        ;
    }

    /**
     * Fire-and-forget rewards call; it returns nothing and has no onPostExecute, so the screen
     * never waits for it.
     */
    private class InsertRewardsBehaviourTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            ServerMethod.insertBehaviourRewards(Globals.INSERT_REWARDS_BEHAVIOUR_URL, ReviewDetail.this, "Review");
            return null;
        }
    }

    /**
     * Shows a full-width animation dialog, starts the rewards request, then after 3000 ms swaps
     * the animation for a reward message whose OK button finishes the activity.
     */
    private void loadGif() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.gif_animation_lyt);
        ImageView imageViewGif = (ImageView) dialog.findViewById(R.id.gifView);

        Glide.with(ReviewDetail.this)
                .load(R.drawable.bemedi_spa_gif)
                .into(imageViewGif);
        // Uses the thread-pool executor so this task runs in parallel and is not queued behind
        // other AsyncTasks on the default serial executor.
        new InsertRewardsBehaviourTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The cast needs the gif view's parent in gif_animation_lyt to be a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageViewGif.getLayoutParams();
        int allMargins = layoutParams.leftMargin + layoutParams.rightMargin;
        // Width is the screen width minus the view's left and right margins; e.g. 1080 px with 40
        // px margins on each side gives 1000.
        int width = displayMetrics.widthPixels - allMargins;
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        imageViewGif.getLayoutParams().width = width;
        // Height is set equal to width, so the animation is shown square, e.g. 1000 by 1000.
        imageViewGif.getLayoutParams().height = width;
        imageViewGif.requestLayout();

        // Posted on the main looper so the dialog work runs on the UI thread after the delay.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                new CustomDialog(ReviewDetail.this).title(Globals.SALON_NAME).message(getResources().getString(R.string.reward_kiss_msg))
                        .positiveButton("OK", new CustomDialog.OnPositiveButtonClick() {
                            @Override
                            public void positiveButtonClick(CustomDialog dialog) {
                                finish();
                            }
                        }).show();
            }
        }, 3000);
        // The delayed dismiss is scheduled before show(), but it still runs later, after the
        // dialog is on screen.
        dialog.show();
    }
}
