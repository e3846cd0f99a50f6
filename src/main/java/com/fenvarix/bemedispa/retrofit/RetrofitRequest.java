/*
 * Lazily creates two shared Retrofit instances, one per base URL, each with a Gson converter and a
 * callback executor that runs on the main thread. Each instance is built on the first call of its
 * getter and returned every time after that.
 */
package com.fenvarix.bemedispa.retrofit;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit clients for ApiRequest. Most calls pass a full @Url; the relative ones (the
 * before/after upload) go to the salon platform's host.
 */
public class RetrofitRequest {

    private static final String BASE_URL = "https://secure.salonplatform.example/";
    /**
     * The reports host; only getAmazonAWSRetrofitInstance uses it.
     */
    private static final String AMAZON_AWS_BASE_URL = "https://retail-reports.example/";

    /** Callbacks run on the main thread, as Retrofit's Android platform does on a phone. */
    private static final Executor MAIN_THREAD = new Executor() {
        @Override
        public void execute(Runnable command) {
            // Each command is posted to a new Handler on the main looper, so enqueue callbacks
            // never run on the network thread; synchronous execute() calls are not affected.
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    private static Retrofit retrofit;
    private static Retrofit amazonAWSRetrofit;

    public static Retrofit getRetrofitInstance() {
        // Null means not yet built. After the first call, every caller shares the same instance
        // along with its converter and executor.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(MAIN_THREAD)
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
                    .callbackExecutor(MAIN_THREAD)
                    .build();
        }
        return amazonAWSRetrofit;
    }
}
