/*
 * Shows a client's retail purchase history, but only after a login check that runs every time the
 * screen comes to the foreground. onResume reads the stored "slc_id" preference. When it is empty,
 * a dialog offers login or leaving; otherwise init starts the network load and attaches a
 * one-column vertical grid layout. The load sends the stored "client_id" and the salon id to a
 * fixed report address through Retrofit. On a true status it replaces the list with the returned
 * data and binds a new adapter. The progress dialog field is shared between the load and its
 * callbacks, which cancel it on every outcome.
 */
package com.fenvarix.bemedispa.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;

import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.adapters.RetailHistoryRecyclerAdapter;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.constants.Keys;
import com.fenvarix.bemedispa.customviews.CustomProgressDialog;
import com.fenvarix.bemedispa.databinding.ActivityRetailHistoryBinding;
import com.fenvarix.bemedispa.integration.BookLogin;
import com.fenvarix.bemedispa.models.getretailhistoryresponse.Datum;
import com.fenvarix.bemedispa.models.getretailhistoryresponse.GetRetailHistoryResponseModel;
import com.fenvarix.bemedispa.retrofit.ApiRequest;
import com.fenvarix.bemedispa.retrofit.RetrofitRequest;
import com.fenvarix.utilslib.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RetailHistoryActivity extends BaseActivity {

    private ActivityRetailHistoryBinding retailHistoryBinding;
    private CustomProgressDialog progressDialog;
    /**
     * Replaced wholesale by each successful response, never appended to.
     */
    private List<Datum> retailHistoryList = new ArrayList<>();
    private RetailHistoryRecyclerAdapter adapter;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base class putContentView result is cast to this layout's binding type, so the
        // layout passed here must be activity_retail_history.
        retailHistoryBinding = (ActivityRetailHistoryBinding) putContentView(R.layout.activity_retail_history);

        // Reset on each create; the Ok button below sets it true just before opening the login
        // screen.
        Keys.IS_RETAIL_HISTORY_CLICKED = false;
        url = "https://retail-reports.example/reports2/index.php/Ws_get_retail_sales_with_client_info/getClientRetailSales/";
        Log.i("++++++", "RetailHistory-onCreate: ----> "+url);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This runs in onResume rather than onCreate, so coming back from the login screen repeats
        // the check and loads the data once the preference is set.
        boolean isLogin = !TextUtils.isEmpty(Globals.loadPreferences(this, "slc_id"));
        if (!isLogin) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setMessage("Please login to view this section.");
            alertDialogBuilder.setTitle("Retail History");
            // Because the dialog is cancelable, back or an outside tap dismisses it without
            // running either button action.
            alertDialogBuilder.setCancelable(true);

            alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.cancel();
                    Keys.IS_RETAIL_HISTORY_CLICKED = true;
                    // This screen is not finished, so after login returns here onResume runs the
                    // check again.
                    startActivity(new Intent(RetailHistoryActivity.this, BookLogin.class));
                }
            });
            alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.cancel();
                    finish();
                }
            });

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }
        else {
            // Each resume with a stored login calls init again, so returning to this screen
            // reloads the history and builds a new adapter.
            init();
        }
    }

    private void init() {
        // The load is only queued here; Retrofit delivers its callback later on the main thread,
        // after the layout manager below is attached.
        loadRetailHistory();

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        retailHistoryBinding.recyclerView.setLayoutManager(gridLayoutManager);
    }

    private void loadRetailHistory() {
        // A dialog still showing from an earlier resume is cancelled before the field is replaced,
        // so it is not left on screen.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        progressDialog = new CustomProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        ApiRequest apiRequest = RetrofitRequest.getAmazonAWSRetrofitInstance().create(ApiRequest.class);
        // Only "slc_id" is checked before this point; "client_id" is sent exactly as stored.
        Call<GetRetailHistoryResponseModel> call = apiRequest.getRetailHistoryList(url, Globals.loadPreferences(this, "client_id"), Globals.getSalonId());
        try {
            call.enqueue(new Callback<GetRetailHistoryResponseModel>() {
                @Override
                public void onResponse(Call<GetRetailHistoryResponseModel> call, Response<GetRetailHistoryResponseModel> response) {
                    // Any exception while reading the body, such as a null status, falls to the
                    // catch and shows the generic message.
                    try {
                        if (progressDialog != null) {
                            if (progressDialog.isShowing()) {
                                progressDialog.cancel();
                            }
                        }
                        if (response != null && response.body() != null) {
                            // A false status shows the server's message and leaves the current
                            // list and adapter untouched.
                            if (response.body().getStatus()) {
                                GetRetailHistoryResponseModel responseModel = response.body();
                                retailHistoryList = responseModel.getData();

                                // Loading the Data
                                adapter = new RetailHistoryRecyclerAdapter(retailHistoryList, RetailHistoryActivity.this);
                                // setAdapter replaces any adapter from an earlier resume, so the
                                // screen shows the latest response.
                                retailHistoryBinding.recyclerView.setAdapter(adapter);
                            }
                            else {
                                Utils.showIosAlert(RetailHistoryActivity.this, "Retail History", response.body().getMsg());
                            }
                        }
                        else {
                            Utils.showIosAlert(RetailHistoryActivity.this, "Retail History", "Something went wrong. Please try again later");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Utils.showIosAlert(RetailHistoryActivity.this, "Retail History", "Something went wrong. Please try again later");
                    }
                }

                @Override
                public void onFailure(Call<GetRetailHistoryResponseModel> call, Throwable t) {
                    if (progressDialog != null) {
                        if (progressDialog.isShowing()) {
                            progressDialog.cancel();
                        }
                    }
                    // Network errors and response conversion errors both arrive here and get the
                    // same generic alert.
                    Utils.showIosAlert(RetailHistoryActivity.this, "Retail History", "Something went wrong. Please try again later");
                }
            });


        } catch (Exception e) {
            // Only exceptions thrown synchronously by enqueue reach this catch; errors in the
            // callbacks are handled inside them.
            e.printStackTrace();
        }
    }
}
