package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads: what a banner reports.
 */
public abstract class AdListener {
    public void onAdOpened() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
