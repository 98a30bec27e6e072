package unnamed;

/**
 * Stand-in for a part of the Google Mobile Ads SDK: hands each state of its session to a callback.
 */
public final class CallbackListener implements SessionStateListener {
    private final ImpressionSession session;
    private final ResultCallback callback;

    public CallbackListener(ImpressionSession session, ResultCallback callback) {
        this.session = session;
        this.callback = callback;
    }

    @Override
    public void onStateChanged(ImpressionSession session, boolean state) {
        this.callback.onResult(state);
    }
}
