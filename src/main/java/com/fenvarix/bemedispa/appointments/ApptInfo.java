/*
 * Shows one appointment request read from the static apptObj, which must be set before the screen
 * starts. onCreate formats the fields into one text block, adding the optional lines only when
 * they hold text. When an image name is present, it shows that image from the Globals.IMAGE_UPLOAD
 * path.
 */
package com.fenvarix.bemedispa.appointments;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.header.Header;

/**
 * Details of an appointment request that is no longer pending (confirmed, cancelled, recommended,
 * responded), opened from AppointmentList, which sets apptObj first and reloads on return.
 */
public class ApptInfo extends Activity {

	/**
	 * Read only in onCreate, so the screen shows whatever was last assigned here.
	 */
	public static ApptObj apptObj;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appt_info);

		Header header = (Header) findViewById(R.id.header);
		header.setActivityAndTitle(this, "APPT INFO");

		TextView details = (TextView) findViewById(R.id.appt_details);
		ImageView image = (ImageView) findViewById(R.id.appt_image);

		// Services are stored with '#' / '~' separators, shown one per line as in AppointmentList.
		String services = apptObj.getService().replaceAll("(#)\\1{1,}", "$1").replace("#", ";").replace("~", ";").replace(";", "\n");

		StringBuilder sb = new StringBuilder();
		sb.append("Status : " + apptObj.getStatus());
		sb.append("\n\nName : " + apptObj.getName());
		sb.append("\n\nEmail : " + apptObj.getEmail());
		sb.append("\n\nPhone : " + apptObj.getPhone());
		sb.append("\n\nService(s) :\n" + services);
		sb.append("\n\nService Provider(s) : " + apptObj.getServiceProviders());
		sb.append("\n\nAppointment Date : " + apptObj.getApptDate());
		// TextUtils.isEmpty treats null as empty, so an unset optional field adds no line.
		if (!TextUtils.isEmpty(apptObj.getOriginalAppointmentDate()))
			sb.append("\n\nOriginal Appointment Date : " + apptObj.getOriginalAppointmentDate());
		sb.append("\n\nAdditional Info : " + apptObj.getAddlInfo());
		if (!TextUtils.isEmpty(apptObj.recommendations))
			sb.append("\n\nRecommendations : " + apptObj.recommendations);
		if (!TextUtils.isEmpty(apptObj.recommendationNotes))
			sb.append("\n\nNotes : " + apptObj.recommendationNotes);
		if (!TextUtils.isEmpty(apptObj.response))
			sb.append("\n\nResponse : " + apptObj.response);
		details.setText(sb.toString());

		// The image view is hidden when no image name is set, so it takes no space.
		if (!TextUtils.isEmpty(apptObj.getImage())) {
			image.setVisibility(View.VISIBLE);
			// The stored value is appended to the upload base path to form the address Picasso
			// loads.
			Picasso.get().load(Globals.IMAGE_UPLOAD + apptObj.getImage()).placeholder(R.drawable.loading_icon).into(image);
		} else {
			image.setVisibility(View.GONE);
		}
	}
}
