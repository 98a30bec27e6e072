package unnamed;

/**
 * Stand-in for a part of the Google Mobile Ads SDK: supplies the timestamp LongValueTask passes on.
 */
public interface TimeSource {
    long getTimestamp();
}
