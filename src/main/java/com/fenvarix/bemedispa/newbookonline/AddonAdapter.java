/*
 * Shows the add-ons of one service and toggles each in that service's cart entry. The cart entry
 * is found again on every draw and every tap, so the ticks always mirror ServiceGlobals.savedList
 * rather than the rows' own state. Each toggle moves ServiceGlobals.count by one and redraws the
 * ScrollService badge from it.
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
 * Add-ons of one selected service. A tap adds the add-on to (or removes it from) the maddonlist of
 * that service's entry in ServiceGlobals.savedList and keeps ServiceGlobals.count and the cart
 * badge of ScrollService in step.
 */
public class AddonAdapter extends BaseAdapter {

	Context c;
	/**
	 * Rows supply addonId and addonName; their addonstatus is rewritten from the cart on every
	 * draw.
	 */
	ArrayList<SavedServiceBean> addonList;
	/**
	 * Compared with DataUpdateBean.ID to find this service in the cart.
	 */
	String serviceIid;
	String serviceClassname;
	LayoutInflater inflater;

	public AddonAdapter(Context c, ArrayList<SavedServiceBean> addonList, String serviceIid, String serviceClassname) {
		this.c = c;
		this.addonList = addonList;
		this.serviceIid = serviceIid;
		this.serviceClassname = serviceClassname;
		inflater = LayoutInflater.from(c);
	}

	public int getCount() {
		return addonList.size();
	}

	public Object getItem(int position) {
		return addonList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/** The saved entry of this adapter's service, or null when it is not in the cart. */
	DataUpdateBean savedService() {
		// Linear scan; with duplicate IDs the first match wins.
		for (int i = 0; i < ServiceGlobals.savedList.size(); i++) {
			if (ServiceGlobals.savedList.get(i).ID.equals(serviceIid))
				return ServiceGlobals.savedList.get(i);
		}
		return null;
	}

	/** Index of the add-on in the saved entry's maddonlist, or -1. */
	int savedIndex(DataUpdateBean saved, String addonId) {
		// A null entry yields -1, so every add-on of a service not in the cart shows unticked.
		if (saved != null) {
			for (int k = 0; k < saved.maddonlist.size(); k++) {
				if (saved.maddonlist.get(k).addonId.equals(addonId))
					return k;
			}
		}
		return -1;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		// A fresh row per call keeps each listener tied to its own position.
		View vi = inflater.inflate(R.layout.addon_row_item, null);
		TextView name = (TextView) vi.findViewById(R.id.addon_name);
		ImageView tick = (ImageView) vi.findViewById(R.id.addon_tick);

		final SavedServiceBean bean = addonList.get(position);
		name.setText(bean.addonName);

		// The row starts as "0"; what is already in the cart wins.
		bean.addonstatus = savedIndex(savedService(), bean.addonId) >= 0 ? "1" : "0";
		// Ticked only when the add-on is in the cart; for example, an add-on removed elsewhere
		// shows unticked on the next draw.
		tick.setVisibility(bean.addonstatus.equals("1") ? View.VISIBLE : View.INVISIBLE);

		vi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Looked up again at tap time; if the service has left the cart the tap changes
				// nothing, count included.
				DataUpdateBean saved = savedService();
				if (saved == null)
					return;
				int index = savedIndex(saved, bean.addonId);
				// Toggle: present removes it and lowers count by one, absent adds it and raises
				// count by one.
				if (index >= 0) {
					saved.maddonlist.remove(index);
					ServiceGlobals.count--;
				} else {
					// A new bean goes into the cart, so the cart entry is independent of this
					// row's bean.
					SavedServiceBean addon = new SavedServiceBean();
					addon.serviceId = serviceIid;
					addon.servicename = serviceClassname;
					addon.addonId = bean.addonId;
					addon.addonName = bean.addonName;
					addon.addonstatus = "1";
					saved.maddonlist.add(addon);
					ServiceGlobals.count++;
				}
				// The badge mirrors count; for example, count 1 with its only add-on removed drops
				// to 0 and the badge hides.
				if (ServiceGlobals.count == 0) {
					ScrollService.textcount.setVisibility(View.INVISIBLE);
				} else {
					ScrollService.textcount.setVisibility(View.VISIBLE);
					ScrollService.textcount.setText(ServiceGlobals.count + "");
				}
				// Redrawing makes getView re-read the cart, which flips this row's tick.
				notifyDataSetChanged();
			}
		});
		return vi;
	}
}
