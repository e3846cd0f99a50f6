/*
 * Lists each saved service with its chosen provider, and on tap expands a nested AddStaffAdapter
 * list of staff taken from that row's employees JSON. Position indexes ServiceGlobals.savedList
 * and the static employeeList in parallel, so both must hold the same services in the same order.
 */
package com.fenvarix.bemedispa.newbookonline;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvarix.bemedispa.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceProviderAdapter extends BaseAdapter{
	Context c;
	/**
	 * Static and replaced by each constructor call, so getView and the click handler always use
	 * the list most recently passed in.
	 */
	public static ArrayList<EmployeeBean> employeeList=new ArrayList<EmployeeBean>();
	LayoutInflater inflater;

	
	public ServiceProviderAdapter(Context c,ArrayList<EmployeeBean>employeeList)
	{
		this.c=c;
		this.employeeList=employeeList;
		 inflater=LayoutInflater.from(c);
	}


	public int getCount() {
		return employeeList.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Inflates a new row on every call instead of reusing convertView.
		View vi=inflater.inflate(R.layout.employeeadapter,null);
		TextView name=(TextView)vi.findViewById(R.id.textname);
		  TextView text=(TextView)vi.findViewById(R.id.textemployee);
		TextView added=(TextView)vi.findViewById(R.id.added);
		  ListView sublist=(ListView)vi.findViewById(R.id.sublist);

		try {
			// Shows "Added" only when a staff name is set. If the lookup throws, the text falls
			// back to the prompt.
			if(ServiceGlobals.savedList.get(position).staffname.equals("")) {
				text.setText("Select a Service Provider");
				added.setText("");
			}
			else
			{
				added.setText(" Added");
				text.setText("Service Provider: "+ServiceGlobals.savedList.get(position).staffname);
			}
		}
		catch (Exception e)
		{
			text.setText("Select a Service Provider");
		}
		name.setText(ServiceGlobals.savedList.get(position).NAME);

		// This local list hides the static field, which is why the static one is reached through
		// the class name below.
		ArrayList<EmployeeBean> employeeList=new ArrayList<EmployeeBean>();
		try {

			JSONArray employees = new JSONArray(ServiceProviderAdapter.employeeList.get(position).employees);
			// "No Preference", with ids "0", goes first, but only after the employees string
			// parses; if it fails to parse, the staff list is empty.
			EmployeeBean bean1=new EmployeeBean();
			bean1.empId="0";
			bean1.name="No Preference";
			bean1.staffId="0";
			employeeList.add(bean1);

			for (int i = 0; i < employees.length(); i++) {
				JSONObject jsonTime = employees.getJSONObject(i);
				// Each employee needs all four keys; a missing key throws and stops the loop, so
				// the employees after it are left out.
				String empId = jsonTime.getString("employee_iid");
				String fName = jsonTime.getString("firstname");
				String lName = jsonTime.getString("lastname");
				String staffId = jsonTime.getString("staff_id");

				EmployeeBean bean=new EmployeeBean();
				bean.empId=empId;
				// The display name is the first name, a space, then the last name.
				bean.name=fName+" "+lName;
				bean.staffId=staffId;
				employeeList.add(bean);
			}


		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Only the row whose isShow is set builds and shows its staff list; the click handler
		// below keeps this to at most one row.
		if(ServiceProviderAdapter.employeeList.get(position).isShow)
		{
			sublist.setVisibility(View.VISIBLE);
			AddStaffAdapter adp=new AddStaffAdapter(c,employeeList,position);
			sublist.setAdapter(adp);
		}
		else
		{
			sublist.setVisibility(View.GONE);
		}


		// tapping a row expands its staff list and collapses the others

		vi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				for(int i=0;i<ServiceProviderAdapter.employeeList.size();i++)
				{
					if(i==position)
					{

						Log.i("VRV", "onClick isShow :: " + ServiceProviderAdapter.employeeList.get(position).isShow);
						if (ServiceProviderAdapter.employeeList.get(position).isShow) {
							ServiceProviderAdapter.employeeList.get(position).isSelect = false;
							ServiceProviderAdapter.employeeList.get(position).isShow = false;
						} else {
							ServiceProviderAdapter.employeeList.get(position).isSelect = true;
							ServiceProviderAdapter.employeeList.get(position).isShow = true;
						}
					}
					else
					{
						ServiceProviderAdapter.employeeList.get(i).isShow=false;
					}
				}
				notifyDataSetChanged();

			}
		});

		return vi;
	}
}
