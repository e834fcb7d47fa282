/*
 * Hands out one shared helper, made lazily under a lock, whose newRequest builds a fresh Google
 * Mobile Ads request with no options on each call.
 */
package com.zenlelix.hdvideoplayer.hdhotplayer;

import com.google.android.gms.ads.AdRequest;

/**
 * Builds the request that the banners load.
 */
public class AdRequestHelper {

    private static AdRequestHelper instance;

    public static synchronized AdRequestHelper getInstance() {
        if (instance == null) {
            instance = new AdRequestHelper();
        }
        return instance;
    }

    public AdRequest newRequest() {
        return new AdRequest.Builder().build();
    }
}
