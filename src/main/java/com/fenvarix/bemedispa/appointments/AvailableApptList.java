/*
 * Lists last-minute appointments from the static availableApt list, which the caller fills before
 * launching. The inner BaseAdapter reads that list on every call, so it shows whatever the list
 * holds when the rows are drawn.
 */
package com.fenvarix.bemedispa.appointments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.header.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * Last-minute appointments. The caller fills availableApt (from LASTMIN_APPTS_DYN) before it
 * opens this screen, which lists them: date and time, service, provider and notes.
 */
public class AvailableApptList extends Activity {

	/**
	 * Shared and static; this screen only reads it.
	 */
	public static List<AvailableApptObj> availableApt = new ArrayList<AvailableApptObj>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.available_appt_list);

		Header header = (Header) findViewById(R.id.header);
		header.setActivityAndTitle(this, "LAST MINUTE APPTS");

		ListView listView = (ListView) findViewById(R.id.listview);
		listView.setAdapter(new AvailableApptAdapter());
	}

	class AvailableApptAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return availableApt.size();
		}

		@Override
		public Object getItem(int position) {
			return availableApt.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position doubles as the id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A row is inflated only when no recycled one is offered; a recycled row has every
			// field overwritten below.
			if (convertView == null) {
				convertView = LayoutInflater.from(AvailableApptList.this).inflate(R.layout.available_appt_item, parent, false);
			}
			AvailableApptObj apt = availableApt.get(position);
			((TextView) convertView.findViewById(R.id.date)).setText(apt.getDate() + " " + apt.getTime());
			((TextView) convertView.findViewById(R.id.service_name)).setText(apt.getService());
			((TextView) convertView.findViewById(R.id.provider)).setText(apt.getWith());
			((TextView) convertView.findViewById(R.id.desc)).setText(apt.getNotes());
			return convertView;
		}
	}
}
