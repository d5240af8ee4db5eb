package com.talnerix.flavorstheme.network;

import e.b_2;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit service on the server that MainApplication names at start.
 */
public class ApiClient {

    private static ApiClient instance;
    private final ApiService service;

    private ApiClient(String baseUrl) {
        service = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(new b_2.Factory())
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
