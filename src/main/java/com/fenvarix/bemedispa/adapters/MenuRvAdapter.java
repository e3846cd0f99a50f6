/*
 * Shows menu entries through data binding and reports taps to a listener. updateItems replaces the
 * adapter's own list and redraws. Each row's binding gets its MenuItemVo, with the holder itself
 * as the handler. A click looks up the item at the holder's current position and passes it to the
 * listener if one is set.
 */
package com.fenvarix.bemedispa.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.databinding.MenuItemBinding;
import com.fenvarix.bemedispa.pojos.MenuItemVo;

import java.util.ArrayList;

public class MenuRvAdapter extends RecyclerView.Adapter<MenuRvAdapter.MyViewHolder> {
    /**
     * Owned by the adapter and filled only through updateItems, so it starts empty and is never
     * null.
     */
    private ArrayList<MenuItemVo> menuItemVoArrayList=new ArrayList<>();
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MenuItemBinding menuItemBinding= DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.menu_item,parent,false);
        return new MyViewHolder(menuItemBinding);
    }
    private OnItemClickListener onItemClickListener;

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.menuItemBinding.setMenuitemvo(menuItemVoArrayList.get(position));
    }

    @Override
    public int getItemCount() {
        return menuItemVoArrayList.size();
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list
     * don't show; a null argument throws after the list has already been cleared.
     */
    public void updateItems(ArrayList<MenuItemVo> menuItemVos){
        menuItemVoArrayList.clear();
        menuItemVoArrayList.addAll(menuItemVos);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        MenuItemBinding menuItemBinding;
        public MyViewHolder(MenuItemBinding menuItemBinding) {
            super(menuItemBinding.getRoot());
            this.menuItemBinding=menuItemBinding;
            menuItemBinding.setHandlers(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the item's current position and returns NO_POSITION while
            // the item is being removed or the data reset, hence the check before indexing.
            int position=getAdapterPosition();
            if(onItemClickListener!=null && position!=RecyclerView.NO_POSITION){
                onItemClickListener.onItemClick(menuItemVoArrayList.get(position));
            }

        }
    }
    public interface OnItemClickListener {
        void onItemClick(MenuItemVo menuItemVo);
    }
}
