/*
 * Plays one video from a passed list, or a single Uri, on a resizable surface and drives a
 * VideoController through the Listener callbacks. Playback starts when the surface is first
 * created: startPlayback builds a new MediaPlayer and controller, then prepares synchronously, and
 * onPrepared picks the orientation, starts playing and shows the controls. playNext and
 * playPrevious move the index and rebuild everything through playCurrent. The surface callbacks
 * pause and resume the same player across surface loss, and a null controller after back marks the
 * player for release instead.
 */
package dradetra.xvideoplayer.hdvideoplayer.TopStudio_ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import dradetra.xvideoplayer.hdvideoplayer.R;
import dradetra.xvideoplayer.hdvideoplayer.TopStudio_view.ResizeSurfaceView;

import unnamed.FileUtils;
import unnamed.MediaScanner;
import unnamed.ScreenUtils;
import unnamed.VideoController;
import unnamed.VideoItem2;

public class TopStudio_VideoPlayerActivity extends Activity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback, VideoController.Listener {
    VideoController controller;
    MediaPlayer mediaPlayer;
    ResizeSurfaceView surfaceView;
    private View container;
    /**
     * Set by onCompletion and cleared by play and onPrepared, so isCompleted is true only after
     * the end is reached and before playback restarts.
     */
    private boolean completed;
    private View loadingView;


    /**
     * videoWidth and videoHeight stay 0 until onPrepared, and 0 in either one blocks the resizes
     * in onConfigurationChanged and onVideoSizeChanged.
     */
    private int videoHeight;
    private String filePath;

    private String videoTitle;
    private Uri videoUri;
    private int videoWidth;


    /**
     * Index into videoItems. When the Uri comes straight from the intent, the list stays empty and
     * the index stays 0.
     */
    private int currentIndex;

    /**
     * Passed to every resize call. setScaleMode replaces it, and onConfigurationChanged and
     * onVideoSizeChanged reuse it.
     */
    private String scaleMode = "Fit Screen";
    private List<VideoItem2> videoItems = new ArrayList();

    private void startPlayback() {
        // Any earlier player is reset and released first, so a next/previous switch never leaves
        // two players alive.
        releasePlayer();
        this.surfaceView.getHolder().addCallback(this);
        this.mediaPlayer = new MediaPlayer();
        this.mediaPlayer.setOnVideoSizeChangedListener(this);
        // A new controller is built for each video, replacing the previous one, and is tied to the
        // surface and its container.
        this.controller = new VideoController.Builder(this, this).setTitle(this.videoTitle).setSurface(this.surfaceView).setShowLock(true).setShowOrientation(true).setShowScale(true).setContainer(findViewById(R.id.videoSurfaceContainer));
        try {
            this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            try {
                this.mediaPlayer.setDataSource(this, this.videoUri);
            } catch (IOException e) {
                e.printStackTrace();
            }
            this.mediaPlayer.setOnPreparedListener(this);
            this.mediaPlayer.setOnCompletionListener(this);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        if (this.mediaPlayer != null) {
            this.mediaPlayer.setDisplay(this.surfaceView.getHolder());
            try {
                // This is a synchronous prepare, so the UI thread blocks until the media is ready
                // and onPrepared fires from inside this call. Without a data source set above, it
                // throws IllegalStateException.
                this.mediaPlayer.prepare();
            } catch (IOException | IllegalStateException e) {
                e.printStackTrace();
                onPlaybackFailed();
            }
        }
    }

    /** Releases the player that could not be prepared and leaves the controls up to close or move on. */
    private void onPlaybackFailed() {
        releasePlayer();
        this.loadingView.setVisibility(View.GONE);
        this.controller.show();
        Toast.makeText(this, "Can't play this video", Toast.LENGTH_LONG).show();
    }

    private void playCurrent() {
        // The same index drives the path, title and Uri, which must be set before startPlayback
        // reads videoUri.
        MediaScanner.scan(this, this.videoItems.get(this.currentIndex));
        this.filePath = this.videoItems.get(this.currentIndex).getPath();
        this.videoTitle = this.videoItems.get(this.currentIndex).getTitle();
        this.videoUri = FileUtils.getUri(this, new File(this.filePath));
        this.controller.setVideoTitle(this.videoTitle);
        startPlayback();
    }

    /**
     * Nulls the field after release, so repeated calls, such as from onBackPressed and then
     * onDestroy, do nothing the second time.
     */
    private void releasePlayer() {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.reset();
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
    }

    public void playNext() {
        // Stops at the last item. With 3 videos and index 2, 2 + 1 < 3 fails and nothing happens,
        // and with an empty list neither direction moves.
        if (this.currentIndex + 1 < this.videoItems.size()) {
            this.currentIndex++;
            playCurrent();
        }
    }

    public void playPrevious() {
        if (this.currentIndex - 1 >= 0) {
            this.currentIndex--;
            playCurrent();
        }
    }

    @Override
    public int getBufferPercentage() {
        return 0;
    }

    /**
     * These getters return 0 or false while no player exists, so the controller can poll between
     * videos or after a failure.
     */
    @Override
    public int getPosition() {
        return this.mediaPlayer != null ? this.mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public int getDuration() {
        return this.mediaPlayer != null ? this.mediaPlayer.getDuration() : 0;
    }

    @Override
    public boolean isPlaying() {
        return this.mediaPlayer != null ? this.mediaPlayer.isPlaying() : false;
    }

    @Override
    public boolean isCompleted() {
        return this.completed;
    }

    @Override
    public void pause() {
        // Guarded by isPlaying, so pause is never sent to a player that is already paused or
        // finished.
        if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.pause();
        }
    }

    @Override
    public void play() {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.start();
            this.completed = false;
        }
    }

    @Override
    public void seekTo(int time) {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.seekTo(time);
        }
    }

    public boolean isLandscape() {
        // This reflects the requested orientation, not the physical rotation of the device.
        return getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }

    @Override
    public void toggleOrientation() {
        if (isLandscape()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public void closePlayer() {
        releasePlayer();
        finish();
    }

    /**
     * Sizes the surface from the screen in pixels and the stored video size, so it has an effect
     * only after onPrepared.
     */
    @Override
    public void setScaleMode(String mode) {
        this.scaleMode = mode;
        this.surfaceView.resize(ScreenUtils.getWidth(this, "pixel"), ScreenUtils.getHeight(this, "pixel"), this.videoWidth, this.videoHeight, this.scaleMode);
    }

    /**
     * Uses the player's live video size and shows the result as text, such as "150%" when the
     * surface reports 150.
     */
    @Override
    public void updateZoom(String zoom) {
        if (this.mediaPlayer != null) {
            this.surfaceView.resize(ScreenUtils.getWidth(this, "pixel"), ScreenUtils.getHeight(this, "pixel"), this.mediaPlayer.getVideoWidth(), this.mediaPlayer.getVideoHeight(), this.scaleMode, zoom);
            this.controller.setZoomText(this.surfaceView.getZoomPercentage() + "%");
        }
    }

    @Override
    public void onBackPressed() {
        // While the controls are locked, back is ignored entirely. Clearing controller also tells
        // surfaceDestroyed to release rather than pause.
        if (controller != null && !controller.isLocked()) {
            // releasePlayer resets before releasing, which is valid in any state, and skips a
            // player that a failed prepare has already released.
            releasePlayer();
            controller = null;
            super.onBackPressed();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        this.completed = true;
        this.controller.onPlaybackCompleted();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (this.videoWidth > 0 && this.videoHeight > 0) {
            this.surfaceView.resize(ScreenUtils.getWidth(this, "pixel"), ScreenUtils.getHeight(this, "pixel"), this.videoWidth, this.videoHeight, this.scaleMode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_topstudio_videoplayer);
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        attr.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attr);
        Bundle extras = getIntent().getBundleExtra("video_info");
        if (extras != null) {
            // The "video_info" bundle carries the whole list under "video_list" and the start
            // index under "video_index". Without it, the intent's data Uri is played alone.
            this.videoItems = (List) extras.getSerializable("video_list");
            this.currentIndex = extras.getInt("video_index");
            MediaScanner.scan(this, this.videoItems.get(this.currentIndex));
            this.filePath = this.videoItems.get(this.currentIndex).getPath();
            this.videoTitle = this.videoItems.get(this.currentIndex).getTitle();
            if (this.filePath == null || this.filePath.isEmpty()) {
                finish();
            } else {
                this.videoUri = FileUtils.getUri(this, new File(this.filePath));
            }
        } else {
            this.videoUri = getIntent().getData();
        }
        this.surfaceView = findViewById(R.id.videoSurface);
        this.container = findViewById(R.id.video_container);
        this.loadingView = findViewById(R.id.loading);
        // No player is created here; playback waits for surfaceCreated, which needs this callback
        // registered.
        this.surfaceView.getHolder().addCallback(this);
        this.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopStudio_VideoPlayerActivity.this.controller.toggleControls();
            }
        });
    }

    @Override
    protected void onDestroy() {
        releasePlayer();
        super.onDestroy();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        this.loadingView.setVisibility(View.GONE);
        this.surfaceView.setVisibility(View.VISIBLE);
        this.completed = false;
        this.videoHeight = mp.getVideoHeight();
        this.videoWidth = mp.getVideoWidth();
        // Wider-than-tall video asks for landscape. 1920x1080 gives landscape, while 1080x1920 and
        // square 1080x1080 give portrait, since equal sizes are not greater.
        if (this.videoWidth > this.videoHeight) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        this.mediaPlayer.start();
        this.controller.show();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are never consumed at activity level; taps reach the container's click listener,
        // which toggles the controls.
        return false;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // Uses the container's measured size rather than the screen's, and waits until onPrepared
        // has stored positive dimensions.
        if (this.videoHeight > 0 && this.videoWidth > 0) {
            this.surfaceView.resize(this.container.getWidth(), this.container.getHeight(), this.mediaPlayer.getVideoWidth(), this.mediaPlayer.getVideoHeight(), this.scaleMode);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // On the first creation there is no player yet, so the full build and prepare runs. A
        // later creation, as after returning to the screen, reattaches the kept player and resumes
        // it.
        if (this.mediaPlayer == null) {
            startPlayback();
            return;
        }
        this.mediaPlayer.setDisplay(this.surfaceView.getHolder());
        this.mediaPlayer.start();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // A null controller means back was pressed, so the player is released. Otherwise it is
        // only paused, so surfaceCreated can resume the same player.
        if (this.controller == null) {
            releasePlayer();
        } else if (this.mediaPlayer != null) {
            this.mediaPlayer.pause();
        }
    }
}
