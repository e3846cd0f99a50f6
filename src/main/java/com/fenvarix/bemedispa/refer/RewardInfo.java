/*
 * Displays the reward held in the static field obj, which must be assigned before this activity
 * starts or onCreate throws. The added date goes through Globals.formatDateStr with the two
 * patterns shown, while the expiry is shown as stored. The Spanned from Html.fromHtml is joined
 * into a String, so only its plain text reaches the TextView.
 */
package com.fenvarix.bemedispa.refer;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.constants.Globals;

public class RewardInfo extends Activity {

	static ReferObj obj;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.refer_cell_details);
		
		TextView vcode = (TextView)findViewById(R.id.voucher);
		vcode.setText("Code: "+obj.getVoucherCode());
		TextView vtitle = (TextView)findViewById(R.id.title);
		vtitle.setText("Title: "+obj.getRewardtitle());
		
		TextView vdesc = (TextView)findViewById(R.id.desc);
		
		String stringdto = obj.getDateAdded();
		stringdto = Globals.formatDateStr(stringdto, "MMM dd, yyyy hh:mm a", "MMM dd, yyyy");
		String stringdto1 = obj.getRewardexp();
		
		Spanned sp = Html.fromHtml(obj.getRewarddesc()+"\n\nReward Added Date: "+stringdto+
				"\n\nReward Expire Date: "+stringdto1);
		vdesc.setText("Description: "+sp);
		
	}
	
}
