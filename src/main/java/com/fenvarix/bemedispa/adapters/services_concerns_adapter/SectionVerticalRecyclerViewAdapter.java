/*
 * Drives a two-level list. Each outer row shows a title and builds a fresh
 * ItemVerticalRecyclerViewAdapter for its questions on every bind. All inner adapters get the same
 * checkedQuestionIds set and listener, so a tick in one section is still recorded after the row
 * scrolls away and is rebound. The set starts empty with each new adapter, so ticks last only as
 * long as this adapter does.
 */
package com.fenvarix.bemedispa.adapters.services_concerns_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvarix.bemedispa.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Concerns list: one row per section, showing the section title above a nested list of its
 * questions as check boxes. Ticks are kept by question id for the whole list, so they survive
 * rows being recycled.
 */
public class SectionVerticalRecyclerViewAdapter extends RecyclerView.Adapter<SectionVerticalRecyclerViewAdapter.SectionViewHolder> {

    private Context context;
    private ArrayList<SectionModelVertical> sectionModelArrayList;
    private ItemVerticalRecyclerViewAdapter.CheckedSubMenuQuestionListener listener;
    /**
     * One set serves all sections. Two questions with the same id, even in different sections, are
     * ticked and unticked together.
     */
    private final Set<String> checkedQuestionIds = new HashSet<>();

    public SectionVerticalRecyclerViewAdapter(Context context, ArrayList<SectionModelVertical> sectionModelArrayList,
                                              ItemVerticalRecyclerViewAdapter.CheckedSubMenuQuestionListener listener) {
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
        SectionModelVertical sectionModel = sectionModelArrayList.get(position);
        holder.sectionTitleTv.setText(sectionModel.getSectionTitle());
        // Replacing the inner adapter on each bind loses no ticks, since they are kept in the
        // shared set.
        holder.itemRecyclerView.setAdapter(new ItemVerticalRecyclerViewAdapter(context, sectionModel.getItemArrayList(), checkedQuestionIds, listener));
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
            // Set once per holder; binds only swap the inner adapter and keep this layout manager.
            itemRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            // The inner list does not scroll on its own; the outer list scrolls everything.
            itemRecyclerView.setNestedScrollingEnabled(false);
        }
    }
}
