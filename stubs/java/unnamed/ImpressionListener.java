package unnamed;

/**
 * Stand-in for a part of the Google Mobile Ads SDK: told when an impression session stops.
 */
public interface ImpressionListener {
    void onSessionEnded(ImpressionSession session);
}
