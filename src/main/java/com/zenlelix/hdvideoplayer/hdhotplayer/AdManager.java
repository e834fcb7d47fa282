/*
 * Keeps one shared interstitial and runs a caller's callback after that ad is dismissed, or at
 * once when none is ready, and it also reports connectivity. A display shows something only after
 * loadInterstitialAds has run. Between show and dismissal the callback waits in a field until the
 * listener's dismissal reads it.
 */
package com.zenlelix.hdvideoplayer.hdhotplayer;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import unnamed.NetworkChecker;

/**
 * Loads the interstitial that is shown before a folder opens, and answers whether the device is
 * online.
 */
public class AdManager {

    /**
     * Made on the first getInstance call; the lock stops two threads from each making one.
     */
    private static AdManager instance;
    private InterstitialAd interstitialAd;
    private AdCallback adCallback;

    /**
     * Runs once the interstitial is dismissed, or at once when none is loaded.
     */
    public interface AdCallback {
        void callbackCall();
    }

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public static boolean isInternetOn(Context context) {
        return new NetworkChecker(context).isConnectingToInternet();
    }

    /**
     * Loads one interstitial with the placement id that the splash cached.
     */
    public void loadInterstitialAds(Context context) {
        // Each call replaces the ad, dropping any earlier one that was never shown.
        interstitialAd = new InterstitialAd(context, AppPreferences.getString(context, "facebk_ad_intersititial2", ""));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Cleared before calling, so one dismissal runs the callback once, and a callback
                // that starts another display keeps the one it set.
                AdCallback callback = adCallback;
                adCallback = null;
                if (callback != null) {
                    callback.callbackCall();
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        interstitialAd.loadAd();
    }

    public void displayInterstitial(Context context, AdCallback callback) {
        // The ad is null before any load and not loaded while loading; in both cases the callback
        // runs at once on the caller's thread.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            adCallback = callback;
            interstitialAd.show();
        } else {
            callback.callbackCall();
        }
    }
}
