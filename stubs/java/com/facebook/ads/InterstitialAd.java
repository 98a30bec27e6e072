package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Facebook Audience Network SDK's InterstitialAd: no ad is served. A load reports
 * "loaded" on the main thread; showing it displays nothing.
 */
public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    /** Sets the listener. */
    public void a(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** Loads the ad. */
    public void a() {
        new Handler(Looper.getMainLooper()).post(() -> {
            this.loaded = true;
            if (this.listener != null) {
                this.listener.a(this);
            }
        });
    }

    /** Whether the ad has loaded and not been shown yet. */
    public boolean b() {
        return this.loaded;
    }

    /** Shows the ad (nothing visible); false if it had not loaded. */
    public boolean c() {
        boolean shown = this.loaded;
        // Only clears the loaded flag; unlike the library, no screen opens.
        this.loaded = false;
        return shown;
    }
}
