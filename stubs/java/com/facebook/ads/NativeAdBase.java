package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK's NativeAdBase, holding only its media cache
 * flags.
 */
public class NativeAdBase {
    public enum MediaCacheFlag {
        ALL
    }
}
