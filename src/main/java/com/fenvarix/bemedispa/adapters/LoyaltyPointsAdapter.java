/*
 * Lists loyalty point rules, each row with an icon, the points and a caption. Binding loads the
 * item's icon URL with Picasso behind a loading placeholder and writes the points to pointsTv. It
 * then sets headerTv to the points followed by the text, with the points part in bold. A null list
 * counts as zero rows.
 */
package com.fenvarix.bemedispa.adapters;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.models.LoyalityPointsResponse;
import com.fenvarix.bemedispa.models.get_loyalty_points.Datum;

import java.util.ArrayList;
import java.util.List;

public class LoyaltyPointsAdapter extends RecyclerView.Adapter<LoyaltyPointsAdapter.ViewHolder> {

    private List<LoyalityPointsResponse> loyaltyList = new ArrayList<>();
    Context mContext;

    public LoyaltyPointsAdapter(ArrayList<LoyalityPointsResponse> loyaltyList, Context mContext) {
        super();
        this.loyaltyList = loyaltyList;
        this.mContext = mContext;
    }

    @Override
    public LoyaltyPointsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.loyalty_points_static_list_item, parent, false);
        LoyaltyPointsAdapter.ViewHolder viewHolder = new LoyaltyPointsAdapter.ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(LoyaltyPointsAdapter.ViewHolder holder, int position) {

        // Picasso.get() uses the shared singleton instance, and the placeholder stays visible
        // until the icon has loaded.
        Picasso.get().load(loyaltyList.get(position).icon)
                .placeholder(R.drawable.loading_icon).into(holder.imageView);

        holder.headerTv.setText(loyaltyList.get(position).text);
        holder.pointsTv.setText(loyaltyList.get(position).points);
        // Replaces the plain header set just above with the styled one, so the header ends up as
        // points, a space, then the text.
        setSpannableString(loyaltyList.get(position).points,loyaltyList.get(position).text,holder);

    }
    /**
     * Builds points + " " + text and bolds only the first points.length() characters: with points
     * "50" and text "per visit" the string is "50 per visit" and characters 0 up to 2 are bold.
     * points must not be null, or length() throws.
     */
    private void setSpannableString(String points,String text,ViewHolder holder) {
        SpannableString mNewsTitle = new SpannableString(points+" "+text);
        mNewsTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, points.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.headerTv.setText(mNewsTitle, TextView.BufferType.SPANNABLE);

    }
    @Override
    public int getItemCount() {
        return (loyaltyList != null ? loyaltyList.size() : 0);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private Datum item;
        public TextView headerTv;
        public TextView pointsTv;
        public ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.imageView);
            headerTv = itemView.findViewById(R.id.headerTv);
            pointsTv= itemView.findViewById(R.id.pointsTv);

        }



        public void setData(Datum item) {
            this.item = item;
        }
    }
}
