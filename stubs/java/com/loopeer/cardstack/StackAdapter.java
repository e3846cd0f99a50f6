/*
 * Stand-in for loopeer CardStackView (com.loopeer.lib:cardstack, not served by any registry): the adapter that
 * makes and binds the card views of a CardStackView from a list of data items.
 */
package com.loopeer.cardstack;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class StackAdapter<T> {

    private final Context mContext;
    private final LayoutInflater mInflater;
    private final List<T> mData = new ArrayList<>();
    CardStackView mStackView;

    public StackAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /** Replaces the items and rebuilds the cards of the stack showing them. */
    public void updateData(List<T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        if (mStackView != null) {
            mStackView.refreshView();
        }
    }

    public LayoutInflater getLayoutInflater() {
        return mInflater;
    }

    public Context getContext() {
        return mContext;
    }

    public int getItemCount() {
        return mData.size();
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public int getItemViewType(int position) {
        return 0;
    }

    protected abstract CardStackView.ViewHolder onCreateView(ViewGroup parent, int viewType);

    public abstract void bindView(T data, int position, CardStackView.ViewHolder holder);
}
