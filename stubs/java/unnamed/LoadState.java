package unnamed;

/**
 * Stand-in for a part of the Google Mobile Ads SDK: the shared object the reflective tasks store
 * their results in.
 */
public final class LoadState {
    public int booleanFlag;
    public Long resultValue;
    public Long resultLong;
    public SizeInfo sizeInfo;
}
