/*
 * Lists past retail purchases, one row per record with product name, code, date and price. The
 * adapter keeps the caller's list by reference and inflates retail_history_list_item rows. Each
 * bind passes the record to the holder's setData, which copies four getters into four text views.
 * A null list counts as zero rows.
 */
package com.fenvarix.bemedispa.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.models.getretailhistoryresponse.Datum;

import java.util.ArrayList;
import java.util.List;

public class RetailHistoryRecyclerAdapter extends RecyclerView.Adapter<RetailHistoryRecyclerAdapter.ViewHolder> {

    private List<com.fenvarix.bemedispa.models.getretailhistoryresponse.Datum> retailHistoryList = new ArrayList<>();
    Context mContext;

    /**
     * Stores the given list itself rather than a copy, so edits to it appear only after the caller
     * notifies the adapter.
     */
    public RetailHistoryRecyclerAdapter(List<com.fenvarix.bemedispa.models.getretailhistoryresponse.Datum> retailHistoryList, Context mContext) {
        super();
        this.retailHistoryList = retailHistoryList;
        this.mContext = mContext;
    }

    @Override
    public RetailHistoryRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.retail_history_list_item, parent, false);
        RetailHistoryRecyclerAdapter.ViewHolder viewHolder = new RetailHistoryRecyclerAdapter.ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RetailHistoryRecyclerAdapter.ViewHolder holder, int position) {

        holder.setData(retailHistoryList.get(position));
    }

    @Override
    public int getItemCount() {
        return (retailHistoryList != null ? retailHistoryList.size() : 0);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView productName;
        public TextView productCode;
        public TextView productDate;
        public TextView productPrice;
        private com.fenvarix.bemedispa.models.getretailhistoryresponse.Datum item;

        public ViewHolder(View itemView) {
            super(itemView);
            productName = (TextView) itemView.findViewById(R.id.productNameTv);
            productCode= itemView.findViewById(R.id.productCodeTv);
            productDate = itemView.findViewById(R.id.productDateTv);
            productPrice = itemView.findViewById(R.id.productPriceTv);

        }

        /**
         * All four text fields are overwritten on each bind, so a recycled row keeps nothing from
         * its earlier record.
         */
        public void setData(com.fenvarix.bemedispa.models.getretailhistoryresponse.Datum item) {
            this.item = item;

            productPrice.setText(this.item.getPrice());
            productDate.setText(this.item.getTdatetime());
            productCode.setText(this.item.getCproductcode());
            productName.setText(this.item.getCproductdescription());

        }
    }
}
