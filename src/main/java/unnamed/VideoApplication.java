/*
 * Keeps the running Application in a static field set in onCreate, which getInstance returns; it
 * is null before onCreate runs.
 */
package unnamed;

import android.app.Application;

public class VideoApplication extends Application {
    public static boolean bln_for_rate;
    private static VideoApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static synchronized VideoApplication getInstance() {
        return instance;
    }
}
