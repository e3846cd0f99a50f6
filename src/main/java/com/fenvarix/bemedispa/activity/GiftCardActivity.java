/*
 * Fetches the balance for the client id saved in preferences and writes it into the amount text
 * view of the bound layout. The request runs asynchronously through the shared Retrofit instance
 * while a progress dialog is up. Each outcome closes the dialog first, then shows either the
 * balance, the server's message or a generic error alert.
 */
package com.fenvarix.bemedispa.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.constants.Keys;
import com.fenvarix.bemedispa.customviews.CustomProgressDialog;
import com.fenvarix.bemedispa.databinding.ActivityGiftCardBinding;
import com.fenvarix.bemedispa.models.get_giftcard_balance_response.GetGiftCardBalanceResponseModel;
import com.fenvarix.bemedispa.retrofit.ApiRequest;
import com.fenvarix.bemedispa.retrofit.RetrofitRequest;
import com.fenvarix.utilslib.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The logged-in client's gift card balance.
 */
public class GiftCardActivity extends AppCompatActivity {

    /** The client's gift card balance, beside client_reward_points in the wallet services. */
    static final String GIFT_CARD_BALANCE_URL = "https://secure.rewards-host.example/wswallet/client_giftcard_balance/";

    private ActivityGiftCardBinding giftCardBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        giftCardBinding = DataBindingUtil.setContentView(this, R.layout.activity_gift_card);
        giftCardBinding.header.setActivityAndTitle(this, "GIFT CARD");
        // The static flag is reset each time this screen opens, so a value set before opening does
        // not persist past it.
        Keys.IS_GIFT_CARD_BALANCE_CLICKED = false;
        giftCardBinding.giftCardBalanceTitle.setText("Your gift card balance");

        final CustomProgressDialog progressDialog = new CustomProgressDialog(this);
        progressDialog.setMessage("Loading...");
        // The dialog is shown before the call is queued, so it covers the whole wait; both
        // callbacks cancel it.
        progressDialog.show();

        ApiRequest apiRequest = RetrofitRequest.getRetrofitInstance().create(ApiRequest.class);
        Call<GetGiftCardBalanceResponseModel> call = apiRequest.getClientGiftCardBalance(GIFT_CARD_BALANCE_URL,
                Globals.loadPreferences(this, "client_id"));
        call.enqueue(new Callback<GetGiftCardBalanceResponseModel>() {
            @Override
            public void onResponse(Call<GetGiftCardBalanceResponseModel> call, Response<GetGiftCardBalanceResponseModel> response) {
                if (progressDialog.isShowing()) {
                    progressDialog.cancel();
                }
                // A null body covers any reply Retrofit could not turn into the model. A non-2xx
                // response, for example, carries its body in errorBody instead.
                if (response == null || response.body() == null) {
                    Utils.showIosAlert(GiftCardActivity.this, "GIFT CARD", "Something went wrong. Please try again later");
                    return;
                }
                // A status of false means the server answered but refused. Its own message is
                // shown, and the amount text is left untouched.
                if (!response.body().getStatus()) {
                    Utils.showIosAlert(GiftCardActivity.this, "GIFT CARD", response.body().getMessage());
                    return;
                }
                // The balance is shown exactly as the server formatted it; no currency or number
                // handling happens here.
                giftCardBinding.giftCardBalanceAmountTv.setText(response.body().getGiftCardBalance());
            }

            @Override
            public void onFailure(Call<GetGiftCardBalanceResponseModel> call, Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.cancel();
                }
                Utils.showIosAlert(GiftCardActivity.this, "GIFT CARD", "Something went wrong. Please try again later");
            }
        });
    }
}
