package com.talnerix.flavorstheme.network;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit service on the server that MainApplication names at start. Its callbacks run on the
 * main thread, as Retrofit's own are on a device.
 */
public class ApiClient {

    private static ApiClient instance;
    private final ApiService service;

    private ApiClient(String baseUrl) {
        service = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public static void init(String baseUrl) {
        instance = new ApiClient(baseUrl);
    }

    public static ApiClient getInstance() {
        return instance;
    }

    public ApiService getService() {
        return service;
    }
}
