package com.fenvarix.bemedispa.retrofit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit clients for ApiRequest. Most calls pass a full @Url; the relative ones (the
 * before/after upload) go to the salon platform's host.
 */
public class RetrofitRequest {

    private static final String BASE_URL = "https://secure.salonplatform.example/";
    private static final String AMAZON_AWS_BASE_URL = "https://retail-reports.example/";

    private static Retrofit retrofit;
    private static Retrofit amazonAWSRetrofit;

    public static Retrofit getRetrofitInstance() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /** The client of the reports services (retail history, points). */
    public static Retrofit getAmazonAWSRetrofitInstance() {
        if (amazonAWSRetrofit == null) {
            amazonAWSRetrofit = new Retrofit.Builder()
                    .baseUrl(AMAZON_AWS_BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return amazonAWSRetrofit;
    }
}
