package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

/**
 * Stand-in for the Facebook Audience Network SDK's NativeAd: no creative is served. A load reports
 * "loaded" on the main thread; every text is empty and there is no call to action.
 */
public class NativeAd implements Ad {
    private NativeAdListener listener;

    /**
     * Both arguments are ignored here; the SDK requests ads for the placement.
     */
    public NativeAd(Context context, String placementId) {
    }

    /** Sets the listener. */
    public void a(NativeAdListener listener) {
        this.listener = listener;
    }

    /** Loads the ad. */
    public void j() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (this.listener != null) {
                this.listener.a(this);
            }
        });
    }

    /** Registers the ad's views for clicks; the stand-in has no clicks to count. */
    public void a(View adView, MediaView mediaView, AdIconView iconView, List<View> clickableViews) {
    }

    /** Unregisters the views registered before. */
    public void y() {
    }

    /** Whether the ad has a call to action. */
    public boolean m() {
        return false;
    }

    /** Headline. */
    public String p() {
        return "";
    }

    /** Body text. */
    public String q() {
        return "";
    }

    /** Call-to-action text. */
    public String r() {
        return "";
    }

    /** Social context. */
    public String s() {
        return "";
    }

    /** Sponsored label. */
    public String t() {
        return "";
    }
}
