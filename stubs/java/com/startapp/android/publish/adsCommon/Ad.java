package com.startapp.android.publish.adsCommon;

/**
 * Stand-in for the StartApp SDK (not rebuilt here): an ad.
 */
public abstract class Ad {
}
