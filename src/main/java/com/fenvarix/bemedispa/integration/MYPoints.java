/*
 * Shows the saved client name at once, opens a progress dialog and enqueues a Retrofit call with
 * the saved client_id, the salon id and the saved slc_id. Retrofit calls back on onResponse or
 * onFailure. Both close the dialog first, then show either the balance or an alert.
 */
package com.fenvarix.bemedispa.integration;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.customviews.CustomProgressDialog;
import com.fenvarix.bemedispa.header.Header;
import com.fenvarix.bemedispa.models.get_client_reward_points_response.GetClientRewardPointsResponseModel;
import com.fenvarix.bemedispa.retrofit.ApiRequest;
import com.fenvarix.bemedispa.retrofit.RetrofitRequest;
import com.fenvarix.utilslib.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The logged-in client's reward points balance (client_reward_points, as on the rewards screen),
 * used when the salon's "loyalty_points" setting is on.
 */
public class MYPoints extends Activity {

	TextView pointsTv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_points);

		Header header = (Header) findViewById(R.id.header);
		header.setActivityAndTitle(this, "MY POINTS");
		((TextView) findViewById(R.id.name)).setText(Globals.loadPreferences(this, "reviewName"));
		pointsTv = (TextView) findViewById(R.id.pointsTv);

		final CustomProgressDialog progressDialog = new CustomProgressDialog(this);
		progressDialog.setMessage("Loading...");
		progressDialog.show();

		ApiRequest apiRequest = RetrofitRequest.getAmazonAWSRetrofitInstance().create(ApiRequest.class);
		Call<GetClientRewardPointsResponseModel> call = apiRequest.getClientRewardPoints(
				"https://secure.rewards-host.example/wswallet/client_reward_points/",
				Globals.loadPreferences(this, "client_id"),
				Globals.getSalonId(),
				Globals.loadPreferences(this, "slc_id"));
		call.enqueue(new Callback<GetClientRewardPointsResponseModel>() {
			@Override
			public void onResponse(Call<GetClientRewardPointsResponseModel> call, Response<GetClientRewardPointsResponseModel> response) {
				if (progressDialog.isShowing()) {
					progressDialog.cancel();
				}
				// Retrofit leaves the body null for non-success HTTP codes, so those replies end
				// here rather than in onFailure.
				if (response == null || response.body() == null) {
					Utils.showIosAlert(MYPoints.this, "MY POINTS", "Something went wrong. Please try again later");
					return;
				}
				// A false status shows the server's own message instead of a balance.
				if (!response.body().getStatus()) {
					Utils.showIosAlert(MYPoints.this, "MY POINTS", response.body().getMessage());
					return;
				}
				try {
					// The balance arrives as a string that may carry a fraction. It is parsed and
					// cut to a whole number, so "125.75" shows as "125 Points". A value that does
					// not parse, including null, goes to the catch.
					pointsTv.setText(String.valueOf((int) Double.parseDouble(response.body().getClientRewardPoints())) + " Points");
				} catch (Exception e) {
					// A non-numeric value is shown as it came, without the " Points" suffix.
					pointsTv.setText(response.body().getClientRewardPoints());
				}
			}

			@Override
			public void onFailure(Call<GetClientRewardPointsResponseModel> call, Throwable t) {
				if (progressDialog.isShowing()) {
					progressDialog.cancel();
				}
				Utils.showIosAlert(MYPoints.this, "MY POINTS", "Something went wrong. Please try again later");
			}
		});
	}
}
