/*
 * Reports the screen size in pixels as a (width, height) Pair, choosing by API level: on API 17
 * and later it reads the display's real metrics, which include system bars, and on older versions
 * it calls raw-size getters by reflection, falling back to the resource display metrics if that
 * fails.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Display;
import android.view.WindowManager;

public class ScreenUtils {
    public static Pair<Integer, Integer> getResolution(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return getRealResolution(context);
        }
        return getLegacyResolution(context);
    }

    private static Pair<Integer, Integer> getLegacyResolution(Context context) {
        try {
            Display defaultDisplay = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            // Raw size getters are hidden before API 17, so they are called by reflection
            Integer width = (Integer) Display.class.getMethod("getRawWidth").invoke(defaultDisplay);
            Integer height = (Integer) Display.class.getMethod("getRawHeight").invoke(defaultDisplay);
            return new Pair<>(width, height);
        } catch (Exception unused) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            return new Pair<>(Integer.valueOf(displayMetrics.widthPixels), Integer.valueOf(displayMetrics.heightPixels));
        }
    }

    /**
     * The annotation only silences lint; the version check in getResolution is what keeps this
     * method off older devices.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private static Pair<Integer, Integer> getRealResolution(Context context) {
        Display defaultDisplay = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getRealMetrics(displayMetrics);
        return new Pair<>(Integer.valueOf(displayMetrics.widthPixels), Integer.valueOf(displayMetrics.heightPixels));
    }
}
