package com.zenlelix.hdvideoplayer.hdhotplayer;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client of the ad-config API. Its address is a setting: the system property
 * "adconfig.url", or this machine when that is not set.
 */
public class ApiClient {

    /**
     * Read once, when the class loads. Assigning it later affects only clients built after that.
     */
    public static String BASE_URL = System.getProperty("adconfig.url", "http://localhost:8080/");

    /**
     * Builds a new client on each call; nothing is cached.
     */
    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                // Answers are handed to the main thread, as Retrofit does on a device.
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable runnable) {
                        // Every answer is posted to the main looper, so callbacks can touch views.
                        new Handler(Looper.getMainLooper()).post(runnable);
                    }
                })
                .build();
    }
}
