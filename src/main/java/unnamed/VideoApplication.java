package unnamed;

import android.app.Application;

public class VideoApplication extends Application {
    public static boolean bln_for_rate;
    /**
     * Set in onCreate; getInstance returns null before that.
     */
    private static VideoApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * The method lock and the inner block both lock VideoApplication.class.
     */
    public static synchronized VideoApplication getInstance() {
        VideoApplication videoApplication;
        synchronized (VideoApplication.class) {
            videoApplication = instance;
        }
        return videoApplication;
    }
}
