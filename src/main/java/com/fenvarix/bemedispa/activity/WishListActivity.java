/*
 * Shows the signed-in client's liked wishlist images in a two-column grid and lets the client like
 * or unlike them. Each time the screen resumes it checks the "slc_id" preference. Without it, a
 * dialog offers login and sets Keys.IS_WISH_LIST_CLICKED, the flag WallScreenActivity tests to
 * route back to this screen. With it, init fetches the list through Retrofit, using the
 * salon-specific URL and the stored "client_id", and rebuilds the adapter. A like or unlike tap
 * from the adapter posts to one of two endpoints and then reloads the whole list.
 */
package com.fenvarix.bemedispa.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.adapters.WishListRecyclerAdapter;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.constants.Keys;
import com.fenvarix.bemedispa.customviews.CustomProgressDialog;
import com.fenvarix.bemedispa.databinding.ActivityWishListBinding;
import com.fenvarix.bemedispa.integration.BookLogin;
import com.fenvarix.bemedispa.models.getwishlistresponse.Datum;
import com.fenvarix.bemedispa.models.getwishlistresponse.GetWishListResponseModel;
import com.fenvarix.bemedispa.models.likedislikestaffimageresponse.LikeDisLikeStaffImageResponseModel;
import com.fenvarix.bemedispa.retrofit.ApiRequest;
import com.fenvarix.bemedispa.retrofit.RetrofitRequest;
import com.fenvarix.utilslib.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WishListActivity extends BaseActivity implements WishListRecyclerAdapter.LikeDisLikeClickLitener {

    private ActivityWishListBinding activityWishListBinding;
    private CustomProgressDialog progressDialog;
    private WishListRecyclerAdapter adapter;
    /**
     * Holds this activity and is passed to each new adapter, so grid taps come back to
     * likeOrDisLikeClicked.
     */
    private WishListRecyclerAdapter.LikeDisLikeClickLitener likeDisLikeClickLitener;
    private String url;
    private List<Datum> wishList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityWishListBinding = (ActivityWishListBinding) putContentView(R.layout.activity_wish_list);
        activityWishListBinding.titleWishListTv.setTypeface(activityWishListBinding.titleWishListTv.getTypeface(), Typeface.BOLD);
        likeDisLikeClickLitener = this;
        // Cleared on arrival, so later WallScreenActivity routing does not send the user here
        // again.
        Keys.IS_WISH_LIST_CLICKED = false;
        // Built once from Globals.SALON_ID when the activity is created; each reload reuses it.
        url =
                "https://secure.spa-backend.example/wsstaff_new/listClientLikedWishlistImages/" + Globals.SALON_ID;
        Log.i("++++++", "WishList-onCreate: ----> " + url);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (TextUtils.isEmpty(Globals.loadPreferences(this, "slc_id"))) {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
            builder.setMessage("Please login to view this section.");
            builder.setTitle("Wish List");
            // Being cancelable, the back key closes only the dialog and leaves an empty screen
            // open.
            builder.setCancelable(true);

            builder.setPositiveButton("Ok",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            // Set before opening login so the routing after login can return to
                            // this screen.
                            Keys.IS_WISH_LIST_CLICKED = true;
                            startActivity(new Intent(WishListActivity.this, BookLogin.class));
                        }
                    });

            builder.setNegativeButton("Cancel",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            // Cancel closes the screen.
                            finish();
                        }
                    });
            android.app.AlertDialog alert11 = builder.create();
            alert11.show();
        } else {
            init();
        }
    }

    private void init() {
        loadWishList();
        // Retrofit delivers the callback on the main thread after this method returns, so the
        // layout manager is in place before the adapter is set.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false);
        activityWishListBinding.recyclerView.setLayoutManager(gridLayoutManager);
    }

    private void loadWishList() {
        // A new dialog replaces the field on every load, including the reload after each like or
        // unlike.
        progressDialog = new CustomProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        ApiRequest apiRequest = RetrofitRequest.getRetrofitInstance().create(ApiRequest.class);
        Call<GetWishListResponseModel> getWishListResponseModelCall = apiRequest.getWishList(url, Globals.loadPreferences(this, "client_id"));
        try {
            getWishListResponseModelCall.enqueue(new Callback<GetWishListResponseModel>() {
                @Override
                public void onResponse(Call<GetWishListResponseModel> call, Response<GetWishListResponseModel> response) {
                    try {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.cancel();
                        }
                        // Cleared before the body is checked. If the status is false, the grid is
                        // rebuilt from this empty list and the server message is shown.
                        wishList.clear();
                        if (response != null && response.body() != null) {
                            if (response.body().getStatus()) {
                                GetWishListResponseModel getWishListResponseModel = response.body();
                                // Replaces the list reference with the server's data instead of
                                // copying into it.
                                wishList = getWishListResponseModel.getData();
                            } else {
                                Utils.showIosAlert(WishListActivity.this, "WISHLIST", response.body().getMessage());
                            }
                            adapter = new WishListRecyclerAdapter(wishList, WishListActivity.this, likeDisLikeClickLitener);
                            activityWishListBinding.recyclerView.setAdapter(adapter);
                        } else {
                            Utils.showIosAlert(WishListActivity.this, "WISHLIST", "Something went wrong. Please try again later");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Utils.showIosAlert(WishListActivity.this, "WISHLIST", "Something went wrong. Please try again later");
                    }
                }

                @Override
                public void onFailure(Call<GetWishListResponseModel> call, Throwable t) {
                    if (progressDialog != null) {
                        if (progressDialog.isShowing()) {
                            progressDialog.cancel();
                        }
                    }
                    Utils.showIosAlert(WishListActivity.this, "WISHLIST", "Something went wrong. Please try again later");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void likeOrDisLikeClicked(Datum datum, boolean isLiked) {
        likedOrDisLikedBeforeAfterImageAPI(datum, isLiked);
    }

    /**
     * Uses a local dialog, separate from the loading dialog, so a reload afterwards cannot cancel
     * the wrong one.
     */
    private void likedOrDisLikedBeforeAfterImageAPI(Datum datum, boolean isLiked) {
        CustomProgressDialog customProgressDialog = new CustomProgressDialog(this);
        customProgressDialog.setMessage("Please wait...");
        customProgressDialog.show();
        ApiRequest apiRequest = RetrofitRequest.getRetrofitInstance().create(ApiRequest.class);
        String likeUrl = "https://secure.spa-backend.example/wsstaff_new/addStaffImageLikedWishlistByClient/" + Globals.getSalonId();
        String dislikeUrl = "https://secure.spa-backend.example/wsstaff_new/deleteDislikeClientLikedWishlistImage/" + Globals.getSalonId();
        // The adapter's flag picks the endpoint: isLiked true posts to the add URL, false to the
        // delete URL. The client id and the image id go with either request.
        Call<LikeDisLikeStaffImageResponseModel> likeDisLikeStaffImageResponseModelCall = apiRequest.likeDisLikeStaffImage(!isLiked ? dislikeUrl : likeUrl, Globals.loadPreferences(this, "client_id"), datum.getImageId());
        try {
            likeDisLikeStaffImageResponseModelCall.enqueue(new Callback<LikeDisLikeStaffImageResponseModel>() {
                @Override
                public void onResponse(Call<LikeDisLikeStaffImageResponseModel> call, Response<LikeDisLikeStaffImageResponseModel> response) {
                    try {
                        if (customProgressDialog.isShowing()) {
                            customProgressDialog.cancel();
                        }
                        if (response != null && response.body() != null) {
                            LikeDisLikeStaffImageResponseModel likeDisLikeStaffImageResponseModel = response.body();
                            Toast.makeText(getApplicationContext(), likeDisLikeStaffImageResponseModel.getMsg(), Toast.LENGTH_SHORT).show();
                            // Any response with a body counts as done: its message is toasted and
                            // the whole list is fetched again.
                            loadWishList();
                        } else {
                            // Reached when the HTTP call returned no body; response.message() is
                            // the HTTP status text.
                            Utils.showIosAlert(WishListActivity.this, "WISHLIST", response.message());
                        }
                    } catch (Exception e) {
                        Utils.showIosAlert(WishListActivity.this, "WISHLIST", "Something went wrong. Please try again later");
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<LikeDisLikeStaffImageResponseModel> call, Throwable t) {
                    if (customProgressDialog.isShowing()) {
                        customProgressDialog.cancel();
                    }
                    Utils.showIosAlert(WishListActivity.this, "WISHLIST", "Something went wrong. Please try again later");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
