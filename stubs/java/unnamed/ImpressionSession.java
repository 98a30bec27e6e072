package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a part of the Google Mobile Ads SDK: one impression of an ad slot. It is active
 * until stop(); pause, resume and stop tell its state listeners false, true and false, and stop
 * then tells its ImpressionListener.
 */
public final class ImpressionSession {
    private final Context context;
    private final AdRequest request;
    private final AdSlot slot;
    private final AdConfig config;
    private final AdContainer container;
    private final List<SessionStateListener> stateListeners = new ArrayList<>();
    private ImpressionListener listener;
    private boolean active = true;

    public ImpressionSession(Context context, AdRequest request, AdSlot slot, AdConfig config, AdContainer container) {
        this.context = context;
        this.request = request;
        this.slot = slot;
        this.config = config;
        this.container = container;
    }

    public synchronized boolean isActive() {
        return this.active;
    }

    public void setListener(ImpressionListener listener) {
        this.listener = listener;
    }

    public synchronized void addStateListener(SessionStateListener stateListener) {
        this.stateListeners.add(stateListener);
    }

    public void pause() {
        this.notifyState(false);
    }

    public void resume() {
        this.notifyState(true);
    }

    public void stop() {
        synchronized(this) {
            this.active = false;
        }

        this.notifyState(false);
        if(this.listener != null) {
            this.listener.onSessionEnded(this);
        }
    }

    /**
     * Drops the state listeners; the session stays as it is.
     */
    public synchronized void clear() {
        this.stateListeners.clear();
    }

    private void notifyState(boolean state) {
        List<SessionStateListener> listeners;
        synchronized(this) {
            listeners = new ArrayList<>(this.stateListeners);
        }

        for(SessionStateListener stateListener : listeners) {
            stateListener.onStateChanged(this, state);
        }
    }
}
