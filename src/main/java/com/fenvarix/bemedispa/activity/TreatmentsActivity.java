/*
 * Fetches the treatments that match the services and concerns the user picked and shows them as
 * sections in a vertical list, one section per concern question. onCreate reads the first
 * enhanced-menu module to build the request URL, and only then calls init, which starts the POST
 * and sets up the list. The async callback turns the response into SectionModelTreatment rows. The
 * section adapter reports "learn more" taps back through this activity's listener, which opens a
 * detail popup. The popup's request-appointment button passes the chosen Treatment on to
 * NewRequestAppointmentActivity.
 */
package com.fenvarix.bemedispa.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.adapters.treatment_adapter.ItemTreatmentAdapter;
import com.fenvarix.bemedispa.adapters.treatment_adapter.SectionModelTreatment;
import com.fenvarix.bemedispa.adapters.treatment_adapter.SectionVerticalTreatmentAdapter;
import com.fenvarix.bemedispa.constants.GlobalAppData;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.customviews.CustomProgressDialog;
import com.fenvarix.bemedispa.databinding.ActivityTreatmentsBinding;
import com.fenvarix.bemedispa.models.get_menu_and_submenu_response.SubMenu;
import com.fenvarix.bemedispa.models.get_treatments_response.Datum;
import com.fenvarix.bemedispa.models.get_treatments_response.GetTreatmentsResponseModel;
import com.fenvarix.bemedispa.models.get_treatments_response.Treatment;
import com.fenvarix.bemedispa.newbookonline.SalonTextView;
import com.fenvarix.bemedispa.retrofit.ApiRequest;
import com.fenvarix.bemedispa.retrofit.RetrofitRequest;
import com.fenvarix.bemedispa.utils.CustomRatingBar;
import com.fenvarix.utilslib.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TreatmentsActivity extends BaseActivity implements ItemTreatmentAdapter.TreatmentLearnMoreButtonListener {
    private ActivityTreatmentsBinding treatmentsBinding;
    /**
     * Module id of the first entry in Globals.ENHANCED_MENU; it forms the last path segment of
     * url.
     */
    private int MODULE_ID;
    /**
     * Request endpoint, built in onCreate from the salon id and MODULE_ID; loadRetailHistory reads
     * it, so it must be set before init runs.
     */
    private String url;
    /**
     * Held as a field so the callbacks can close it; they check isShowing first, so a dialog that
     * is already gone is left alone.
     */
    private CustomProgressDialog progressDialog;
    private List<Datum> treatmentsList = new ArrayList<>();
    /**
     * Set to this activity in onCreate and handed to the section adapter, so taps on nested
     * treatment rows come back to treatmentLearnMoreClicked.
     */
    private ItemTreatmentAdapter.TreatmentLearnMoreButtonListener treatmentLearnMoreButtonListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        treatmentsBinding = (ActivityTreatmentsBinding) putContentView(R.layout.activity_treatments);
        treatmentsBinding.titleTreatmentsTv.setTypeface(treatmentsBinding.titleTreatmentsTv.getTypeface(), Typeface.BOLD);
        treatmentsBinding.nextBtn.setTypeface(treatmentsBinding.nextBtn.getTypeface(), Typeface.BOLD);
        treatmentsBinding.backBtn.setTypeface(treatmentsBinding.backBtn.getTypeface(), Typeface.BOLD);
        treatmentLearnMoreButtonListener = this;
        // With no modules there is no id for the URL, so init is skipped: no request is sent and
        // the list gets no adapter, only the alert.
        if (Globals.ENHANCED_MENU != null && !Globals.ENHANCED_MENU.isEmpty()) {
            MODULE_ID = Globals.ENHANCED_MENU.get(0).getModule_id();
            url = "https://api.booking-backend.example/ws_enhanced_menu/getTreatmentMapping/" + Globals.SALON_ID + "/" + MODULE_ID;
            Log.i("++++++", "Services-onCreate: ----> " + url);
            init();
        } else {
            Utils.showIosAlert(this, "SERVICES", "No Modules Found");
        }
    }

    private void init() {
        // The call is asynchronous, so the layout manager set below is in place before any
        // response can fill the list.
        loadRetailHistory();
        treatmentsBinding.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // loadTreatmentsDataToRecyclerView installs its own vertical LinearLayoutManager when data
        // arrives, replacing this one.
        LinearLayoutManager layoutManager = new LinearLayoutManager(TreatmentsActivity.this, RecyclerView.VERTICAL, false);
        treatmentsBinding.recyclerView.setLayoutManager(layoutManager);
    }

    private void loadRetailHistory() {
        progressDialog = new CustomProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        ApiRequest api = RetrofitRequest.getRetrofitInstance().create(ApiRequest.class);
        JsonObject params = new JsonObject();
        JsonArray subMenuArray = new JsonArray();
        JsonArray concernArray = new JsonArray();
        // Collects each selected service's sub menu id as an integer: "12" becomes 12, while an id
        // that does not parse, such as "abc", is logged and left out.
        for (Map.Entry<String, SubMenu> entry : GlobalAppData.getInstance().getSelectedServiceMap().entrySet()) {
            try {
                subMenuArray.add(Integer.parseInt(entry.getValue().getSubMenuId()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Does the same for the selected concerns, using their question ids from the concerns map
        // in GlobalAppData.
        for (Map.Entry<String, com.fenvarix.bemedispa.models.get_sub_menu_questions_response.SubMenu> entry : GlobalAppData.getInstance().getSelectedServiceConcernsMap().entrySet()) {
            try {
                concernArray.add(Integer.parseInt(entry.getValue().getQuestionId()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The body sent is {"sub_menu_ids":[...],"question_ids":[...]}; with nothing selected both
        // arrays are empty, but the request still goes out.
        params.add("sub_menu_ids", subMenuArray);
        params.add("question_ids", concernArray);
        Call<GetTreatmentsResponseModel> call = api.getTreatmentsListList(url, params);
        try {
            call.enqueue(new Callback<GetTreatmentsResponseModel>() {
                @Override
                public void onResponse(Call<GetTreatmentsResponseModel> call, Response<GetTreatmentsResponseModel> response) {
                    try {
                        // The dialog is closed first, so it goes away on every outcome below,
                        // including the exception path.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.cancel();
                        }
                        // Retrofit leaves body() null for a non-2xx reply or an empty body, and
                        // that case shows the generic alert; a false status shows the server's own
                        // message instead.
                        if (response != null && response.body() != null) {
                            if (response.body().getStatus()) {
                                GetTreatmentsResponseModel responseModel = response.body();
                                loadTreatmentsDataToRecyclerView(responseModel);
                            } else {
                                Utils.showIosAlert(TreatmentsActivity.this, "TREATMENTS", response.body().getMsg());
                            }
                        } else {
                            Utils.showIosAlert(TreatmentsActivity.this, "TREATMENTS", "Something went wrong. Please try again later");
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Utils.showIosAlert(TreatmentsActivity.this, "TREATMENTS", "Something went wrong. Please try again later");
                    }
                }

                @Override
                public void onFailure(Call<GetTreatmentsResponseModel> call, Throwable t) {
                    // Network or conversion failures end here, and nothing is retried.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.cancel();
                    }
                    Utils.showIosAlert(TreatmentsActivity.this, "TREATMENTS", "Something went wrong. Please try again later");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns each Datum into one section titled by its question and holding a copy of its
     * treatments, in response order. For data with two entries of 3 and 1 treatments, the list
     * shows two headers with 3 rows and 1 row beneath them.
     */
    private void loadTreatmentsDataToRecyclerView(GetTreatmentsResponseModel model) {
        // creating required data

        final ArrayList<SectionModelTreatment> allSampleData = new ArrayList<SectionModelTreatment>();


        for (int index = 0; index <  model.getData().size(); index ++) {

            ArrayList<Treatment> treatmentArrayList = new ArrayList<Treatment>();
            for (int i = 0; i < model.getData().get(index).getTreatments().size(); i++) {
                treatmentArrayList.add(model.getData().get(index).getTreatments().get(i));
                Log.v("++++++++", "loadServicesDataToRecyclerView: ---> " + model.getData().get(index).getTreatments().get(i).getTreatmentTitle());
            }

            Log.i("++++++++", "loadServicesDataToRecyclerView: ---> " + model.getData().get(index).getQuestion());
            allSampleData.add(new SectionModelTreatment(model.getData().get(index).getQuestion(), treatmentArrayList));

        }


        treatmentsBinding.recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        treatmentsBinding.recyclerView.setLayoutManager(layoutManager);

        // A new adapter is created for each response; the listener lets each inner row call back
        // into treatmentLearnMoreClicked.
        SectionVerticalTreatmentAdapter adapter = new SectionVerticalTreatmentAdapter(this, allSampleData, treatmentLearnMoreButtonListener);
        treatmentsBinding.recyclerView.setAdapter(adapter);


    }

    @Override
    public void treatmentLearnMoreClicked(Treatment treatment) {
        // Builds a fresh popup on each tap, showing the treatment's title and description.
        final Dialog dialog = new Dialog(TreatmentsActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.treatment_learn_more_popup);
        // A transparent window background means only the popup layout's own drawing shows around
        // its content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        lp.copyFrom(window.getAttributes());
        // The popup takes 90% of each screen dimension, truncated to int: on a 1080 x 2340 px
        // display that is 972 x 2106 px.
        int dialogWindowWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.90);
        int dialogWindowHeight = (int) (getResources().getDisplayMetrics().heightPixels * 0.90);
        dialog.getWindow().setLayout(dialogWindowWidth, dialogWindowHeight);
        SalonTextView treatmentTitle = dialog.findViewById(R.id.treatmentTitle);
        SalonTextView treatmentDesc = dialog.findViewById(R.id.treatmentDesc);
        SalonTextView requestApptBtn = dialog.findViewById(R.id.requestApptBtn);
        ImageView ivClose = dialog.findViewById(R.id.imageView_close);
        CustomRatingBar ratingBar = dialog.findViewById(R.id.ratingBar);
        // The rating bar is display-only here.
        ratingBar.setCanChange(false);
        treatmentTitle.setText(treatment.getTreatmentTitle());
        treatmentTitle.setTypeface(treatmentTitle.getTypeface(), Typeface.BOLD);
        treatmentDesc.setText(treatment.getTreatmentDesc());
        dialog.show();
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        requestApptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                // The Treatment travels in the "TREATMENT" extra, so it must be Serializable or
                // Parcelable for putExtra to accept it. The popup is cancelled first so it is not
                // left open behind the new screen.
                startActivity(new Intent(TreatmentsActivity.this, NewRequestAppointmentActivity.class).putExtra("TREATMENT", treatment));
            }
        });
    }
}
