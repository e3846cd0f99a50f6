/*
 * Binds a section's treatments to rows holding an image, a title and a button. Images load through
 * Picasso with a placeholder shown until the picture arrives. The button passes the row's
 * treatment to an optional listener, which decides what to open. The adapter keeps no state of its
 * own, so each bind rebuilds the row from the treatment alone.
 */
package com.fenvarix.bemedispa.adapters.treatment_adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.models.get_treatments_response.Treatment;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The treatments of one section: image, title and a "learn more" button that hands the treatment
 * to the listener.
 */
public class ItemTreatmentAdapter extends RecyclerView.Adapter<ItemTreatmentAdapter.ItemViewHolder> {

    /** Told when a treatment's "learn more" button is tapped. */
    public interface TreatmentLearnMoreButtonListener {
        void treatmentLearnMoreClicked(Treatment treatment);
    }

    private Context context;
    private ArrayList<Treatment> itemArrayList;
    /**
     * May be null; taps are then ignored.
     */
    private TreatmentLearnMoreButtonListener listener;

    public ItemTreatmentAdapter(Context context, ArrayList<Treatment> itemArrayList, TreatmentLearnMoreButtonListener listener) {
        this.context = context;
        this.itemArrayList = itemArrayList;
        this.listener = listener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_treatment, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        final Treatment treatment = itemArrayList.get(position);
        holder.treatmentTitleTv.setText(treatment.getTreatmentTitle());
        // With no image the placeholder icon is shown.
        if (!TextUtils.isEmpty(treatment.getTreatmentImage())) {
            Picasso.get().load(treatment.getTreatmentImage()).placeholder(R.drawable.loading_icon).into(holder.treatmentImageIv);
        } else {
            holder.treatmentImageIv.setImageResource(R.drawable.loading_icon);
        }
        // Set again on every bind so the click refers to the treatment now shown in this row.
        holder.learnMoreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.treatmentLearnMoreClicked(treatment);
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
        ImageView treatmentImageIv;
        TextView treatmentTitleTv;
        Button learnMoreBtn;

        ItemViewHolder(View itemView) {
            super(itemView);
            treatmentImageIv = (ImageView) itemView.findViewById(R.id.treatmentImageIv);
            treatmentTitleTv = (TextView) itemView.findViewById(R.id.treatmentTitleTv);
            learnMoreBtn = (Button) itemView.findViewById(R.id.learnMoreBtn);
        }
    }
}
