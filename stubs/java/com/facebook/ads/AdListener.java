package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK's AdListener, with its shrunk method names.
 */
public interface AdListener {
    /** The ad has loaded. */
    void a(Ad ad);

    /** The ad failed to load. */
    void a(Ad ad, AdError adError);

    /** The ad was clicked. */
    void b(Ad ad);

    /** The ad logged an impression. */
    void c(Ad ad);
}
