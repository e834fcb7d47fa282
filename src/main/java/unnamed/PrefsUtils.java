/*
 * Static helpers that read and write single values in two SharedPreferences stores: most methods
 * use the private file named ConnectPreferences with a key passed by the caller, while the
 * setPaths, setVideoData, setAlbumData, setExtention and setBitmap pairs use the default
 * preferences under fixed keys. Every write goes through commit(), which saves before returning,
 * so each call blocks the calling thread. The int savers all do the same putInt, so they share one
 * key space and differ only in the default their matching getter returns when a key is absent.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

public class PrefsUtils {
    /**
     * Logs the key and value at error level before writing; the other logged savers repeat this,
     * so these values appear in logcat.
     */
    public static void saveView(Context context, String str, int i) {
        Log.e("Utils_App_Compact", "Saving:" + str + ":" + i);
        // Mode 0 is Context.MODE_PRIVATE; commit() returns whether the write was saved, and that
        // result is not used.
        SharedPreferences.Editor edit = context.getSharedPreferences("ConnectPreferences", 0).edit();
        edit.putInt(str, i);
        edit.commit();
    }

    /**
     * Returns 1, not 0, when the key is missing, so a first run with no saveView call yet reads 1.
     * Reading a key that was stored as a String makes getInt throw ClassCastException.
     */
    public static int getView(Context context, String str) {
        Log.e("Utils_App_Compact", "Get:" + str);
        return context.getSharedPreferences("ConnectPreferences", 0).getInt(str, 1);
    }

    /**
     * Empty string when the key is absent, so callers cannot tell an unset key from one saved as
     * empty.
     */
    public static String getFromUserDefaults(Context context, String str) {
        Log.e("Utils_App_Compact", "Get:" + str);
        return context.getSharedPreferences("ConnectPreferences", 0).getString(str, "");
    }

    public static void saveToUserDefaults(Context context, String str, String str2) {
        SharedPreferences.Editor edit = context.getSharedPreferences("ConnectPreferences", 0).edit();
        edit.putString(str, str2);
        edit.commit();
    }

    /**
     * Same write as saveView; a key saved here can be read back by any int getter in this class,
     * each with its own default.
     */
    public static void saveSelectedIndex(Context context, String str, int i) {
        Log.e("Utils_App_Compact", "Saving:" + str + ":" + i);
        SharedPreferences.Editor edit = context.getSharedPreferences("ConnectPreferences", 0).edit();
        edit.putInt(str, i);
        edit.commit();
    }

    /**
     * Defaults to 0, while getView defaults to 1 for the same kind of key.
     */
    public static int getSelectedIndex(Context context, String str) {
        Log.e("Utils_App_Compact", "Get:" + str);
        return context.getSharedPreferences("ConnectPreferences", 0).getInt(str, 0);
    }

    public static void saveMultiSelectedIndex(Context context, String str, String str2) {
        Log.e("Utils_App_Compact", "Saving:" + str + ":" + str2);
        SharedPreferences.Editor edit = context.getSharedPreferences("ConnectPreferences", 0).edit();
        edit.putString(str, str2);
        edit.commit();
    }

    /**
     * When unset, returns the literal text 0:1:5, so a caller splitting it on the colon gets three
     * parts.
     */
    public static String getMultiSelectedIndex(Context context, String str) {
        Log.e("Utils_App_Compact", "Get:" + str);
        return context.getSharedPreferences("ConnectPreferences", 0).getString(str, "0:1:5");
    }

    public static void saveThumbnail(Context context, String str, int i) {
        Log.e("Utils_App_Compact", "Saving:" + str + ":" + i);
        SharedPreferences.Editor edit = context.getSharedPreferences("ConnectPreferences", 0).edit();
        edit.putInt(str, i);
        edit.commit();
    }

    public static int getThumbnail(Context context, String str) {
        Log.e("Utils_App_Compact", "Get:" + str);
        return context.getSharedPreferences("ConnectPreferences", 0).getInt(str, 0);
    }

    public static void saveLength(Context context, String str, int i) {
        Log.e("Utils_App_Compact", "Saving:" + str + ":" + i);
        SharedPreferences.Editor edit = context.getSharedPreferences("ConnectPreferences", 0).edit();
        edit.putInt(str, i);
        edit.commit();
    }

    public static int getLength(Context context, String str) {
        Log.e("Utils_App_Compact", "Get:" + str);
        return context.getSharedPreferences("ConnectPreferences", 0).getInt(str, 1);
    }

    public static void saveFileExtention(Context context, String str, int i) {
        Log.e("Utils_App_Compact", "Saving:" + str + ":" + i);
        SharedPreferences.Editor edit = context.getSharedPreferences("ConnectPreferences", 0).edit();
        edit.putInt(str, i);
        edit.commit();
    }

    /**
     * The absent-key defaults of the int getters differ: 30 here, 40 for getResolution, 50 for
     * getLocation, 5 for getSize, 1 for getView and getLength, and 0 for getSelectedIndex,
     * getThumbnail, getDuration and getInt; changing one changes what a first run sees.
     */
    public static int getFileExtention(Context context, String str) {
        Log.e("Utils_App_Compact", "Get:" + str);
        return context.getSharedPreferences("ConnectPreferences", 0).getInt(str, 30);
    }

    public static void saveResolution(Context context, String str, int i) {
        Log.e("Utils_App_Compact", "Saving:" + str + ":" + i);
        SharedPreferences.Editor edit = context.getSharedPreferences("ConnectPreferences", 0).edit();
        edit.putInt(str, i);
        edit.commit();
    }

    public static int getResolution(Context context, String str) {
        Log.e("Utils_App_Compact", "Get:" + str);
        return context.getSharedPreferences("ConnectPreferences", 0).getInt(str, 40);
    }

    public static void saveLocation(Context context, String str, int i) {
        Log.e("Utils_App_Compact", "Saving:" + str + ":" + i);
        SharedPreferences.Editor edit = context.getSharedPreferences("ConnectPreferences", 0).edit();
        edit.putInt(str, i);
        edit.commit();
    }

    public static int getLocation(Context context, String str) {
        Log.e("Utils_App_Compact", "Get:" + str);
        return context.getSharedPreferences("ConnectPreferences", 0).getInt(str, 50);
    }

    public static void saveSize(Context context, String str, int i) {
        Log.e("Utils_App_Compact", "Saving:" + str + ":" + i);
        SharedPreferences.Editor edit = context.getSharedPreferences("ConnectPreferences", 0).edit();
        edit.putInt(str, i);
        edit.commit();
    }

    public static int getSize(Context context, String str) {
        Log.e("Utils_App_Compact", "Get:" + str);
        return context.getSharedPreferences("ConnectPreferences", 0).getInt(str, 5);
    }

    public static void saveDuration(Context context, String str, int i) {
        Log.e("Utils_App_Compact", "Saving:" + str + ":" + i);
        SharedPreferences.Editor edit = context.getSharedPreferences("ConnectPreferences", 0).edit();
        edit.putInt(str, i);
        edit.commit();
    }

    public static int getDuration(Context context, String str) {
        Log.e("Utils_App_Compact", "Get:" + str);
        return context.getSharedPreferences("ConnectPreferences", 0).getInt(str, 0);
    }

    public static void saveSettings(Context context, String str, String str2) {
        SharedPreferences.Editor edit = context.getSharedPreferences("ConnectPreferences", 0).edit();
        edit.putString(str, str2);
        edit.commit();
    }

    /**
     * String settings default to the text "0" rather than an empty string, so a missing key reads
     * as a nonempty value.
     */
    public static String getSettings(Context context, String str) {
        return context.getSharedPreferences("ConnectPreferences", 0).getString(str, "0");
    }

    /**
     * saveInt and getInt write and read without logging; their keys share the space used by the
     * logged int savers.
     */
    public static void saveInt(Context context, String str, int i) {
        SharedPreferences.Editor edit = context.getSharedPreferences("ConnectPreferences", 0).edit();
        edit.putInt(str, i);
        edit.commit();
    }

    public static int getInt(Context context, String str) {
        return context.getSharedPreferences("ConnectPreferences", 0).getInt(str, 0);
    }

    /**
     * Writes to the default preferences, a different file from ConnectPreferences, so getSettings
     * or getFromUserDefaults do not see this value; the fixed key means each call replaces the
     * single stored path string.
     */
    public static void setPaths(Context context, String str) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_path1", str).commit();
    }

    public static String getPaths(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_path1", "");
    }

    /**
     * Stores the whole value as one string under a fixed key, replacing any earlier one;
     * getVideoData returns an empty string until the first call.
     */
    public static void setVideoData(Context context, String str) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("all_video1", str).commit();
    }

    public static String getVideoData(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("all_video1", "");
    }

    public static void setAlbumData(Context context, String str) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("all_al1", str).commit();
    }

    public static String getAlbumData(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("all_al1", "");
    }

    /**
     * setExtention writes the default preferences under a fixed key, while save_extention writes
     * ConnectPreferences under a caller key, so neither reads the other's value.
     */
    public static void setExtention(Context context, String str) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_extention1", str).commit();
    }

    public static String getExtention(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_extention1", "");
    }

    public static void save_dialog_path(Context context, String str, String str2) {
        Log.e("Utils_App_Compact", "Saving:" + str + ":" + str2);
        SharedPreferences.Editor edit = context.getSharedPreferences("ConnectPreferences", 0).edit();
        edit.putString(str, str2);
        edit.commit();
    }

    /**
     * Defaults to "0", unlike getFromUserDefaults and getInter_add, which return an empty string
     * for a missing key.
     */
    public static String get_dialog_path(Context context, String str) {
        Log.e("Utils_App_Compact", "Get:" + str);
        return context.getSharedPreferences("ConnectPreferences", 0).getString(str, "0");
    }

    public static void save_extention(Context context, String str, String str2) {
        SharedPreferences.Editor edit = context.getSharedPreferences("ConnectPreferences", 0).edit();
        edit.putString(str, str2);
        edit.commit();
    }

    public static String get_extention(Context context, String str) {
        return context.getSharedPreferences("ConnectPreferences", 0).getString(str, "0");
    }

    /**
     * Takes the value already as a string; any conversion from a Bitmap happens in the caller.
     */
    public static void setBitmap(Context context, String str) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("bitmap1", str).commit();
    }

    public static String getBitmap(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("bitmap1", "");
    }

    public static void saveInter_add(Context context, String str, String str2) {
        SharedPreferences.Editor edit = context.getSharedPreferences("ConnectPreferences", 0).edit();
        edit.putString(str, str2);
        edit.commit();
    }

    public static String getInter_add(Context context, String str) {
        return context.getSharedPreferences("ConnectPreferences", 0).getString(str, "");
    }

    /**
     * Stores a boolean; getPurchased returns false when the key is absent, and a key holding
     * another type makes getBoolean throw ClassCastException.
     */
    public static void savePurchased(Context context, String str, boolean z) {
        SharedPreferences.Editor edit = context.getSharedPreferences("ConnectPreferences", 0).edit();
        edit.putBoolean(str, z);
        edit.commit();
    }

    public static boolean getPurchased(Context context, String str) {
        return context.getSharedPreferences("ConnectPreferences", 0).getBoolean(str, false);
    }

    /**
     * Identical write to saveInter_add and saveToUserDefaults; only the caller's key keeps their
     * values apart.
     */
    public static void saveFB_InterAdd(Context context, String str, String str2) {
        SharedPreferences.Editor edit = context.getSharedPreferences("ConnectPreferences", 0).edit();
        edit.putString(str, str2);
        edit.commit();
    }

    public static String getFB_InterAdd(Context context, String str) {
        return context.getSharedPreferences("ConnectPreferences", 0).getString(str, "");
    }
}
