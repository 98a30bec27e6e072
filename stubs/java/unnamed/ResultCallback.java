package unnamed;

/**
 * Stand-in for a part of the Google Mobile Ads SDK: receives each state of an impression session.
 */
public interface ResultCallback {
    void onResult(boolean state);
}
