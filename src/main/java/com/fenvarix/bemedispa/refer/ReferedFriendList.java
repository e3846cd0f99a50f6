/*
 * Shows the records in the static rObj list as a ListView under a "Referrals" header, one text row
 * per record. The activity only wires up the adapter, so other code must fill rObj. Because the
 * adapter reads rObj directly, later changes only appear after notifyDataSetChanged is called on
 * rAdapter.
 */
package com.fenvarix.bemedispa.refer;

import android.app.Activity;
import android.content.Context;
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

public class ReferedFriendList extends Activity {

	Context ct;
	ListView referedList;
	/**
	 * This list is static, so every instance shares it and it outlives the activity.
	 */
	public static ArrayList<ReferObj> rObj = new ArrayList<ReferObj>();
	ReferedListAdapter rAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.referedfriend_list);
		ct = this;
		
		Header header = (Header) findViewById(R.id.header);
		header.setActivityAndTitle(this, "Referrals");
		referedList = (ListView) findViewById(R.id.referedlist);
		rAdapter = new ReferedListAdapter(ct);
		referedList.setAdapter(rAdapter);
		
	}
	class ReferedListAdapter extends BaseAdapter
	{
		Context ctx;
		LayoutInflater li;	
		TextView txt;
		
		public ReferedListAdapter(Context ctx) {
			this.ctx = ctx;
			this.li = (LayoutInflater) this.ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
	
		@Override
		public int getCount() {
		
			return rObj.size();
		}
	
		@Override
		public Object getItem(int position) {
			
			// Returns the Integer position rather than the ReferObj, so callers that need the
			// record must index rObj themselves.
			return position;
		}
	
		@Override
		public long getItemId(int position) {
			
			return position;
		}
	
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
		
			// A new row is inflated on every call, and convertView is never reused.
			View lay = this.li.inflate(R.layout.refered_friendlist_item, null);
			txt = (TextView) lay.findViewById(R.id.refered_itemname);
			String red_txt = "No";
			
			// For example, a redeem value of "TRUE" gives "Yes", while "false" or "0" gives "No";
			// a null value throws.
			if (rObj.get(position).getRedeem().equalsIgnoreCase("true")) {
				red_txt = "Yes";
			} else {
				red_txt = "No";
			}
			
			String src = rObj.get(position).getSource();
			if (src.equalsIgnoreCase("mail")) {
				src = "email";
			}
			String txt_ref = "Name : " +rObj.get(position).getRefered_name()
							+ "\nEmail : " +rObj.get(position).getRefered_email()
							+ "\nRedeemed status: " +red_txt
							+ "\nAdded on : " +rObj.get(position).getAddedon()
							+ "\nRedeemed Source : " +src;
				                        
		   txt.setText(txt_ref);
			return lay;
		}
		
	}

}
