/*
 * Turns a list of TimeSlotBean into review rows, one per entry in the caller's order, reading only
 * service, employee and ddate. The list is held by reference, so changes the caller makes show
 * after notifyDataSetChanged.
 */
package com.fenvarix.bemedispa.newbookonline;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvarix.bemedispa.R;

import java.util.ArrayList;

/**
 * Review rows of SericeRivision: the service (or add-on), its staff and its date and time.
 */
public class ServiceRicisionAdapter extends BaseAdapter {

	Context c;
	ArrayList<TimeSlotBean> list;
	LayoutInflater inflater;

	public ServiceRicisionAdapter(Context c, ArrayList<TimeSlotBean> list) {
		this.c = c;
		this.list = list;
		inflater = LayoutInflater.from(c);
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		// The position is used as the id, because the rows have no stable key of their own.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = inflater.inflate(R.layout.service_revision_row, null);
		TextView service = (TextView) vi.findViewById(R.id.service_name);
		TextView employee = (TextView) vi.findViewById(R.id.employee_name);
		TextView date = (TextView) vi.findViewById(R.id.service_date);

		TimeSlotBean bean = list.get(position);
		service.setText(bean.service);
		employee.setText("Service Provider: " + bean.employee);
		// ddate is shown exactly as stored; no date formatting happens here.
		date.setText(bean.ddate);
		return vi;
	}
}
