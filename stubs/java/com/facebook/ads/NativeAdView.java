package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK's NativeAdView, holding only its template types.
 */
public class NativeAdView {
    public enum Type {
        HEIGHT_300
    }
}
