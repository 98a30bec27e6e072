package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the AdMob SDK's InterstitialAd (ad service): no ad is served. A load reports
 * onAdLoaded on the main thread; show() displays nothing and then reports onAdClosed.
 */
public class InterstitialAdManager {
    private Handler handler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdCloseCallback listener;
    private boolean loaded;

    public InterstitialAdManager(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdCloseCallback listener) {
        this.listener = listener;
    }

    /**
     * No ad unit check; the SDK throws IllegalStateException without one.
     */
    public void loadAd(AdRequest2 adRequest) {
        // The listener is read when the load finishes, since callers set it after loadAd.
        this.handler.post(() -> {
            this.loaded = true;
            if (this.listener != null) {
                this.listener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return this.loaded;
    }

    public void show() {
        if (!this.loaded) {
            return;
        }
        this.loaded = false;
        this.handler.post(() -> {
            if (this.listener != null) {
                this.listener.onAdClosed();
            }
        });
    }
}
