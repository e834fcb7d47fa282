package unnamed;

import android.content.Context;

/**
 * Time helper that the adapters create; they format durations with their own getDuration.
 */
public class TimeFormatter {
    private final Context context;

    /**
     * Only keeps the context; the class formats nothing itself.
     */
    public TimeFormatter(Context context) {
        this.context = context;
    }
}
