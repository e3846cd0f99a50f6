/*
 * Shows the plans of one treatment category as a list, one row per plan, with its sub-category
 * name, service count, time frame in weeks and expiry date. TreatmentPlansItemAdapter builds this
 * adapter for each category row and hands it the plans that its map holds under the category name.
 * Each row inflates one layout, and its holder looks up the four text views once. Binding then
 * fills those views from the list entry at the row's position and reformats the expiry timestamp
 * into a date-only string.
 */
package com.fenvarix.bemedispa.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.models.get_treatment_plans_response.GetTreatmentPlansResponseModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class TreatmentPlanServiceAdapter extends RecyclerView.Adapter<TreatmentPlanServiceAdapter.MyViewHolder> {

    /**
     * Holds the list passed by the caller; it may be null, which getItemCount treats as empty.
     */
    private ArrayList<GetTreatmentPlansResponseModel> treatmentServicesList;
    private Context context;
    private String subCategoryName;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView item, treatmentServiceNameTv, noOfServicesTv, timeFrameTv, expiryDateTv;

        public MyViewHolder(View view) {
            super(view);

            treatmentServiceNameTv = (TextView) view.findViewById(R.id.treatment_plan_name);
            noOfServicesTv = (TextView) view.findViewById(R.id.noOfServicesTv);
            timeFrameTv = (TextView) view.findViewById(R.id.timeFrameTv);
            expiryDateTv = (TextView) view.findViewById(R.id.expiryDateTv);

        }


    }

    public TreatmentPlanServiceAdapter(
            Context context, ArrayList<GetTreatmentPlansResponseModel> treatmentServicesList,
            String subCategoryName, GetTreatmentPlansResponseModel getTreatmentPlansResponseModel) {
        this.treatmentServicesList = treatmentServicesList;
        this.context = context;
        this.subCategoryName = subCategoryName;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.treatment_plan_service_list_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // All four values come from the same entry; the service count is appended to "" so setText
        // gets a String, because setText(int) would read an int as a resource id.
        holder.treatmentServiceNameTv.setText(treatmentServicesList.get(position).getSubCategoryName());
        holder.expiryDateTv.setText(getOnlyDateFromResponse(treatmentServicesList.get(position).getExpirationDate()));
        // A time frame of 12 is shown as "12 Weeks".
        holder.timeFrameTv.setText(treatmentServicesList.get(position).getTimeFrame() + " Weeks");
        holder.noOfServicesTv.setText(treatmentServicesList.get(position).getServices() + "");

    }

    /**
     * Parses a timestamp shaped year-month-day plus 24-hour time and returns it as month/day/year
     * with the time dropped; any text that fails to parse yields an empty string.
     */
    private String getOnlyDateFromResponse(String date) {
        String dateToDisplay = "";

        // Both formatters use the device's default locale and time zone, so the parsed instant is
        // formatted back on the same calendar day.
        SimpleDateFormat currentSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat expectedSdf = new SimpleDateFormat("MM/dd/yyyy");

        Date d1 = null;
        try {
            d1 = currentSdf.parse(date);
            dateToDisplay = expectedSdf.format(d1);
        } catch (ParseException e) {
            e.printStackTrace();
            // A parse failure leaves the expiry field blank rather than showing the raw text.
            dateToDisplay = "";
        }
        return dateToDisplay;
    }

    @Override
    public int getItemCount() {
        // A null list reports no rows, so no row is bound.
        return (treatmentServicesList != null) ? treatmentServicesList.size() : 0;
    }


}
