package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK: why an ad did not load. No ad network is here,
 * so every load ends in NO_FILL.
 */
public class AdError {
    public static final AdError NO_FILL = new AdError();
}
