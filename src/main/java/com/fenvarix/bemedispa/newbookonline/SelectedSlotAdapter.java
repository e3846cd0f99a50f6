/*
 * Lists the chosen time slots and lets the user mark one of them as the current pick, shown in
 * red. A tap stores that slot's time and choice in BookingDateTime's static fields, flags only
 * that entry's isShow, and redraws the list so the colours follow the flags.
 */
package com.fenvarix.bemedispa.newbookonline;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvarix.bemedispa.R;

import java.util.ArrayList;

public class SelectedSlotAdapter extends BaseAdapter {
	/**
	 * The constructor replaces this list with the caller's own, so isShow changes made on a tap
	 * are visible to anyone else holding it.
	 */
	ArrayList<TimeSlotBean> employeeList = new ArrayList<TimeSlotBean>();
	Context c;

	LayoutInflater inflater;
	int servicepos;

	 public SelectedSlotAdapter(Context c,
			 ArrayList<TimeSlotBean> employeeList) {

		this.c = c;
		this.employeeList = employeeList;
		inflater = LayoutInflater.from(c);
		Log.d("VRV", "count!!!!!!!!!   " + employeeList.size());
	}

	@Override
	public int getCount() {
		return employeeList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final View itemView;

		// A new row is inflated on every call and convertView is not reused, so each redraw builds
		// fresh rows coloured from isShow.
		itemView = inflater.inflate(R.layout.selectedslot, null);
		Log.d("VRV", "in VVVVVVVVVVVVVV");
		final TextView name = (TextView) itemView.findViewById(R.id.textView1);

        Log.d("VRV","name          "+ employeeList.get(position).selectedChoice);

		name.setText(employeeList.get(position).selectedtime);
        // Red marks the slot whose isShow is set, black all the others.
        if(employeeList.get(position).isShow){
        Log.d("VRV2","red         ");
            name.setTextColor(Color.parseColor("#FF0000"));
        }else{
            Log.d("VRV2","black         ");
            name.setTextColor(Color.parseColor("#000000"));
        }
		itemView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			   name.setTextColor(Color.parseColor("#FF0000"));

                BookingDateTime.selectedString =employeeList.get(position).selectedtime;
                BookingDateTime.selectedChoice =employeeList.get(position).selectedChoice;
                Log.d("VRV","selected string!!!!!!!!!!! "+BookingDateTime.selectedString);
                Log.d("VRV","selected choice!!!!!!!!!!! "+BookingDateTime.selectedChoice);
                // Tapping position 2 in a four-slot list sets isShow true for entry 2 and false
                // for entries 0, 1 and 3. The colour changes made on name inside the loop are
                // replaced once notifyDataSetChanged redraws the rows from these flags.
                for(int i = 0; i<employeeList.size(); i++){
                    if(position == i) {
                        employeeList.get(i).isShow = true;
                        Log.d("VRV", "iffffffffffffff  ");
                        name.setTextColor(Color.parseColor("#FF0000"));
                    }else{
                        employeeList.get(i).isShow = false;
                        name.setTextColor(Color.parseColor("#000000"));
                    }
                }
                notifyDataSetChanged();

			}
		});



		return itemView;
	}

}
