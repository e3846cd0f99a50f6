/*
 * Supplies one SliderItemFragment per tutorial page, each created from its page index.
 */
package com.fenvarix.bemedispa.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fenvarix.bemedispa.constants.GlobalAppData;
import com.fenvarix.bemedispa.fragments.SliderItemFragment;

@SuppressWarnings("deprecation")
public class SliderPagerAdapter extends FragmentPagerAdapter {

	public SliderPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int pos) {
		return SliderItemFragment.newInstance(pos);
	}

	@Override
	public int getCount() {
		// The count is read from the shared GlobalAppData tutorials list on each call, so the
		// pager follows that list's current size.
		return GlobalAppData.getInstance().getTutorialsList().size();
	}
}
