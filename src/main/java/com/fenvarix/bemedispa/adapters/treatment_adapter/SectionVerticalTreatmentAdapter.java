/*
 * Builds a two-level list. Each outer row shows its section title and gets a new
 * ItemTreatmentAdapter over that section's treatments on every bind. The same learn-more listener
 * is passed to every inner adapter, so a tap in any section reaches one handler. It inflates the
 * same item_section_vertical row layout as the concerns list, so both depend on the same view ids
 * in it.
 */
package com.fenvarix.bemedispa.adapters.treatment_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvarix.bemedispa.R;

import java.util.ArrayList;

/**
 * Treatments list: one row per section, showing the question above a nested list of its
 * treatments.
 */
public class SectionVerticalTreatmentAdapter extends RecyclerView.Adapter<SectionVerticalTreatmentAdapter.SectionViewHolder> {

    private Context context;
    private ArrayList<SectionModelTreatment> sectionModelArrayList;
    private ItemTreatmentAdapter.TreatmentLearnMoreButtonListener listener;

    public SectionVerticalTreatmentAdapter(Context context, ArrayList<SectionModelTreatment> sectionModelArrayList,
                                           ItemTreatmentAdapter.TreatmentLearnMoreButtonListener listener) {
        this.context = context;
        this.sectionModelArrayList = sectionModelArrayList;
        this.listener = listener;
    }

    @Override
    public SectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_section_vertical, parent, false);
        return new SectionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SectionViewHolder holder, int position) {
        SectionModelTreatment sectionModel = sectionModelArrayList.get(position);
        holder.sectionTitleTv.setText(sectionModel.getSectionTitle());
        // A new inner adapter on each bind keeps the nested list matched to the section now in
        // this row.
        holder.itemRecyclerView.setAdapter(new ItemTreatmentAdapter(context, sectionModel.getItemArrayList(), listener));
    }

    @Override
    public int getItemCount() {
        return sectionModelArrayList == null ? 0 : sectionModelArrayList.size();
    }

    class SectionViewHolder extends RecyclerView.ViewHolder {
        TextView sectionTitleTv;
        RecyclerView itemRecyclerView;

        SectionViewHolder(View itemView) {
            super(itemView);
            sectionTitleTv = (TextView) itemView.findViewById(R.id.sectionTitleTv);
            itemRecyclerView = (RecyclerView) itemView.findViewById(R.id.itemRecyclerView);
            // The layout manager is set once, when the holder is made; rebinding only swaps the
            // adapter.
            itemRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            // Turned off so that only the outer list scrolls.
            itemRecyclerView.setNestedScrollingEnabled(false);
        }
    }
}
