/*
 * Builds an overlay of buttons, a seek bar and time labels over a player that it reaches only
 * through Listener. Builder collects options, and setContainer creates the view. show makes it
 * visible, starts a once-a-second progress loop and schedules a hide; hide stops both. Buttons
 * call the Listener and then re-show to restart the hide timer. The seek bar works on a 0..1000
 * scale mapped to the player's duration.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Locale;

import dradetra.xvideoplayer.hdvideoplayer.R;
import dradetra.xvideoplayer.hdvideoplayer.TopStudio_view.ResizeSurfaceView;

/**
 * Playback controls laid over the video. They hide a few seconds after being shown; while shown,
 * the seek bar and times follow the player. Locked, only the lock button shows.
 */
public class VideoController extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private static final int HIDE_DELAY = 3000;
    private static final int UPDATE_INTERVAL = 1000;
    /**
     * Cycle order of the scale button; the names must match the modes ResizeSurfaceView checks
     * for.
     */
    private static final String[] SCALE_MODES = {"Fit Screen", "Stretch", "Crop"};

    private final Listener listener;
    private final View topPanel;
    private final View bottomPanel;
    private final TextView titleView;
    private final TextView positionView;
    private final TextView durationView;
    private final TextView zoomView;
    private final SeekBar seekBar;
    private final Button playButton;
    private final Button lockButton;
    private final Button scaleButton;

    private boolean shown;
    private boolean locked;
    /**
     * True while the user drags the thumb, so the progress loop does not move it under the finger.
     */
    private boolean dragging;
    private int scaleIndex;

    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    private final Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            // The loop reposts itself only while shown, so it ends on its own after hide; hide
            // also removes any pending post.
            if (shown) {
                updateProgress();
                postDelayed(this, UPDATE_INTERVAL);
            }
        }
    };

    private VideoController(Builder builder) {
        super(builder.context);
        this.listener = builder.listener;
        LayoutInflater.from(builder.context).inflate(R.layout.video_controller, this, true);
        topPanel = findViewById(R.id.controller_top);
        bottomPanel = findViewById(R.id.controller_bottom);
        titleView = findViewById(R.id.controller_title);
        positionView = findViewById(R.id.controller_position);
        durationView = findViewById(R.id.controller_duration);
        zoomView = findViewById(R.id.controller_zoom);
        seekBar = findViewById(R.id.controller_seek);
        playButton = findViewById(R.id.controller_play);
        lockButton = findViewById(R.id.controller_lock);
        scaleButton = findViewById(R.id.controller_scale);
        // The bar works in thousandths of the duration, finer than percent; updateProgress and
        // onProgressChanged both use this 1000 scale.
        seekBar.setMax(1000);
        seekBar.setOnSeekBarChangeListener(this);
        int[] buttons = {R.id.controller_close, R.id.controller_play, R.id.controller_previous, R.id.controller_next,
                R.id.controller_lock, R.id.controller_orientation, R.id.controller_scale, R.id.controller_zoom_in, R.id.controller_zoom_out};
        for (int id : buttons) {
            findViewById(id).setOnClickListener(this);
        }
        lockButton.setVisibility(builder.showLock ? VISIBLE : GONE);
        findViewById(R.id.controller_orientation).setVisibility(builder.showOrientation ? VISIBLE : GONE);
        scaleButton.setVisibility(builder.showScale ? VISIBLE : GONE);
        setVideoTitle(builder.title);
        if (builder.surface != null) {
            setZoomText(builder.surface.getZoomPercentage() + "%");
            // indexOf gives -1 for a mode not in the list, and max turns that into 0, Fit Screen.
            // Otherwise the button starts at the surface's current mode.
            scaleIndex = Math.max(0, Arrays.asList(SCALE_MODES).indexOf(builder.surface.getMode()));
            scaleButton.setText(SCALE_MODES[scaleIndex]);
        }
        updateLock();
        updatePausePlay();
        setVisibility(GONE);
    }

    public void setVideoTitle(String title) {
        titleView.setText(title);
    }

    public void setZoomText(String text) {
        zoomView.setText(text);
    }

    public boolean isLocked() {
        return locked;
    }

    public void toggleControls() {
        if (shown) {
            hide();
        } else {
            show();
        }
    }

    public void show() {
        show(HIDE_DELAY);
    }

    /**
     * Shows the controls; they hide after timeout ms, or stay when timeout is 0.
     */
    private void show(int timeout) {
        // Only the change from hidden to shown starts the progress loop; posting again while shown
        // would run a second loop, ticking twice per second.
        if (!shown) {
            shown = true;
            setVisibility(VISIBLE);
            post(updateRunnable);
        }
        updatePausePlay();
        // Any pending hide is cancelled first, so each show restarts the full delay; a timeout of
        // 0 leaves none scheduled.
        removeCallbacks(hideRunnable);
        if (timeout > 0) {
            postDelayed(hideRunnable, timeout);
        }
    }

    private void hide() {
        shown = false;
        setVisibility(GONE);
        removeCallbacks(hideRunnable);
        removeCallbacks(updateRunnable);
    }

    /**
     * Shows the controls with the play button, and keeps them until the user hides them.
     */
    public void onPlaybackCompleted() {
        show(0);
        // Refreshes the bar and times at once rather than waiting for the loop's next tick.
        updateProgress();
    }

    private void updatePausePlay() {
        boolean playing = listener.isPlaying();
        // The label names the action a tap will take, so a playing video shows Pause.
        playButton.setText(playing ? "Pause" : "Play");
        playButton.setTextColor(playing ? 0xFFFF9800 : 0xFF4CAF50);
    }

    private void updateLock() {
        int panels = locked ? GONE : VISIBLE;
        topPanel.setVisibility(panels);
        bottomPanel.setVisibility(panels);
        lockButton.setText(locked ? "Unlock" : "Lock");
        lockButton.setTextColor(locked ? 0xFFF44336 : 0xFF000000);
    }

    private void updateProgress() {
        int position = listener.getPosition();
        int duration = listener.getDuration();
        if (!dragging) {
            // Position in thousandths, computed in long so that 1000 times a position beyond
            // 2147483 ms does not overflow int. For example, 30000 of 120000 ms gives 250, and a
            // zero duration gives 0 instead of dividing by zero.
            seekBar.setProgress(duration > 0 ? (int) (1000L * position / duration) : 0);
        }
        // A buffer percentage of 0..100 times 10 fits the same 0..1000 scale, so 45 percent draws
        // to 450.
        seekBar.setSecondaryProgress(listener.getBufferPercentage() * 10);
        positionView.setText(formatTime(position));
        durationView.setText(formatTime(duration));
    }

    private static String formatTime(int millis) {
        // Seconds are truncated. 3725000 ms is 3725 s, over an hour, so it reads 1:02:05, while
        // 65000 ms reads 01:05.
        int seconds = millis / 1000;
        int hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.controller_close) {
            listener.closePlayer();
            // Returns before show(), because the player is closing and the controls need no new
            // timer.
            return;
        } else if (id == R.id.controller_play) {
            if (listener.isPlaying()) {
                listener.pause();
            } else {
                listener.play();
            }
        } else if (id == R.id.controller_previous) {
            listener.playPrevious();
        } else if (id == R.id.controller_next) {
            listener.playNext();
        } else if (id == R.id.controller_lock) {
            locked = !locked;
            updateLock();
        } else if (id == R.id.controller_orientation) {
            listener.toggleOrientation();
        } else if (id == R.id.controller_scale) {
            // After Crop it wraps back to Fit Screen; both the button and the player get the new
            // mode.
            scaleIndex = (scaleIndex + 1) % SCALE_MODES.length;
            scaleButton.setText(SCALE_MODES[scaleIndex]);
            listener.setScaleMode(SCALE_MODES[scaleIndex]);
        } else if (id == R.id.controller_zoom_in) {
            listener.updateZoom("in");
        } else if (id == R.id.controller_zoom_out) {
            listener.updateZoom("out");
        }
        // Every other button re-shows the controls, restarting the hide delay so they stay while
        // the user keeps tapping.
        show();
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // Only user drags seek; the loop's own setProgress calls arrive with fromUser false and
        // must not seek.
        if (fromUser) {
            // Maps the thumb back to milliseconds in long: 250 of 1000 on a 120000 ms video seeks
            // to 30000. Each move during a drag seeks, not just the release.
            int time = (int) ((long) listener.getDuration() * progress / 1000);
            listener.seekTo(time);
            positionView.setText(formatTime(time));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
        dragging = true;
        // The controls stay up for the whole drag; no hide is pending while it lasts.
        removeCallbacks(hideRunnable);
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        dragging = false;
        // Re-shows with a fresh hide delay now that the drag is over.
        show();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops both pending runnables, so neither runs on a detached view.
        removeCallbacks(hideRunnable);
        removeCallbacks(updateRunnable);
    }

    /**
     * The player side that the controller drives: times are in milliseconds, buffering is in
     * percent.
     */
    public interface Listener {
        int getBufferPercentage();

        int getPosition();

        int getDuration();

        boolean isPlaying();

        boolean isCompleted();

        void pause();

        void play();

        void seekTo(int time);

        void toggleOrientation();

        void closePlayer();

        void setScaleMode(String mode);

        void updateZoom(String zoom);

        void playNext();

        void playPrevious();
    }

    public static class Builder {
        private final Context context;
        private final Listener listener;
        private String title;
        private ResizeSurfaceView surface;
        private boolean showLock;
        private boolean showOrientation;
        private boolean showScale;

        public Builder(Context context, Listener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setSurface(ResizeSurfaceView surface) {
            this.surface = surface;
            return this;
        }

        public Builder setShowLock(boolean showLock) {
            this.showLock = showLock;
            return this;
        }

        public Builder setShowOrientation(boolean showOrientation) {
            this.showOrientation = showOrientation;
            return this;
        }

        public Builder setShowScale(boolean showScale) {
            this.showScale = showScale;
            return this;
        }

        /**
         * Builds the controller into the container, replacing a controller built there before.
         */
        public VideoController setContainer(FrameLayout container) {
            VideoController controller = new VideoController(this);
            // Walks backward so that removing a child does not shift the indexes still to visit;
            // the new controller is added only after the old ones are gone.
            for (int i = container.getChildCount() - 1; i >= 0; i--) {
                if (container.getChildAt(i) instanceof VideoController) {
                    container.removeViewAt(i);
                }
            }
            container.addView(controller, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return controller;
        }
    }
}
