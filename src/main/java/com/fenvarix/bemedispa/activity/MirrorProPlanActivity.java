/*
 * Requests the client's plan scores for the saved client id and the current salon. It then fills
 * the four fixed rings and titles in the order the scores arrive. A progress dialog covers the
 * request, and both callbacks close it before showing any result or alert. showScores runs only on
 * a reply that has a body and a status of true.
 */
package com.fenvarix.bemedispa.activity;

import android.os.Bundle;

import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.constants.Keys;
import com.fenvarix.bemedispa.customviews.CustomProgressDialog;
import com.fenvarix.bemedispa.databinding.ActivityMirrorProPlanBinding;
import com.fenvarix.bemedispa.models.get_mirror_pro_plan_score_response.GetMirrorProPlanScoreResponseModel;
import com.fenvarix.bemedispa.newbookonline.SalonTextView;
import com.fenvarix.bemedispa.retrofit.ApiRequest;
import com.fenvarix.bemedispa.retrofit.RetrofitRequest;
import com.fenvarix.bemedispa.utils.CircleSeekBar;
import com.fenvarix.utilslib.Utils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * My Path score: up to four rings, one per plan category, each with the client's score (out of
 * 100) and the category name below it.
 */
public class MirrorProPlanActivity extends BaseActivity {

    /** The client's My Path scores, beside the other enhanced-menu services. */
    static final String MIRROR_PRO_PLAN_URL = "https://secure.booking.example/ws_enhanced_menu/getMirrorProPlanScore/";

    private ActivityMirrorProPlanBinding mirrorProPlanBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This clears any earlier request to come back here after login.
        Keys.IS_MIRROR_PRO_PLAN_CLICKED = false;
        // putContentView comes from BaseActivity. Its result is cast to this layout's binding, so
        // the layout and the binding class must match.
        mirrorProPlanBinding = (ActivityMirrorProPlanBinding) putContentView(R.layout.activity_mirror_pro_plan);

        final CustomProgressDialog progressDialog = new CustomProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        ApiRequest apiRequest = RetrofitRequest.getRetrofitInstance().create(ApiRequest.class);
        Call<GetMirrorProPlanScoreResponseModel> call = apiRequest.getMirrorProPlanRings(MIRROR_PRO_PLAN_URL,
                Globals.loadPreferences(this, "client_id"), Globals.getSalonId());
        call.enqueue(new Callback<GetMirrorProPlanScoreResponseModel>() {
            @Override
            public void onResponse(Call<GetMirrorProPlanScoreResponseModel> call, Response<GetMirrorProPlanScoreResponseModel> response) {
                if (progressDialog.isShowing()) {
                    progressDialog.cancel();
                }
                // A missing body, such as one from an error status, gets the generic alert. A
                // status of false shows the server's msg instead.
                if (response == null || response.body() == null) {
                    Utils.showIosAlert(MirrorProPlanActivity.this, "MY PATH", "Something went wrong. Please try again later");
                    return;
                }
                if (!response.body().getStatus()) {
                    Utils.showIosAlert(MirrorProPlanActivity.this, "MY PATH", response.body().getMsg());
                    return;
                }
                showScores(response.body().getData());
            }

            @Override
            public void onFailure(Call<GetMirrorProPlanScoreResponseModel> call, Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.cancel();
                }
                Utils.showIosAlert(MirrorProPlanActivity.this, "MY PATH", "Something went wrong. Please try again later");
            }
        });
    }

    /**
     * Entry i fills ring i and title i. With three entries, the fourth ring and title keep their
     * layout values. Entries past the fourth are ignored, and a null list changes nothing.
     */
    private void showScores(List<GetMirrorProPlanScoreResponseModel.Datum> data) {
        CircleSeekBar[] rings = {mirrorProPlanBinding.progressBar1, mirrorProPlanBinding.progressBar2,
                mirrorProPlanBinding.progressBar3, mirrorProPlanBinding.progressBar4};
        SalonTextView[] titles = {mirrorProPlanBinding.circleTitleTv1, mirrorProPlanBinding.circleTitleTv2,
                mirrorProPlanBinding.circleTitleTv3, mirrorProPlanBinding.circleTitleTv4};
        for (int i = 0; i < rings.length; i++) {
            if (data != null && i < data.size()) {
                int score = 0;
                try {
                    // The score is parsed as a double and truncated toward zero, so "72.9" gives
                    // 72. A null or unparsable score is caught and leaves 0, so the ring shows no
                    // progress while the category name is still set.
                    score = (int) Double.parseDouble(data.get(i).getScore());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The maximum is set to 100 before the progress, so each score is drawn against a
                // scale of 100.
                rings[i].setMax(100);
                rings[i].setProgress(score);
                titles[i].setText(data.get(i).getCategoryName());
            }
        }
    }
}
