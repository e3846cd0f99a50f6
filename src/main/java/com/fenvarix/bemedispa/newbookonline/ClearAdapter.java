/*
 * Lists the cart straight from ServiceGlobals.savedList, showing each service's name and its
 * add-on names. Remove deletes the service's entry and redraws, which also drops its add-ons
 * because they live inside that entry.
 */
package com.fenvarix.bemedispa.newbookonline;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.fenvarix.bemedispa.R;

/**
 * The cart: one row per service in ServiceGlobals.savedList with its add-ons; Remove takes the
 * service (and its add-ons) out of the cart. ClearService recounts ServiceGlobals.count on leaving.
 */
public class ClearAdapter extends BaseAdapter {

	Context c;
	LayoutInflater inflater;

	public ClearAdapter(Context c) {
		this.c = c;
		inflater = LayoutInflater.from(c);
	}

	/**
	 * Reads the shared list live, so changes made anywhere show on the next redraw.
	 */
	public int getCount() {
		return ServiceGlobals.savedList.size();
	}

	public Object getItem(int position) {
		return ServiceGlobals.savedList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		// A fresh row per call, so each Remove button holds its own position.
		View vi = inflater.inflate(R.layout.clear_service_row, null);
		TextView name = (TextView) vi.findViewById(R.id.service_name);
		TextView addons = (TextView) vi.findViewById(R.id.addon_names);
		Button remove = (Button) vi.findViewById(R.id.remove);

		DataUpdateBean bean = ServiceGlobals.savedList.get(position);
		name.setText(bean.NAME);

		// One line per add-on, each prefixed "+ "; for example, two add-ons give "+ X" and "+ Y"
		// on separate lines.
		StringBuilder addonNames = new StringBuilder("");
		for (int k = 0; k < bean.maddonlist.size(); k++) {
			if (addonNames.length() > 0)
				addonNames.append("\n");
			addonNames.append("+ " + bean.maddonlist.get(k).addonName);
		}
		addons.setText(addonNames.toString());
		// GONE when there are no add-ons, so the row takes no space for them.
		addons.setVisibility(addonNames.length() > 0 ? View.VISIBLE : View.GONE);

		remove.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Rows after the removed one shift up; for example, removing index 1 of three
				// moves the old index 2 to 1, and the redraw rebinds positions.
				ServiceGlobals.savedList.remove(position);
				notifyDataSetChanged();
			}
		});
		return vi;
	}
}
