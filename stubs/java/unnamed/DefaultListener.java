package unnamed;

import android.content.Context;

/**
 * Stand-in for a part of the Google Mobile Ads SDK: reports each state of its session to the
 * viewability tracker.
 */
public final class DefaultListener implements SessionStateListener {
    private final ImpressionSession session;
    private final ViewabilityTracker tracker;
    private final Context context;

    public DefaultListener(ImpressionSession session, ViewabilityTracker tracker, Context context) {
        this.session = session;
        this.tracker = tracker;
        this.context = context;
    }

    @Override
    public void onStateChanged(ImpressionSession session, boolean state) {
        this.tracker.report(state);
    }
}
