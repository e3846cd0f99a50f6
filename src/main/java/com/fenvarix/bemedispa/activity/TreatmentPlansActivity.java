/*
 * Shows the logged-in client's treatment plans grouped by category. onCreate inflates the layout
 * through putContentView, sets up a vertical list and starts the service call. The callback checks
 * the answer and parses each element of "data" with Gson. It then hands two things to
 * TreatmentPlansItemAdapter: a list with one representative plan per category, and a map from each
 * category to all of its plans. An empty answer, a false status or a parse error each end in an
 * alert instead of a list.
 */
package com.fenvarix.bemedispa.activity;

import android.graphics.Typeface;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.adapters.TreatmentPlansItemAdapter;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.databinding.ActivityTreatmentPlansBinding;
import com.fenvarix.bemedispa.models.get_treatment_plans_response.GetTreatmentPlansResponseModel;
import com.fenvarix.utilslib.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;

/**
 * The client's treatment plans, one expandable row per category (Remove, Repair, Replace,
 * Resurface) holding that category's plans.
 */
public class TreatmentPlansActivity extends BaseActivity {

    /** The client's treatment plans, beside the other enhanced-menu services. */
    static final String TREATMENT_PLANS_URL = "https://secure.booking.example/ws_enhanced_menu/getClientTreatmentPlans/";

    /**
     * Set once in onCreate; the service callback later reads it to attach the adapter.
     */
    private ActivityTreatmentPlansBinding treatmentPlansBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        treatmentPlansBinding = (ActivityTreatmentPlansBinding) putContentView(R.layout.activity_treatment_plans);
        // Reuses the title's current typeface so that only the weight changes to bold.
        treatmentPlansBinding.titleTreatmentPlansTv.setTypeface(treatmentPlansBinding.titleTreatmentPlansTv.getTypeface(), Typeface.BOLD);
        treatmentPlansBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        loadTreatmentPlans();
    }

    private void loadTreatmentPlans() {
        HashMap<String, String> params = new HashMap<>();
        // The client id comes from saved preferences and must be stored before this screen opens.
        params.put("client_id", Globals.loadPreferences(this, "client_id"));
        params.put("salon_id", Globals.getSalonId());
        Utils.makeServiceCall(this, TREATMENT_PLANS_URL, params, response -> {
            // A missing or empty body is treated as a failed call.
            if (response == null || response.equals("")) {
                Utils.showIosAlert(TreatmentPlansActivity.this, "TREATMENT PLANS", "Something went wrong. Please try again later");
                return;
            }
            try {
                JSONObject obj = new JSONObject(response);
                // optBoolean yields false when "status" is absent, so such a reply also shows the
                // server's "msg", which is empty if there is none.
                if (!obj.optBoolean("status")) {
                    Utils.showIosAlert(TreatmentPlansActivity.this, "TREATMENT PLANS", obj.optString("msg"));
                    return;
                }
                // One row per category, in the order the categories first appear; the map holds
                // every plan of each category.
                ArrayList<GetTreatmentPlansResponseModel> itemList = new ArrayList<>();
                TreeMap<String, ArrayList<GetTreatmentPlansResponseModel>> plansMap = new TreeMap<>();
                JSONArray data = obj.optJSONArray("data");
                Gson gson = new Gson();
                // A missing "data" array gives zero passes rather than an error.
                for (int i = 0; data != null && i < data.length(); i++) {
                    GetTreatmentPlansResponseModel plan = gson.fromJson(data.getJSONObject(i).toString(), GetTreatmentPlansResponseModel.class);
                    // The first plan of a category becomes that category's row. For example,
                    // categories Repair, Remove, Repair give two rows, Repair then Remove, and map
                    // entries Repair with 2 plans and Remove with 1.
                    if (!plansMap.containsKey(plan.getCategoryName())) {
                        plansMap.put(plan.getCategoryName(), new ArrayList<GetTreatmentPlansResponseModel>());
                        itemList.add(plan);
                    }
                    // Every plan is added to its category's list, including the one used as the
                    // row.
                    plansMap.get(plan.getCategoryName()).add(plan);
                }
                // With no plans an alert is shown, but the empty adapter is still set below.
                if (itemList.isEmpty()) {
                    Utils.showIosAlert(TreatmentPlansActivity.this, "TREATMENT PLANS", "No treatment plans found.");
                }
                treatmentPlansBinding.recyclerView.setAdapter(new TreatmentPlansItemAdapter(TreatmentPlansActivity.this, itemList, plansMap));
            } catch (Exception e) {
                e.printStackTrace();
                Utils.showIosAlert(TreatmentPlansActivity.this, "TREATMENT PLANS", "Something went wrong. Please try again later");
            }
        });
    }
}
