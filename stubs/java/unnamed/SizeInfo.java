package unnamed;

/**
 * Stand-in for a part of the Google Mobile Ads SDK: a view's width, height and density, null when
 * unknown.
 */
public final class SizeInfo {
    public Integer width;
    public Integer height;
    public Float density;
}
