package unnamed;

import android.content.Context;

/**
 * Stand-in for a part of the Google Mobile Ads SDK: keeps the last visibility state reported for
 * the impressions it tracks.
 */
public final class ViewabilityTracker {
    private final Context context;
    private final AdConfig config;
    private final String name;
    private volatile boolean visible;

    public ViewabilityTracker(Context context, AdConfig config, String name) {
        this.context = context;
        this.config = config;
        this.name = name;
    }

    public void report(boolean visible) {
        this.visible = visible;
    }
}
