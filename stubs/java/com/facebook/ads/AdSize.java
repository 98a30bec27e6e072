package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK's AdSize; {@code c} is the 50 dp high banner.
 */
public class AdSize {
    public static final AdSize c = new AdSize();

    private AdSize() {
    }
}
