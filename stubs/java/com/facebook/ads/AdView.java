package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/**
 * Stand-in for the Facebook Audience Network SDK's banner AdView: no ad is served. A load reports
 * "loaded" on the main thread and the view stays empty.
 */
public class AdView extends FrameLayout implements Ad {
    private AdListener listener;
    private boolean destroyed;

    /**
     * placementId and adSize are ignored; nothing is requested.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Loads the ad. */
    public void a() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!this.destroyed && this.listener != null) {
                this.listener.a(this);
            }
        });
    }

    /** Destroys the ad; a load still pending reports nothing. */
    public void b() {
        this.destroyed = true;
        this.listener = null;
    }
}
