/*
 * Declares the HTTP calls the app makes to its salon backend, for use with Retrofit. Each method
 * only builds a Call; nothing is sent until the caller executes or enqueues it, and a Call runs
 * once, so retries need a clone. Almost every method takes the full endpoint as its first @Url
 * argument, which replaces the base URL for that request. The one upload method has a fixed path
 * instead. Each call sends its data in one of four ways: as form fields, as a Gson JsonObject
 * body, as multipart parts, or, for GET requests, with only the URL. Responses are mapped to model
 * classes, except the terms request, which returns a raw JsonObject for the caller to read.
 */
package com.fenvarix.bemedispa.retrofit;

import com.google.gson.JsonObject;
import com.fenvarix.bemedispa.models.GetUploadBeforeAfterImagesResponseModel;
import com.fenvarix.bemedispa.models.get_client_reward_points_response.GetClientRewardPointsResponseModel;
import com.fenvarix.bemedispa.models.get_giftcard_balance_response.GetGiftCardBalanceResponseModel;
import com.fenvarix.bemedispa.models.get_loyalty_points.GetLoyaltyPointsResponseModel;
import com.fenvarix.bemedispa.models.get_menu_and_submenu_response.GetMenuAndSubMenuResponseModel;
import com.fenvarix.bemedispa.models.get_mirror_pro_plan_score_response.GetMirrorProPlanScoreResponseModel;
import com.fenvarix.bemedispa.models.get_sub_menu_questions_response.GetSubMenuQuestionsResponseModel;
import com.fenvarix.bemedispa.models.get_treatments_response.GetTreatmentsResponseModel;
import com.fenvarix.bemedispa.models.getbeforeafterresponse.GetBeforeAfterImagesResponseModel;
import com.fenvarix.bemedispa.models.getretailhistoryresponse.GetRetailHistoryResponseModel;
import com.fenvarix.bemedispa.models.getwishlistresponse.GetWishListResponseModel;
import com.fenvarix.bemedispa.models.likedislikestaffimageresponse.LikeDisLikeStaffImageResponseModel;
import com.fenvarix.bemedispa.models.request_appointment.RequestAppointmentResponseModel;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

/**
 * Form fields are sent as text, so ids and dates must already be strings, and a null field is left
 * out of the body rather than sent empty. The two getBeforeAfterImages overloads post to the same
 * caller-supplied URL, which arrives in the parameter named json; one adds salon_id and the other
 * does not. saveBeforeAfterImages starts its path with a slash, so Retrofit resolves it from the
 * host root and drops any path on the base URL. Its two image parts take their form names from the
 * MultipartBody.Part objects passed in, while the three RequestBody parts are named by their
 * annotations.
 */
public interface ApiRequest {

    // request appointment service call
    @FormUrlEncoded
    @POST
    Call<RequestAppointmentResponseModel> sendAppointmentRequest(@Url String url, @Field("action") String action, @Field("appdate") String appdate
            , @Field("time_of_day") String time_of_day, @Field("appointment_id") String appointment_id
            , @Field("email") String email, @Field("info") String info, @Field("name") String name
            , @Field("phone") String phone, @Field("service") String service, @Field("udid") String udid
            , @Field("user_device_type") String user_device_type, @Field("date_of_birth") String date_of_birth
            , @Field("mailing_address") String mailing_address, @Field("city") String city
            , @Field("zip") String zip, @Field("state") String state
            , @Field("service_providers") String service_providers, @Field("image") String image);

    // Beauty101 Salon Blog fetch service call
    @GET
    Call<GetMenuAndSubMenuResponseModel> getBeauty101SalonBlog(@Url String url);

    // get MirrorPro Plan score service call
    @FormUrlEncoded
    @POST
    Call<GetMirrorProPlanScoreResponseModel> getMirrorProPlanRings(@Url String url, @Field("client_id") String client_id
            , @Field("salon_id") String salon_id);

    // Get client reward points service call
    @FormUrlEncoded
    @POST
    Call<GetClientRewardPointsResponseModel> getClientRewardPoints(@Url String url, @Field("client_id") String client_id,
                                                                   @Field("salon_id") String salon_id, @Field("slc_id") String slc_id);

    // Get Loyalty points list service call
    @FormUrlEncoded
    @POST
    Call<GetLoyaltyPointsResponseModel> getLoyaltyPointsList(@Url String url, @Field("client_id") String client_id
            , @Field("salon_id") String salon_id);

    // Get client GiftCard Balance service call
    @FormUrlEncoded
    @POST
    Call<GetGiftCardBalanceResponseModel> getClientGiftCardBalance(@Url String url, @Field("client_id") String client_id);

    // Get retail purchase history list service call
    @FormUrlEncoded
    @POST
    Call<GetRetailHistoryResponseModel> getRetailHistoryList(@Url String url, @Field("client_id") String client_id
            , @Field("salon_id") String salon_id);

    // get Wish list service call
    @FormUrlEncoded
    @POST
    Call<GetWishListResponseModel> getWishList(@Url String url, @Field("client_id") String client_id);

    // get Menu and submenu service call
    @GET
    Call<GetMenuAndSubMenuResponseModel> getMenuAndSubMenusList(@Url String url);

    // get treatments list service call
    @POST
    Call<GetTreatmentsResponseModel> getTreatmentsListList(@Url String url, @Body JsonObject treatmentsJson);

    // get sub menu questions list service call
    @POST
    Call<GetSubMenuQuestionsResponseModel> getSubMenuQuestionsList(@Url String url, @Body JsonObject subMenuJson);

    //get terms and condition request
    @GET
    Call<JsonObject> getTermsAndConditionsRequest(@Url String url);

    // get before after images service call
    @FormUrlEncoded
    @POST
    Call<GetBeforeAfterImagesResponseModel> getBeforeAfterImages(@Url String json, @Field("client_id") String client_id);

    // get before after images service call with salon id
    @FormUrlEncoded
    @POST
    Call<GetBeforeAfterImagesResponseModel> getBeforeAfterImages(@Url String json, @Field("client_id") String client_id
    , @Field("salon_id") String salon_id);

    // like/dislike staff images service call
    @FormUrlEncoded
    @POST
    Call<LikeDisLikeStaffImageResponseModel> likeDisLikeStaffImage(@Url String url,@Field("client_id") String client_id
            ,@Field("image_id") String image_id);

    // save client before and after images service call
    @Multipart
    @POST("/wsstaff_new/ClientBeforeAfterImages")
    Call<GetUploadBeforeAfterImagesResponseModel> saveBeforeAfterImages(@Part MultipartBody.Part before_image,
                                                                        @Part MultipartBody.Part after_image,
                                                                        @Part("salon_id") RequestBody salon_id,
                                                                        @Part("client_id") RequestBody client_id,
                                                                        @Part("type") RequestBody type);
}
