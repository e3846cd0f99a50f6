/*
 * Shows wishlist entries as rows, each with a text view, an image loaded through Glide and a
 * checkbox. Binding hands the entry to the holder, which always sets the box to checked and then
 * attaches a listener. That listener reports the entry and the box's new state to the callback
 * given to the constructor. The image address from the entry has escaped slashes turned into plain
 * slashes before it is loaded. Any exception during binding is caught and printed, so a failed row
 * still appears.
 */
package com.fenvarix.bemedispa.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.models.getwishlistresponse.Datum;

import java.util.ArrayList;
import java.util.List;

public class WishListRecyclerAdapter extends RecyclerView.Adapter<WishListRecyclerAdapter.ViewHolder> {

    /**
     * The constructor replaces this empty list with the caller's list, which may be null;
     * getItemCount then reports zero rows.
     */
    private List<Datum> wishList = new ArrayList<>();
    Context mContext;

    /**
     * The callback must be non-null by the time a user toggles a box, since each row's listener
     * calls it directly.
     */
    protected LikeDisLikeClickLitener likeDisLikeClickLitener;


    public interface LikeDisLikeClickLitener {
        void likeOrDisLikeClicked(Datum datum, boolean isLiked);
    }

    public WishListRecyclerAdapter(List<Datum> wishList, Context mContext,
                                   LikeDisLikeClickLitener likeDisLikeClickLitener) {
        this.wishList = wishList;
        this.mContext = mContext;
        this.likeDisLikeClickLitener = likeDisLikeClickLitener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's stored context rather than the parent's context.
        View view = LayoutInflater.from(mContext).inflate(R.layout.wish_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setData(wishList.get(position));

    }

    @Override
    public int getItemCount() {
        return wishList != null ? wishList.size() : 0;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;
        public ImageView imageView;
        public RelativeLayout relativeLayout;
        public CheckBox likeCheckBox;
        /**
         * Stores the entry from the latest setData call.
         */
        private Datum item;

        public ViewHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.textView);
            likeCheckBox = (CheckBox) view.findViewById(R.id.likeCheckBox);
            imageView = view.findViewById(R.id.imageView);
            relativeLayout = view.findViewById(R.id.relativeLayout);

        }

        public void setData(Datum item) {

            this.item = item;

            try {
                // Clearing the old listener before checking the box keeps a recycled row's old
                // listener from reporting this change.
                likeCheckBox.setOnCheckedChangeListener(null);
                // Every row is shown checked, whatever the entry contains.
                likeCheckBox.setChecked(true);
                likeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isLiked) {
                        // The callback gets the entry passed to this bind and the box's new state,
                        // so unchecking reports false.
                        likeDisLikeClickLitener.likeOrDisLikeClicked(item, isLiked);
                    }
                });

                String imageString = item.getGalleryImage();
                // Turns each escaped "\/" into "/", so "a\/b.jpg" becomes "a/b.jpg"; a null image
                // string throws here and lands in the catch.
                imageString = imageString.replace("\\/", "/");
                Log.e("+++++++++", "onCreate: ----> " + imageString);
                // Images are cached on disk at every stage but kept out of the memory cache, so
                // each bind reloads from disk or the network.
                Glide.with(mContext).load(imageString)
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                                .skipMemoryCache(true))
                        .into(imageView);
            } catch (Exception e) {
                // A failure after the listener is attached leaves the checked box and its listener
                // in place; only the image load is skipped.
                e.printStackTrace();
            }

        }
    }
}
