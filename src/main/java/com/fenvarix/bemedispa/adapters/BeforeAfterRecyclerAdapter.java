/*
 * Displays pairs of before and after client photos, one pair per row. The adapter keeps the
 * caller's list of ClientImage items, and onBindViewHolder hands each item to the row's
 * ViewHolder. The holder's setData cleans both image URLs and loads them with Glide into two
 * square image views. A null list counts as zero rows.
 */
package com.fenvarix.bemedispa.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.models.getbeforeafterresponse.ClientImage;
import com.fenvarix.bemedispa.utils.SquareImageView;

import java.util.ArrayList;
import java.util.List;

public class BeforeAfterRecyclerAdapter extends RecyclerView.Adapter<BeforeAfterRecyclerAdapter.ViewHolder> {

    private List<ClientImage> beforeAfterList = new ArrayList<>();
    Context mContext;

    public BeforeAfterRecyclerAdapter(List<ClientImage> beforeAfterList, Context mContext) {
        super();
        this.beforeAfterList = beforeAfterList;
        this.mContext = mContext;
    }

    @Override
    public BeforeAfterRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.before_after_list_item, parent, false);
        BeforeAfterRecyclerAdapter.ViewHolder viewHolder = new BeforeAfterRecyclerAdapter.ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BeforeAfterRecyclerAdapter.ViewHolder holder, int position) {

        // All per-row work is delegated to setData, so the holder owns the image loading for its
        // row.
        holder.setData(beforeAfterList.get(position));
    }

    @Override
    public int getItemCount() {
        return (beforeAfterList != null ? beforeAfterList.size() : 0);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public SquareImageView imageViewBefore;
        public SquareImageView imageViewAfter;
        public LinearLayout relativeLayout;
        private ClientImage item;

        public ViewHolder(View itemView) {
            super(itemView);

            imageViewBefore = (SquareImageView) itemView.findViewById(R.id.imageViewBefore);
            imageViewAfter = (SquareImageView) itemView.findViewById(R.id.imageViewAfter);
            relativeLayout = (LinearLayout) itemView.findViewById(R.id.relativeLayout);

        }

        /**
         * Both getBeforeImage and getAfterImage must return non-null strings, since replace is
         * called on them directly.
         */
        public void setData(ClientImage item) {
            this.item = item;
            // Turns JSON-escaped slashes into plain ones: the literal matches a backslash followed
            // by a slash, so "img\/a.jpg" becomes "img/a.jpg".
            String beforeImageUrl = this.item.getBeforeImage().replace("\\/", "/");
            String afterImageUrl = this.item.getAfterImage().replace("\\/", "/");
            Log.e("+++++++++", "onCreate: --beforeImageUrl--> " + beforeImageUrl);
            Log.e("+++++++++", "onCreate: --afterImageUrl--> " + afterImageUrl);

            // DiskCacheStrategy.ALL keeps both the downloaded source and the resized result on
            // disk, while skipMemoryCache(true) bypasses Glide's memory cache, so each bind reads
            // from disk or the network. Glide.with(mContext) ties the request to that context's
            // lifecycle.
            Glide.with(mContext)
                    .load(beforeImageUrl)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .skipMemoryCache(true))
                    .into(imageViewBefore);


            Glide.with(mContext)
                    .load(afterImageUrl)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .skipMemoryCache(true))
                    .into(imageViewAfter);


        }


    }
}
