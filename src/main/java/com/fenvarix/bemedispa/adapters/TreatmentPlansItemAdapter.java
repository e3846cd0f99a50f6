/*
 * Lists treatment plan categories as collapsible rows. Each row shows the category name in
 * sentence case and colours its header for the four known categories. It also holds a nested list
 * of that category's plans, which are looked up by category name in the TreeMap passed in. Each
 * bind builds a fresh nested adapter and layout manager and returns the row to its collapsed
 * state. Tapping the row, handled inside the holder, shows or hides the nested list and flips the
 * arrow icon. The context and the map are shared with every nested adapter this class creates.
 */
package com.fenvarix.bemedispa.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.models.get_treatment_plans_response.GetTreatmentPlansResponseModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;

public class TreatmentPlansItemAdapter extends RecyclerView.Adapter<TreatmentPlansItemAdapter.ViewHolder> {
    private Context context;
    private ArrayList<GetTreatmentPlansResponseModel> itemList;
    /**
     * Keys are category names exactly as the model returns them, and each value is that category's
     * plan entries; the constructor replaces the empty initial map with the caller's map.
     */
    private TreeMap<String, ArrayList<GetTreatmentPlansResponseModel>> newTreatmentPlansMap = new TreeMap<>();
    private HashMap<String, GetTreatmentPlansResponseModel> treatmentsPlansMap = new HashMap<>();

    public TreatmentPlansItemAdapter(Context context, ArrayList<GetTreatmentPlansResponseModel> itemList,
                                     TreeMap<String, ArrayList<GetTreatmentPlansResponseModel>> newTreatmentPlansMap) {
        this.context = context;
        this.itemList = itemList;
        this.newTreatmentPlansMap = newTreatmentPlansMap;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never reached with it.
        return (itemList == null) ? 0 : itemList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.treatment_plans_list_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TextView item = holder.item;
        GetTreatmentPlansResponseModel getTreatmentPlansResponseModel = itemList.get(position);
        // Lower-cases the name and then upper-cases only its first letter, so "REPAIR" becomes
        // "repair" and then "Repair"; the name needs at least one character for charAt(0).
        String capitalizedString = getTreatmentPlansResponseModel.getCategoryName();
        capitalizedString = capitalizedString.toLowerCase();
        capitalizedString = String.format(
                "%s%s",
                String.valueOf(capitalizedString.charAt(0)).toUpperCase(),
                capitalizedString.substring(1));
        item.setText(capitalizedString);
        // Bold is applied on top of the view's current typeface rather than replacing its family.
        item.setTypeface(item.getTypeface(), Typeface.BOLD);

        // The three label views are made bold on every bind, not only when a holder is created.
        holder.noOfServicesTv.setTypeface(holder.noOfServicesTv.getTypeface(), Typeface.BOLD);
        holder.timeFrameTv.setTypeface(holder.timeFrameTv.getTypeface(), Typeface.BOLD);
        holder.expiryDateTv.setTypeface(holder.expiryDateTv.getTypeface(), Typeface.BOLD);


        // Header color depends on the category
        if (capitalizedString.equalsIgnoreCase("Remove"))
            holder.treatmentHeaderLyt.setBackgroundColor(context.getResources().getColor(R.color.remove_color));
        else if (capitalizedString.equalsIgnoreCase("Repair"))
            holder.treatmentHeaderLyt.setBackgroundColor(context.getResources().getColor(R.color.repair_color));
        else if (capitalizedString.equalsIgnoreCase("Replace"))
            holder.treatmentHeaderLyt.setBackgroundColor(context.getResources().getColor(R.color.replace_color));
        else if (capitalizedString.equalsIgnoreCase("Resurface"))
            holder.treatmentHeaderLyt.setBackgroundColor(context.getResources().getColor(R.color.resurface_color));

        // A new layout manager is created on each bind because the nested RecyclerView also
        // receives a new adapter on each bind.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        holder.treatmentPlanServiceRecyclerview.setLayoutManager(layoutManager);
        // Tells the nested list that adapter changes do not alter its own size, so it can skip a
        // full relayout.
        holder.treatmentPlanServiceRecyclerview.setHasFixedSize(true);

        // The map is queried with the unmodified name; a missing key yields null, which the nested
        // adapter counts as no rows.
        TreatmentPlanServiceAdapter treatmentPlansItemAdapter = new TreatmentPlanServiceAdapter(
                context, newTreatmentPlansMap.get(getTreatmentPlansResponseModel.getCategoryName()),
                itemList.get(position).getSubCategoryName(), getTreatmentPlansResponseModel);
        // The nested adapter receives the same context, so its rows inflate and load resources
        // from it.
        holder.treatmentPlanServiceRecyclerview.setAdapter(treatmentPlansItemAdapter);
        // Every bind collapses the nested list, so a recycled holder that was expanded earlier
        // starts closed, and the down arrow matches that state.
        holder.treatmentPlanServiceRecyclerview.setVisibility(View.GONE);
        holder.arrowIv.setImageDrawable(context.getResources().getDrawable(R.drawable.arrow_down));
    }


    /**
     * The holder is static, so it has no outer context; onClick reads resources through the
     * clicked view's context, and the holder registers itself as the click listener of the whole
     * row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener {
        public TextView item, noOfServicesTv, timeFrameTv, expiryDateTv;
        public RecyclerView treatmentPlanServiceRecyclerview;
        public ConstraintLayout treatmentHeaderLyt;
        public ImageView arrowIv;

        public ViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            arrowIv = (ImageView) view.findViewById(R.id.arrowIv);
            item = (TextView) view.findViewById(R.id.treatment_plan_name);
            noOfServicesTv = (TextView) view.findViewById(R.id.noOfServicesTv);
            timeFrameTv = (TextView) view.findViewById(R.id.timeFrameTv);
            expiryDateTv = (TextView) view.findViewById(R.id.expiryDateTv);


            treatmentHeaderLyt = (ConstraintLayout) view.findViewById(R.id.treatmentHeaderLyt);
            treatmentPlanServiceRecyclerview = (RecyclerView) view.findViewById(R.id.treatment_plan_service_recyclerview);
        }

        /**
         * Expanded or collapsed state is kept only in the views, so it is lost when the row is
         * rebound.
         */
        @Override
        public void onClick(View v) {
            // Toggle the nested services list and the arrow icon
            if (treatmentPlanServiceRecyclerview.getVisibility() == View.GONE) {
                treatmentPlanServiceRecyclerview.setVisibility(View.VISIBLE);
                arrowIv.setImageDrawable(v.getContext().getResources().getDrawable(R.drawable.arrow_up));
            } else {
                treatmentPlanServiceRecyclerview.setVisibility(View.GONE);
                arrowIv.setImageDrawable(v.getContext().getResources().getDrawable(R.drawable.arrow_down));
            }


            // Logs the row's layout position and the category text shown in its header.
            Log.d("onclick", "onClick " + getLayoutPosition() + " " +
                    item.getText());
        }
    }

    /**
     * Returns a list that holds parentItem level + 2 times; level 1 gives three copies, and a
     * level of -2 or less gives an empty list.
     */
    private ArrayList<String> getChildArrayList(String parentItem, int level) {
        ArrayList<String> childArrayList = new ArrayList<>();
        for (int i = 0; i < level + 2; i++) {
            childArrayList.add(parentItem);
        }
        return childArrayList;
    }

}
