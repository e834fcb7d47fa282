package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads (not rebuilt here): a request for an ad.
 */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
