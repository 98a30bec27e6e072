package unnamed;

/**
 * Stand-in for a part of the Google Mobile Ads SDK: a place an ad is shown in; adView holds its
 * view.
 */
public final class AdSlot {
    public AdContainer adView;
}
