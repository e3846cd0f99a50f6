/*
 * Lets the user pick concern questions for services chosen on an earlier screen, and keeps the
 * picks in GlobalAppData for the next step. On create it clears the global concerns map. When
 * Globals.ENHANCED_MENU has entries, it builds the request address from the salon id and the first
 * entry's module id, then loads the questions and wires the buttons. The load posts the selected
 * services' sub-menu ids as JSON, and the response becomes one titled section per returned group
 * in a vertical list. The section adapter reports each check-box change back through this activity
 * as listener, which updates the local map and passes it to GlobalAppData. Next opens
 * TreatmentsActivity only when that map is non-empty.
 */
package com.fenvarix.bemedispa.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.adapters.services_concerns_adapter.ItemVerticalRecyclerViewAdapter;
import com.fenvarix.bemedispa.adapters.services_concerns_adapter.SectionModelVertical;
import com.fenvarix.bemedispa.adapters.services_concerns_adapter.SectionVerticalRecyclerViewAdapter;
import com.fenvarix.bemedispa.constants.GlobalAppData;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.customviews.CustomProgressDialog;
import com.fenvarix.bemedispa.databinding.ActivityServiceConcernsBinding;
import com.fenvarix.bemedispa.models.get_sub_menu_questions_response.GetSubMenuQuestionsResponseModel;
import com.fenvarix.bemedispa.models.get_sub_menu_questions_response.SubMenu;
import com.fenvarix.bemedispa.retrofit.ApiRequest;
import com.fenvarix.bemedispa.retrofit.RetrofitRequest;
import com.fenvarix.utilslib.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServiceConcernsActivity extends BaseActivity implements ItemVerticalRecyclerViewAdapter.CheckedSubMenuQuestionListener {

    private ActivityServiceConcernsBinding serviceConcernsBinding;
    private CustomProgressDialog progressDialog;
    /**
     * Assigned to this activity itself in onCreate and handed to the section adapter, so check-box
     * changes come back to onSubMenuQuestionCheckBoxChangeListener.
     */
    private ItemVerticalRecyclerViewAdapter.CheckedSubMenuQuestionListener checkedSubMenuQuestionListener;
    /**
     * Keyed by question id, so each question appears at most once however often it is checked.
     */
    private HashMap<String, SubMenu> selectedServiceConcernsMap = new HashMap<>();
    private int MODULE_ID;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        serviceConcernsBinding = (ActivityServiceConcernsBinding) putContentView(R.layout.activity_service_concerns);

        // Clears whatever map GlobalAppData holds at start, so picks from an earlier visit do not
        // carry over; the local map also starts empty on each create.
        GlobalAppData.getInstance().getSelectedServiceConcernsMap().clear();
        serviceConcernsBinding.nextBtn.setTypeface(serviceConcernsBinding.nextBtn.getTypeface(), Typeface.BOLD);
        serviceConcernsBinding.backBtn.setTypeface(serviceConcernsBinding.backBtn.getTypeface(), Typeface.BOLD);
        checkedSubMenuQuestionListener = this;

        if (Globals.ENHANCED_MENU != null && !Globals.ENHANCED_MENU.isEmpty()) {
            // Only the first menu entry's module id is used, even when more entries exist.
            MODULE_ID = Globals.ENHANCED_MENU.get(0).getModule_id();
            url = "https://secure.booking.example/ws_enhanced_menu/getSubMenuQuestions/" + Globals.SALON_ID + "/" + MODULE_ID;
            Log.i("++++++", "Services-onCreate: ----> " + url);

            init();
        }
        else {
            // Without menu entries init is skipped, so no questions load and neither Next nor Back
            // gets a click handler.
            Utils.showIosAlert(ServiceConcernsActivity.this, "SERVICES", "No Modules Found");
        }
    }

    private void init() {
        serviceConcernsBinding.titleServicesConcernsTv.setTypeface(serviceConcernsBinding.titleServicesConcernsTv.getTypeface(), Typeface.BOLD);

        // Loading all the Data
        loadServicesList();

        serviceConcernsBinding.nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At least one checked question is required before moving on; the map is filled
                // only by the adapter callback below.
                if (selectedServiceConcernsMap != null && !selectedServiceConcernsMap.isEmpty()) {
                    startActivity(new Intent(ServiceConcernsActivity.this, TreatmentsActivity.class));
                } else {
                    Utils.showIosAlert(ServiceConcernsActivity.this, "SERVICES", "Please select any question(s)");
                }
            }
        });

        serviceConcernsBinding.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back here behaves like the system back action.
                onBackPressed();
            }
        });
    }

    private void loadServicesList() {
        // This runs once per create, through init, so unlike the retail history load there is no
        // earlier dialog to cancel first.
        progressDialog = new CustomProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        JsonObject parameter = new JsonObject();
        JsonArray jsonArray = new JsonArray();
        // This SubMenu is the menu-and-submenu model type, not the imported question SubMenu. Ids
        // are added in the map's iteration order, so two selected services give a two-element
        // "sub_menu_ids" array and none give an empty one.
        for (Map.Entry<String, com.fenvarix.bemedispa.models.get_menu_and_submenu_response.SubMenu> entry : GlobalAppData.getInstance().getSelectedServiceMap().entrySet()) {
            jsonArray.add(entry.getValue().getSubMenuId());
        }
        parameter.add("sub_menu_ids", jsonArray);

        ApiRequest apiRequest = RetrofitRequest.getRetrofitInstance().create(ApiRequest.class);
        // The url already carries the salon and module ids; the JSON body carries only the service
        // ids.
        Call<GetSubMenuQuestionsResponseModel> call = apiRequest.getSubMenuQuestionsList(url, parameter);
        try {
            call.enqueue(new Callback<GetSubMenuQuestionsResponseModel>() {
                @Override
                public void onResponse(Call<GetSubMenuQuestionsResponseModel> call, Response<GetSubMenuQuestionsResponseModel> response) {
                    try {
                        if (progressDialog != null) {
                            if (progressDialog.isShowing()) {
                                progressDialog.cancel();
                            }
                        }
                        if (response != null && response.body() != null) {
                            // Only a true status reaches the list builder; a false one shows the
                            // server message under the "CONCERNS" title.
                            if (response.body().getStatus()) {
                                GetSubMenuQuestionsResponseModel responseModel = response.body();
                                loadServicesDataToRecyclerView(responseModel);
                            }
                            else {
                                Utils.showIosAlert(ServiceConcernsActivity.this, "CONCERNS", response.body().getMsg());
                            }
                        }
                        else {
                            Utils.showIosAlert(ServiceConcernsActivity.this, "CONCERNS", "Something went wrong. Please try again later");
                        }
                    } catch (Exception e) {
                        // Exceptions thrown while building the list, such as from a null data
                        // list, are also caught here and shown as the generic alert.
                        e.printStackTrace();
                        Utils.showIosAlert(ServiceConcernsActivity.this, "CONCERNS", "Something went wrong. Please try again later");
                    }
                }

                @Override
                public void onFailure(Call<GetSubMenuQuestionsResponseModel> call, Throwable t) {
                    if (progressDialog != null) {
                        if (progressDialog.isShowing()) {
                            progressDialog.cancel();
                        }
                    }
                    // On failure no adapter is set, so the list stays empty behind the alert.
                    Utils.showIosAlert(ServiceConcernsActivity.this, "CONCERNS", "Something went wrong. Please try again later");
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns each returned group into a section holding its title and a copied list of its
     * questions. For example, two groups with three questions and one question give two sections
     * holding three rows and one row.
     */
    private void loadServicesDataToRecyclerView(GetSubMenuQuestionsResponseModel responseModel) {
        ArrayList<SectionModelVertical> allSampleData = new ArrayList<SectionModelVertical>();

        for (int i = 0; i < responseModel.getData().size(); i++) {
            ArrayList<SubMenu> subMenuArrayList = new ArrayList<>();
            for (int j = 0; j < responseModel.getData().get(i).getSubMenu().size(); j++) {
                subMenuArrayList.add(responseModel.getData().get(i).getSubMenu().get(j));
                Log.v("++++++++", "loadServicesDataToRecyclerView: ---> "+responseModel.getData().get(i).getSubMenu().get(j).getQuestion());
            }
            Log.i("++++++++", "loadServicesDataToRecyclerView: ---> "+responseModel.getData().get(i).getSubMenuTitle());

            allSampleData.add(new SectionModelVertical(responseModel.getData().get(i).getSubMenuTitle(), subMenuArrayList));
        }

        // setHasFixedSize tells the RecyclerView that item changes do not alter its own size,
        // which lets it skip some layout passes.
        serviceConcernsBinding.recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        serviceConcernsBinding.recyclerView.setLayoutManager(linearLayoutManager);

        // The adapter gets the listener field, which is this activity, so selections arrive in the
        // callback below.
        SectionVerticalRecyclerViewAdapter adapter = new SectionVerticalRecyclerViewAdapter(this, allSampleData, checkedSubMenuQuestionListener);
        serviceConcernsBinding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onSubMenuQuestionCheckBoxChangeListener(SubMenu subMenuQuestion, boolean isChecked) {
        // Checking a question whose id is already present replaces that entry rather than adding a
        // second one.
        if (isChecked) {
            selectedServiceConcernsMap.put(subMenuQuestion.getQuestionId(), subMenuQuestion);
        }
        else {
            // Removing an id that is not present leaves the map unchanged.
            selectedServiceConcernsMap.remove(subMenuQuestion.getQuestionId());
        }

        // This runs after every change, so GlobalAppData is handed the current selection each time
        // a box flips.
        GlobalAppData.getInstance().setSelectedServiceConcernsMap(selectedServiceConcernsMap);
    }
}
