package com.zenlelix.hdvideoplayer.hdhotplayer;

import android.content.Context;

/**
 * The ad ids that the splash gets from the ad-config API, kept in their own preferences file.
 */
public class AppPreferences {

    /**
     * All ad ids share this one file, apart from the default preferences.
     */
    private static final String file_name = "AppPreferences";

    public static String getString(Context context, String key, String defaultValue) {
        return context.getSharedPreferences(file_name, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void setString(Context context, String key, String value) {
        // commit() writes synchronously, so a read right after sees the value. It also blocks the
        // calling thread until the write is done.
        context.getSharedPreferences(file_name, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }
}
