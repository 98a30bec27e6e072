package unnamed;

/**
 * Stand-in for a part of the Google Mobile Ads SDK: the request an impression belongs to.
 */
public final class AdRequest {
}
