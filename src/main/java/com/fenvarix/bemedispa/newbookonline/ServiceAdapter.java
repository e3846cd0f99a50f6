/*
 * List adapter for the service picker. Tapping a row adds the service to ServiceGlobals.savedList
 * or removes it, and updates ServiceGlobals.count and the badge ScrollService.textcount to match.
 * Only the tapped row can be expanded to show its add-ons in a nested AddonAdapter; every other
 * row is collapsed on each tap. A row's tick comes from its isSelect flag, which getView also sets
 * when savedList already holds that service id.
 */
package com.fenvarix.bemedispa.newbookonline;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.fenvarix.bemedispa.R;

import java.util.ArrayList;
import java.util.List;

public class ServiceAdapter extends BaseAdapter{

	private List<Service> listOfData;
	Context activity;
	/**
	 * Static, so the inflater from the most recently built adapter's context is shared by all
	 * instances.
	 */
	private static LayoutInflater inflater=null;
	
	public ServiceAdapter(Context activity,List<Service> listOfData)
	{
		this.activity=activity;
		this.listOfData=listOfData;
		listOfData = new ArrayList<Service>();
		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		notifyDataSetChanged();
	}
	
	public int getCount() {
		Log.d("VRV","getCount :: "+listOfData.size());
		Log.d("VRV","Size G :: "+ServiceGlobals.service_idslist.size());
		return listOfData.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent)
	{
		View vi=convertView;
		
		// Recycled rows are reused; every text, visibility and click listener below is set again,
		// so nothing carries over from the previous row.
		if(convertView==null)
		vi = inflater.inflate(R.layout.cust_frag_service_list,null);
		SalonTextView head=(SalonTextView)vi.findViewById(R.id.head);
		SalonTextView headsub=(SalonTextView)vi.findViewById(R.id.headsub);
		SalonTextView des=(SalonTextView)vi.findViewById(R.id.des);
		ListView sublist=(ListView)vi.findViewById(R.id.sublist);
		
		Service bean=listOfData.get(position);

		head.setText(bean.serviceCdescript);
		headsub.setText(bean.narration);
		des.setVisibility(View.GONE);
		LinearLayout listClick=(LinearLayout)vi.findViewById(R.id.list_click);
		final ImageView imgView=(ImageView)vi.findViewById(R.id.tick_image);

		LinearLayout add_rowcheck=(LinearLayout)vi.findViewById(R.id.add_rowcheck);

		// The add-ons are copied into fresh beans marked "0" on each bind, so the nested list
		// always starts from this status.
		ArrayList<SavedServiceBean> newlist=new ArrayList<SavedServiceBean>();

		for(int ks=0;ks< listOfData.get(position).addon.size();ks++)
		{
			SavedServiceBean bean1=new SavedServiceBean();
			bean1.addonId = listOfData.get(position).addon.get(ks).addonServiceIid;
			bean1.addonName= listOfData.get(position).addon.get(ks).addonServicename;
			bean1.addonstatus="0";
			newlist.add(bean1);
		}
		add_rowcheck.setVisibility(View.GONE);
		Log.e("VRV","position :: "+position+" ==>   isShow :: "+listOfData.get(position).isShow);

		// Restores the tick for services already saved, matching on service id. It only ever sets
		// isSelect to true; clearing happens in the click handler.
		for(int k=0;k<ServiceGlobals.savedList.size();k++)
		{
			if(ServiceGlobals.savedList.get(k).ID.equals(listOfData.get(position).serviceIid))
				listOfData.get(position).isSelect=true;
		}

		if(listOfData.get(position).isShow)
		{
			add_rowcheck.setVisibility(View.VISIBLE);
			AddonAdapter adp=new AddonAdapter(activity,newlist,listOfData.get(position).serviceIid,listOfData.get(position).serviceClassname);
			sublist.setAdapter(adp);
		}
		else
		{
			add_rowcheck.setVisibility(View.GONE);
		}
		if(listOfData.get(position).isSelect)
		{
		imgView.setVisibility(View.VISIBLE);
		}
		else
		{
		imgView.setVisibility(View.GONE);
		}
		
		vi.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// One pass over all rows: the tapped row toggles, and every other row gets isShow
				// set to false, which keeps at most one add-on list open.
				for(int i=0;i<listOfData.size();i++)
				{
					if(i==position)
					{
						Log.i("VRV",	"onClick isShow :: "+listOfData.get(position).isShow);
						if(listOfData.get(position).isSelect)
						{
							listOfData.get(position).isSelect=false;
							listOfData.get(position).isShow=false;

							for(int k=0;k<ServiceGlobals.savedList.size();k++)
							{
								if(ServiceGlobals.savedList.get(k).ID.equals(listOfData.get(position).serviceIid))
								{

									// Deselecting takes away the service and all of its saved
									// add-ons, so an entry with 2 add-ons lowers count by 3. The
									// badge is hidden when count reaches 0.
									ServiceGlobals.count-=(ServiceGlobals.savedList.get(k).maddonlist.size()+1);
									ServiceGlobals.savedList.remove(k);
									if(ServiceGlobals.count==0)
									{
										ScrollService.textcount.setVisibility(View.INVISIBLE);
									}
									else
									{
										ScrollService.textcount.setVisibility(View.VISIBLE);
										ScrollService.textcount.setText(ServiceGlobals.count+"");
									}
								}
							}
						}
						else
						{
							// Selecting adds 1 for the service itself, and the row also expands so
							// its add-ons can be picked.
							listOfData.get(position).isSelect=true;
							listOfData.get(position).isShow=true;
							ServiceGlobals.count++;
							if(ServiceGlobals.count==0)
							{
								ScrollService.textcount.setVisibility(View.INVISIBLE);
							}
							else
							{
								ScrollService.textcount.setVisibility(View.VISIBLE);
								ScrollService.textcount.setText(ServiceGlobals.count+"");
							}

							// The saved entry records only id, name and the selected flag; staff
							// and add-ons are added to it later by other screens.
							DataUpdateBean bean=new DataUpdateBean();
							bean.ID=listOfData.get(position).serviceIid;
							bean.NAME=listOfData.get(position).serviceCdescript;
							bean.isSelect=true;
							ServiceGlobals.savedList.add(bean);
						}

					}
					else
					{
						listOfData.get(i).isShow=false;
					}
				}

				// Rebinds every row, so the new tick and expand state show at once.
				notifyDataSetChanged();
			}
		});
    	return vi;
	}	
}
