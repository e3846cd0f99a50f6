/*
 * Shows the logged-in client's before/after images in a single-column list and lets the header's
 * upload button open UploadBeforeAfterImageActivity. Every time the screen resumes it checks the
 * "slc_id" preference. If that is empty it asks the user to log in, either sending them to
 * BookLogin or closing the screen. Otherwise it requests the images through Retrofit, using the
 * stored "client_id" and the salon id. Then it rebuilds the adapter from whatever list the
 * response provides.
 */
package com.fenvarix.bemedispa.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.adapters.BeforeAfterRecyclerAdapter;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.constants.Keys;
import com.fenvarix.bemedispa.customviews.CustomProgressDialog;
import com.fenvarix.bemedispa.databinding.ActivityBeforAfterBinding;
import com.fenvarix.bemedispa.integration.BookLogin;
import com.fenvarix.bemedispa.models.getbeforeafterresponse.ClientImage;
import com.fenvarix.bemedispa.models.getbeforeafterresponse.GetBeforeAfterImagesResponseModel;
import com.fenvarix.bemedispa.retrofit.ApiRequest;
import com.fenvarix.bemedispa.retrofit.RetrofitRequest;
import com.fenvarix.utilslib.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BeforAfterActivity extends AppCompatActivity {

    private ActivityBeforAfterBinding beforAfterBinding;
    private String getBeforeAfterImagesUrl;
    private CustomProgressDialog customProgressDialog;
    /**
     * Replaced wholesale by the list from a successful response rather than copied into, so the
     * adapter holds the response's own list.
     */
    private List<ClientImage> beforeAfterList = new ArrayList<>();
    private BeforeAfterRecyclerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        beforAfterBinding = DataBindingUtil.setContentView(this, R.layout.activity_befor_after);
        beforAfterBinding.header.setActivityAndTitle(this, "My Before/Afters");
        beforAfterBinding.header.info.setVisibility(View.GONE);
        beforAfterBinding.header.uploadImage.setVisibility(View.VISIBLE);
        beforAfterBinding.header.uploadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(BeforAfterActivity.this, UploadBeforeAfterImageActivity.class));
            }
        });

        // Cleared on arrival; this flag is set before the user is sent to BookLogin, both from the
        // drawer and from the login prompt below.
        Keys.IS_BEFORE_AFTER_CLICKED = false;
        // Full endpoint URL passed as the first argument of getBeforeAfterImages, so the Retrofit
        // interface takes the address per call rather than from a fixed path.
        getBeforeAfterImagesUrl = "https://secure.salonplatform.example/wsstaff_new/getClientBeforeAfterImages";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked in onResume rather than onCreate, so returning from BookLogin after logging in
        // runs the check again and loads the images.
        if (TextUtils.isEmpty(Globals.loadPreferences(this, "slc_id"))) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Please login to view this section.");
            builder.setTitle("My Before/Afters");
            builder.setCancelable(true);
            builder.setPositiveButton("Ok",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            // Marks the request again before going to login, since onCreate
                            // cleared the flag.
                            Keys.IS_BEFORE_AFTER_CLICKED = true;
                            startActivity(new Intent(BeforAfterActivity.this, BookLogin.class));
                        }
                    }
            );

            builder.setNegativeButton("Cancel",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            // Cancel closes the screen because nothing can be shown without a
                            // login.
                            finish();
                        }
                    }
            );
            builder.create().show();
        } else {
            init();
        }
    }

    /**
     * The request is only enqueued here; the layout manager is set right after, so it is already
     * in place when the response callback sets the adapter.
     */
    private void init() {
        loadBeforeAfterImages();
        // A vertical grid with one span lays images out as a single column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        beforAfterBinding.recyclerView.setLayoutManager(gridLayoutManager);
    }

    private void loadBeforeAfterImages() {
        customProgressDialog = new CustomProgressDialog(BeforAfterActivity.this);
        customProgressDialog.setMessage("Loading...");
        customProgressDialog.show();

        ApiRequest apiRequest = RetrofitRequest.getRetrofitInstance().create(ApiRequest.class);
        // Sends the endpoint URL, the stored "client_id" preference and Globals.getSalonId() as
        // the three request arguments.
        Call<GetBeforeAfterImagesResponseModel> getBeforeAfterImagesResponseModelCall = apiRequest.getBeforeAfterImages(getBeforeAfterImagesUrl,
                Globals.loadPreferences(this, "client_id"),
                Globals.getSalonId());
        try {
            getBeforeAfterImagesResponseModelCall.enqueue(new Callback<GetBeforeAfterImagesResponseModel>() {
                @Override
                public void onResponse(Call<GetBeforeAfterImagesResponseModel> call, Response<GetBeforeAfterImagesResponseModel> response) {
                    // Cancelling the dialog first keeps it from covering any alert shown below.
                    if (customProgressDialog != null && customProgressDialog.isShowing()) {
                        customProgressDialog.cancel();
                    }
                    try {
                        // Retrofit leaves the body null for non-success HTTP codes or an empty
                        // body; both lead to the generic alert in the else branch.
                        if (response != null && response.body() != null) {
                            beforeAfterList.clear();
                            // A body with a false status clears the list and shows the server's
                            // message, so the adapter below is built over an empty list.
                            if (response.body().getStatus()) {
                                GetBeforeAfterImagesResponseModel getBeforeAfterImagesResponseModel = response.body();
                                beforeAfterList = getBeforeAfterImagesResponseModel.getClientImages();
                            } else {
                                Utils.showIosAlert(BeforAfterActivity.this, "My Before/Afters", response.body().getMessage());
                            }
                            // A new adapter is created on every response instead of notifying the
                            // old one, because beforeAfterList may now be a different list object.
                            adapter = new BeforeAfterRecyclerAdapter(beforeAfterList, BeforAfterActivity.this);
                            beforAfterBinding.recyclerView.setAdapter(adapter);
                        } else {
                            Utils.showIosAlert(BeforAfterActivity.this, "My Before/Afters", "Something went wrong. Please try again later");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Utils.showIosAlert(BeforAfterActivity.this, "My Before/Afters", "Something went wrong. Please try again later");
                    }
                }

                @Override
                public void onFailure(Call<GetBeforeAfterImagesResponseModel> call, Throwable t) {
                    if (customProgressDialog != null && customProgressDialog.isShowing()) {
                        customProgressDialog.cancel();
                    }
                    Utils.showIosAlert(BeforAfterActivity.this, "My Before/Afters", "Something went wrong. Please try again later");
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown by enqueue itself reach this catch; errors in the callbacks
            // are handled inside them.
            e.printStackTrace();
        }
    }
}
