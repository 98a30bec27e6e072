package unnamed;

/**
 * Stand-in for a part of the Google Mobile Ads SDK: the ad settings an impression is tracked with.
 */
public final class AdConfig {
}
