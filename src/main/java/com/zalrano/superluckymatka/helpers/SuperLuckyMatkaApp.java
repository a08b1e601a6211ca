/*
 * Keeps the application instance and one lazily built Retrofit service for all screens.
 * getApiService needs onCreate to have run first, since it reads the token from preferences
 * through app.
 */
package com.zalrano.superluckymatka.helpers;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import data.ApiService;
import data.SessionManager;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The application. It builds the API client, which sends the stored api_token with every call.
 * The token is read when the client is built, so login and logout set the client to null.
 */
public class SuperLuckyMatkaApp extends Application {
    public static SuperLuckyMatkaApp app;
    public static Retrofit apiClient;
    public static ApiService instance;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
    }

    public static ApiService getApiService() {
        // If either field is null the client is rebuilt, which also rereads the token and the base
        // URL property.
        if (apiClient == null || instance == null) {
            final String token = SessionManager.getApiToken(app);
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
                Request.Builder request = chain.request().newBuilder();
                // With an empty token, as before login, requests go out with no Authorization
                // header.
                if (token.length() != 0) {
                    request.header("Authorization", "Bearer " + token);
                }
                return chain.proceed(request.build());
            }).build();
            // Callbacks are posted to the main looper, so reply handlers may update views; the
            // Gson converter produces the JsonObject and JsonArray replies.
            apiClient = new Retrofit.Builder()
                    // The API server: the system property "api.base.url", or this machine.
                    .baseUrl(System.getProperty("api.base.url", "http://localhost:8080/"))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
            instance = apiClient.create(ApiService.class);
        }
        return instance;
    }
}
