/*
 * Shows the signed-in client's rewards: a list of loyalty-point entries and an animated bar with
 * the client's point total. Each time the screen resumes, it checks the stored "slc_id"
 * preference. If it is empty, a dialog offers login or closes the screen. Otherwise init starts
 * two independent loads, each with its own progress dialog. An AsyncTask fetches and parses a JSON
 * list into the RecyclerView, and a Retrofit call fetches the total that drives the bar and label.
 * onDestroy cancels the AsyncTask and closes its dialog.
 */
package com.fenvarix.bemedispa.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.ServerMethod;
import com.fenvarix.bemedispa.adapters.LoyaltyPointsAdapter;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.constants.Keys;
import com.fenvarix.bemedispa.customviews.CustomProgressDialog;
import com.fenvarix.bemedispa.databinding.ActivityLoyaltyPointsBinding;
import com.fenvarix.bemedispa.integration.BookLogin;
import com.fenvarix.bemedispa.models.LoyalityPointsResponse;
import com.fenvarix.bemedispa.models.get_client_reward_points_response.GetClientRewardPointsResponseModel;
import com.fenvarix.bemedispa.models.get_loyalty_points.Datum;
import com.fenvarix.bemedispa.retrofit.ApiRequest;
import com.fenvarix.bemedispa.retrofit.RetrofitRequest;
import com.fenvarix.utilslib.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class LoyaltyPointsActivity extends AppCompatActivity {

    /**
     * Created by setContentView in onCreate; both loads reach the header, label, progress bar and
     * RecyclerView through it, so it must exist before onResume starts them.
     */
    private ActivityLoyaltyPointsBinding loyaltyPointsBinding;
    private LoyaltyPointsAdapter adapter;
    private List<Datum> loyaltyPointsList = new ArrayList<>();
    /**
     * Used only as the progress animation's duration, which Animation.setDuration reads as
     * milliseconds, so every bar fill lasts one second.
     */
    private int MAX_LOYALTY_POINTS = 1000;
    private CustomProgressDialog progressDialog;
    /**
     * Kept so onDestroy can cancel the running list task and dismiss the dialog it owns.
     */
    private GetPoints getPointsTask;
    String url;
    /**
     * Backing list handed to the adapter; it is cleared and refilled on each successful list load,
     * so repeated resumes replace entries instead of appending them.
     */
    ArrayList<LoyalityPointsResponse> loyaltist=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loyaltyPointsBinding = DataBindingUtil.setContentView(this, R.layout.activity_loyalty_points);
        // Reset whenever the screen is created; the login branch in onResume sets it back to true
        // just before opening BookLogin.
        Keys.IS_REWARDS_CLICKED = false;

        // Passing the current typeface with Typeface.BOLD keeps the view's font family and only
        // changes the style.
        loyaltyPointsBinding.loyaltyPointsHeader.setTypeface(loyaltyPointsBinding.loyaltyPointsHeader.getTypeface() , Typeface.BOLD);
        loyaltyPointsBinding.loyaltyPoints.setTypeface(loyaltyPointsBinding.loyaltyPoints.getTypeface() , Typeface.BOLD);

        url = "http://reports-host.example/reports2/index.php/Wsimport_millsdk_clients_points_usage/getPointsHistoryByClientId/";
        Log.i("++++++" , "Loyalty Points-onCreate: ----> " + url);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // A missing or empty "slc_id" is treated as not logged in, and neither load starts. The
        // reward-points request also sends this value.
        if(TextUtils.isEmpty(Globals.loadPreferences(LoyaltyPointsActivity.this, "slc_id"))){
            AlertDialog.Builder builder = new AlertDialog.Builder(LoyaltyPointsActivity.this);
            builder.setMessage("Please login to view Rewards.");
            builder.setTitle("REWARDS");
            builder.setCancelable(true);
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();

                    // onResume runs again when the user comes back from BookLogin, so the check
                    // above is repeated then and init runs only if "slc_id" has been stored by
                    // that time.
                    Keys.IS_REWARDS_CLICKED = true;

                    startActivity(new Intent(LoyaltyPointsActivity.this , BookLogin.class));
                }

            });


            builder.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    // Cancel closes the screen rather than leaving it open with nothing loaded.
                    finish();
                }
            });

            AlertDialog alert = builder.create();
            alert.show();
        }else{
            init();
        }

    }

    /**
     * Runs on every resume that passes the login check, so both requests are sent again each time
     * the screen returns to the foreground.
     */
    private void init() {
        loadLoyaltyPoints();
        loadClientRewardPoints();

        // A one-column vertical grid lays the entries out as a plain list.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        loyaltyPointsBinding.recyclerView.setLayoutManager(linearLayoutManager);
    }
    /**
     * onPreExecute and onPostExecute run on the UI thread, and doInBackground runs on a worker
     * thread. The raw response string is fetched off the main thread, then parsed and bound back
     * on the UI thread.
     */
    class GetPoints extends AsyncTask<String, String, String> {

        /**
         * Held on the task rather than locally so onDestroy can dismiss it if the screen closes
         * mid-load.
         */
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(LoyaltyPointsActivity.this);
            pd.setMessage("Loading..");
            pd.setCancelable(false);
            Log.d("res", "" + Globals.LOYALTY_POINTS_LIST);
            pd.show();



        }

        @Override
        protected String doInBackground(String... params) {
            // The request carries only the salon id converted to a string and the endpoint from
            // Globals; no client identifier is sent for this list.
            String res1 = ServerMethod.getLoyaltyPointsList(Globals.LOYALTY_POINTS_LIST, String.valueOf(Globals.SALON_ID));
            Log.d("devlog", res1);
            return res1;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            pd.cancel();


            Log.d("My Points", s);
            // A failed request gives "" (not JSON): nothing is shown and the list keeps its
            // previous contents.
            if (s != null && s.trim().startsWith("{")) {

                JsonObject jobstr = new JsonParser().parse(s).getAsJsonObject();

                // Entries are rebuilt only when "status" parses true and "data" is present and not
                // JSON null; otherwise the previous list stays on screen.
                if (Globals.parseBooleanValue(jobstr, "status")) {
                    if (jobstr.has("data") && !jobstr.get("data").isJsonNull()) {


                        JsonArray jsonArray = jobstr.getAsJsonArray("data");
                        // Clearing before the loop keeps a second load from duplicating the
                        // entries of the first.
                        if (loyaltist!=null){
                            loyaltist.clear();
                        }

                        // Each array element becomes one entry with its "points", "text" and
                        // "icon" fields read as strings.
                        for(int i=0;i<jsonArray.size();i++){
                            LoyalityPointsResponse pointsResponse = new LoyalityPointsResponse();
                            JsonObject jsonObject = jsonArray.get(i).getAsJsonObject();
                            pointsResponse.points = Globals.parseStringValue(jsonObject, "points");
                            pointsResponse.text = Globals.parseStringValue(jsonObject, "text");
                            pointsResponse.icon = Globals.parseStringValue(jsonObject, "icon");

                            loyaltist.add(pointsResponse);
                        }
                          // A fresh adapter is built for every successful load instead of
                          // notifying the existing one.
                          adapter = new LoyaltyPointsAdapter(loyaltist,LoyaltyPointsActivity.this);
                            loyaltyPointsBinding.recyclerView.setAdapter(adapter);

                    }
                }




            }
        }
    }
    private void loadLoyaltyPoints() {
        getPointsTask = new GetPoints();
        getPointsTask.execute();
    }

    @Override
    protected void onDestroy() {
        if (getPointsTask != null) {
            // cancel(false) does not interrupt doInBackground, but a cancelled AsyncTask calls
            // onCancelled instead of onPostExecute, so no results are bound to the destroyed
            // screen.
            getPointsTask.cancel(false);
            if (getPointsTask.pd != null && getPointsTask.pd.isShowing()) {
                getPointsTask.pd.dismiss();
            }
        }
        super.onDestroy();
    }
    /**
     * Steps a ProgressBar from one value to another over the animation's duration.
     */
    public class ProgressBarAnimation extends Animation {
        private ProgressBar progressBar;
        private float from;
        private float  to;

        public ProgressBarAnimation(ProgressBar progressBar, float from, float to) {
            super();
            this.progressBar = progressBar;
            this.from = from;
            this.to = to;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // Linear interpolation truncated to int. From 0 to 234, an interpolated time of 0.5
            // gives 117.
            float value = from + (to - from) * interpolatedTime;
            progressBar.setProgress((int) value);
        }

    }
    /**
     * The dialog is local and captured by both callbacks, which close it first whatever the
     * outcome. The request sends the stored client id, the salon id and the stored "slc_id".
     */
    private void loadClientRewardPoints() {

        CustomProgressDialog progressDialog = new CustomProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        Retrofit builder = RetrofitRequest.getAmazonAWSRetrofitInstance();

        ApiRequest apiRequest = builder.create(ApiRequest.class);

        Call<GetClientRewardPointsResponseModel> call = apiRequest.getClientRewardPoints("https://secure.rewards-host.example/wswallet/client_reward_points/",
                Globals.loadPreferences(LoyaltyPointsActivity.this, "client_id"),
                Globals.getSalonId(),
                Globals.loadPreferences(LoyaltyPointsActivity.this, "slc_id")
        );

            Globals.log("url :: ", "https://secure.rewards-host.example/wswallet/client_reward_points/");
            Globals.log("call :: ", call.toString());
            Globals.log("Globals.loadPreferences(LoyaltyPointsActivity.this, Keys.CLIENT_ID) :: ", Globals.loadPreferences(LoyaltyPointsActivity.this, "client_id"));
            Globals.log("Globals.getSalonId() :: ", Globals.getSalonId());
            Globals.log("Globals.loadPreferences(LoyaltyPointsActivity.this, Keys.SLC_ID) :: ", Globals.loadPreferences(LoyaltyPointsActivity.this, "slc_id"));

            try {
                call.enqueue(new Callback<GetClientRewardPointsResponseModel>() {
                    @Override
                    public void onResponse(Call<GetClientRewardPointsResponseModel> call, Response<GetClientRewardPointsResponseModel> response) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.cancel();
                        }
                        try {
                            // Retrofit leaves body() null for non-2xx responses or an empty body,
                            // and both cases get the generic alert.
                            if (response == null || response.body() == null) {
                                Utils.showIosAlert(LoyaltyPointsActivity.this, "REWARDS", "Something went wrong. Please try again later");
                                return;
                            }

                            // A false status shows the server's own message instead of the points.
                            if (!response.body().getStatus()) {
                                Utils.showIosAlert(LoyaltyPointsActivity.this, "REWARDS", response.body().getMessage());
                                return;
                            }

                            GetClientRewardPointsResponseModel body = response.body();
                            loyaltyPointsBinding.loyaltyPoints.setTypeface(loyaltyPointsBinding.loyaltyPoints.getTypeface() , Typeface.BOLD);

                            try {
                                // Points arrive as a string that may be decimal, so it is parsed
                                // as a double and truncated. For example, "12.7" becomes "12". A
                                // null or non-numeric value throws and is caught below, leaving
                                // the bar and label unchanged.
                                String str = String.valueOf((int) Double.parseDouble(body.getClientRewardPoints()));
                                Log.d("$$$$$$", " ----clientRewardPoints: -----> " + str);

                                if(TextUtils.isEmpty(str)) return;

                                if(Integer.parseInt(str) >= 1000){

                                    // From 1000 points on, the bar shows the last three digits
                                    String numStr = str.substring(str.length()-3);

                                    // For example, 1234 points fills the bar to 234 and the label
                                    // shows "1234 pts.".
                                    ProgressBarAnimation anim = new ProgressBarAnimation(loyaltyPointsBinding.progressBar, 0, Integer.parseInt(numStr));
                                    Log.v("$$$$$", "onResponse: ---> " + Integer.parseInt(numStr));
                                    anim.setDuration(MAX_LOYALTY_POINTS);
                                    loyaltyPointsBinding.progressBar.startAnimation(anim);
                                    loyaltyPointsBinding.loyaltyPoints.setText(String.format("%d pts.", Integer.parseInt(str)));
                                }else{
                                    // Below 1000 the bar and the label both use the full value, so
                                    // 450 points animates the bar from 0 to 450 and shows "450
                                    // pts.".
                                    int numStr = Integer.parseInt(str);

                                    ProgressBarAnimation anim = new ProgressBarAnimation(loyaltyPointsBinding.progressBar, 0, numStr);
                                    Log.i("$$$$$", "onResponse: ---> " + numStr);
                                    anim.setDuration(MAX_LOYALTY_POINTS);
                                    loyaltyPointsBinding.progressBar.startAnimation(anim);
                                    loyaltyPointsBinding.loyaltyPoints.setText((numStr) + " pts.");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }
                        catch (Exception ee)
                        {
                            // Any other failure while reading the body still ends in the generic
                            // alert, after the dialog has already been closed.
                            ee.printStackTrace();
                            Utils.showIosAlert(LoyaltyPointsActivity.this,"REWARDS","Something went wrong. Please try again later");
                        }
                    }

                    @Override
                    public void onFailure(Call<GetClientRewardPointsResponseModel> call, Throwable t) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.cancel();
                        }
                        Utils.showIosAlert(LoyaltyPointsActivity.this,"REWARDS","Something went wrong. Please try again later");
                    }
                });
            } catch (Exception e) {
                // Guards only the enqueue call itself; failures of the request arrive in onFailure
                // instead.
                e.printStackTrace();
            }


    }


}
