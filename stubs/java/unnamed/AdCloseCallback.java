package unnamed;

/**
 * Stand-in for the AdMob SDK's AdListener (ad service): callers override the events they need.
 */
public abstract class AdCloseCallback {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
