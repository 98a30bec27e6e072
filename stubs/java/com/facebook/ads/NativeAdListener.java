package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK's NativeAdListener, with its shrunk method names.
 */
public interface NativeAdListener extends AdListener {
    /** The ad's media has downloaded. */
    void d(Ad ad);
}
