package com.startapp.android.publish.adsCommon;

import android.content.Context;

/**
 * Stand-in for the StartApp SDK: full-screen ads. No ad network is here, so none is shown.
 */
public class StartAppAd {
    /**
     * Empty; the SDK shows an ad.
     */
    public static void showAd(Context context) {
    }
}
