package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK's AdError: the reason a load failed. The
 * stand-in ads never fail, so nothing here creates one.
 */
public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    /** The error message. */
    public String b() {
        return this.message;
    }
}
