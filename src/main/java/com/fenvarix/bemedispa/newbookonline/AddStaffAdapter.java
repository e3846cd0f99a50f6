/*
 * Lists employees for one saved service and lets a tap choose one. The chosen employee is written
 * straight into the service's shared DataUpdateBean, then the provider screen's row is collapsed
 * and redrawn.
 */
package com.fenvarix.bemedispa.newbookonline;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvarix.bemedispa.R;

import java.util.ArrayList;

/**
 * Staff choices of the saved service at servicePosition (first "No Preference", id "0"). A tap
 * stores the employee as that service's staffid / staffname and collapses the picker.
 */
public class AddStaffAdapter extends BaseAdapter {

	Context c;
	/**
	 * Read-only source of rows; this adapter never changes it.
	 */
	ArrayList<EmployeeBean> employeeList;
	/**
	 * Index into both ServiceGlobals.savedList and ServiceProviderAdapter.employeeList; the same
	 * position must name the same service in both.
	 */
	int servicePosition;
	LayoutInflater inflater;

	public AddStaffAdapter(Context c, ArrayList<EmployeeBean> employeeList, int servicePosition) {
		this.c = c;
		this.employeeList = employeeList;
		this.servicePosition = servicePosition;
		inflater = LayoutInflater.from(c);
	}

	public int getCount() {
		return employeeList.size();
	}

	public Object getItem(int position) {
		return employeeList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		// Each call inflates a fresh row, so the tick and listener set below belong to this
		// position only.
		View vi = inflater.inflate(R.layout.add_staff_row, null);
		TextView name = (TextView) vi.findViewById(R.id.staff_name);
		ImageView tick = (ImageView) vi.findViewById(R.id.staff_tick);

		final EmployeeBean bean = employeeList.get(position);
		name.setText(bean.name);

		// Looked up on every draw, so a change made by another row shows once the list is redrawn.
		final DataUpdateBean saved = ServiceGlobals.savedList.get(servicePosition);
		// The tick follows the saved staffid; a saved "0", as BookingDateTime stores for an
		// appointment with no staff id, ticks the "No Preference" row.
		tick.setVisibility(bean.empId.equals(saved.staffid) ? View.VISIBLE : View.INVISIBLE);

		vi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Writing to the shared bean makes the choice visible to the next screens, such as
				// the employee ids BookingDateTime sends.
				saved.staffid = bean.empId;
				saved.staffname = bean.name;
				// Clearing both flags on the provider row closes this picker; this adapter is not
				// redrawn itself.
				ServiceProviderAdapter.employeeList.get(servicePosition).isShow = false;
				ServiceProviderAdapter.employeeList.get(servicePosition).isSelect = false;
				// Redraws the provider list so the new staff name and the collapsed row appear.
				ServiceProviders.adapter.notifyDataSetChanged();
			}
		});
		return vi;
	}
}
