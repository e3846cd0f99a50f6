/*
 * Binds one section's questions to check boxes whose ticked state lives in a set of question ids
 * owned by the caller, not in the rows. Each bind restores the tick from that set. Each user
 * change writes back to the set before telling the listener, so both see every change in the same
 * order. Because the set is passed by reference, several adapters can share it, as the section
 * adapter does.
 */
package com.fenvarix.bemedispa.adapters.services_concerns_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.models.get_sub_menu_questions_response.SubMenu;

import java.util.ArrayList;
import java.util.Set;

/**
 * The questions of one concerns section, each a check box. Ticking or unticking one records it in
 * the shared set of ticked question ids and tells the listener.
 */
public class ItemVerticalRecyclerViewAdapter extends RecyclerView.Adapter<ItemVerticalRecyclerViewAdapter.ItemViewHolder> {

    /** Told each time a question is ticked or unticked. */
    public interface CheckedSubMenuQuestionListener {
        /**
         * When this is called, isChecked is the new state and the shared set already reflects it.
         */
        void onSubMenuQuestionCheckBoxChangeListener(SubMenu subMenuQuestion, boolean isChecked);
    }

    private Context context;
    private ArrayList<SubMenu> itemArrayList;
    /**
     * Owned by the creator and shared by reference; this adapter adds and removes ids but never
     * replaces the set.
     */
    private Set<String> checkedQuestionIds;
    /**
     * May be null; changes are then only recorded in the set.
     */
    private CheckedSubMenuQuestionListener listener;

    public ItemVerticalRecyclerViewAdapter(Context context, ArrayList<SubMenu> itemArrayList, Set<String> checkedQuestionIds,
                                           CheckedSubMenuQuestionListener listener) {
        this.context = context;
        this.itemArrayList = itemArrayList;
        this.checkedQuestionIds = checkedQuestionIds;
        this.listener = listener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_concern_question, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        final SubMenu subMenu = itemArrayList.get(position);
        // The old listener is removed first so restoring the tick does not report a change.
        holder.questionCheckBox.setOnCheckedChangeListener(null);
        holder.questionCheckBox.setText(subMenu.getQuestion());
        // The tick comes only from the shared set, so a recycled box never keeps the previous
        // question's state.
        holder.questionCheckBox.setChecked(checkedQuestionIds.contains(subMenu.getQuestionId()));
        // A new listener is made on every bind and captures this row's question, so a recycled box
        // reports the right id.
        holder.questionCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // A set ignores an id that is already present, and removing an absent id
                    // changes nothing, so repeated events leave one entry at most.
                    checkedQuestionIds.add(subMenu.getQuestionId());
                } else {
                    checkedQuestionIds.remove(subMenu.getQuestionId());
                }
                if (listener != null) {
                    listener.onSubMenuQuestionCheckBoxChangeListener(subMenu, isChecked);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return itemArrayList == null ? 0 : itemArrayList.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        CheckBox questionCheckBox;

        ItemViewHolder(View itemView) {
            super(itemView);
            questionCheckBox = (CheckBox) itemView.findViewById(R.id.questionCheckBox);
        }
    }
}
