package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK's Ad: the type every ad object has and every
 * listener callback receives. No ad is served.
 */
public interface Ad {
}
