/*
 * Builds the pages of the services pager, pairing each tab index with a title from Globals.mylist
 * and a category id from Globals.mylistid.
 */
package com.fenvarix.bemedispa.newbookonline;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fenvarix.bemedispa.constants.Globals;

import java.util.HashMap;
import java.util.List;

/**
 * One FragmentStylinm page per service category of ScrollService: titles from Globals.mylist,
 * category ids from Globals.mylistid (same index). All pages share one map that caches each
 * category's services.
 */
public class TabsPagerAdapter extends FragmentStatePagerAdapter {

	/**
	 * The same map object is passed to every page this adapter creates, so each page sees what any
	 * other page stores in it; the map lives as long as the adapter.
	 */
	HashMap<String, List<Service>> categoryWiseServicesHm = new HashMap<String, List<Service>>();

	public TabsPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int index) {
		return FragmentStylinm.newInstance(Globals.mylistid.get(index), categoryWiseServicesHm);
	}

	@Override
	public int getCount() {
		// The count comes from mylist alone, so mylistid must be at least as long, or getItem
		// throws for the extra index.
		return Globals.mylist.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return Globals.mylist.get(position);
	}
}
