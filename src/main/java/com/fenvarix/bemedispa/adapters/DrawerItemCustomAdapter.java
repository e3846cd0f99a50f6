/*
 * Fills the navigation drawer's list with menu item names, striped gray and white by row. getView
 * builds a new row from drawer_item on each call and sets its title from the DrawerMenuItem at
 * that position. Count, items and ids come straight from the list passed to the constructor.
 */
package com.fenvarix.bemedispa.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvarix.bemedispa.DrawerMenuItem;
import com.fenvarix.bemedispa.R;

import java.util.List;

public class DrawerItemCustomAdapter extends BaseAdapter{

	private Context mContext;
	private SharedPreferences sharedPref;
	private int mSelectedItem;

	/**
	 * Records the selected position without redrawing; selectItem does the same and also refreshes
	 * the list.
	 */
	public void setmSelectedItem(int mSelectedItem) {
		this.mSelectedItem = mSelectedItem;
	}
	
	private List<DrawerMenuItem> data;

	public DrawerItemCustomAdapter(Context mContext, List<DrawerMenuItem> data) {
		this.mContext = mContext;
		this.data = data;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View rowView;
		// The context must be an Activity, or this cast throws ClassCastException.
		LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
		final ViewHolder holder;
		DrawerMenuItem item;
		
		item = data.get(position);
		rowView = inflater.inflate(R.layout.drawer_item, parent, false);
		holder = new ViewHolder();
		holder.title = (TextView) rowView.findViewById(R.id.itemNameTxt);
		holder.mainView = (LinearLayout) rowView.findViewById(R.id.mainView);
		
		// Even positions get gray and odd ones white, so position 0 is gray, 1 is white and 2 is
		// gray again.
		if(position%2==0){
			holder.mainView.setBackgroundColor(mContext.getResources().getColor(R.color.gray));
		}else{
			holder.mainView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
		}
		
		
		if(holder.title!=null){
			holder.title.setText(item.ItemNAme);
		}
		
		
		return rowView;
	}

	class ViewHolder {
		TextView title;
		LinearLayout mainView;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	
	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so ids shift whenever items are inserted or removed.
		return position;
	}

	public void selectItem(int position) {
		mSelectedItem = position;
		notifyDataSetChanged();
	}


}
