package dradetra.xvideoplayer.hdvideoplayer.TopStudio_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.ViewGroup;

/**
 * A SurfaceView that sizes itself for the video: "Fit Screen" keeps the whole picture inside the
 * screen, "Stretch" fills the screen and ignores the aspect, "Crop" fills the screen at the video's
 * aspect (cutting off what overflows). A zoom percentage (50..200) is applied on top of the mode.
 */
public class ResizeSurfaceView extends SurfaceView {
    /**
     * Zoom moves in steps of 10 and is clamped to 50..200, so from 100 it takes ten steps "in" to
     * reach 200 and five steps "out" to reach 50.
     */
    private static final int ZOOM_STEP = 10;
    private static final int ZOOM_MIN = 50;
    private static final int ZOOM_MAX = 200;

    private int zoomPercentage = 100;
    private String mode = "Fit Screen";

    public ResizeSurfaceView(Context context) {
        super(context);
    }

    public ResizeSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getZoomPercentage() {
        return this.zoomPercentage;
    }

    /** The mode last applied, so a new controller can show and cycle on from it. */
    public String getMode() {
        return this.mode;
    }

    /**
     * Steps the zoom ("in" or "out") before sizing; any other value keeps the current zoom.
     */
    public void resize(int screenWidth, int screenHeight, int videoWidth, int videoHeight, String mode, String zoom) {
        if ("in".equals(zoom)) {
            this.zoomPercentage = Math.min(ZOOM_MAX, this.zoomPercentage + ZOOM_STEP);
        } else if ("out".equals(zoom)) {
            this.zoomPercentage = Math.max(ZOOM_MIN, this.zoomPercentage - ZOOM_STEP);
        }
        resize(screenWidth, screenHeight, videoWidth, videoHeight, mode);
    }

    public void resize(int screenWidth, int screenHeight, int videoWidth, int videoHeight, String mode) {
        // The mode is stored as given; any value other than "Stretch" or "Crop" is sized like "Fit
        // Screen".
        this.mode = mode;
        int width = screenWidth;
        int height = screenHeight;
        // Without a known video size there is no aspect to keep, so every mode fills the screen.
        if (videoWidth > 0 && videoHeight > 0 && !"Stretch".equals(mode)) {
            float scaleX = screenWidth / (float) videoWidth;
            float scaleY = screenHeight / (float) videoHeight;
            // Crop takes the larger scale so the picture covers the screen, and Fit takes the
            // smaller so it fits inside it. For example, a 1080x1920 screen with 1920x1080 video
            // gives Fit 1080x608 and Crop 3413x1920.
            float scale = "Crop".equals(mode) ? Math.max(scaleX, scaleY) : Math.min(scaleX, scaleY);
            width = Math.round(videoWidth * scale);
            height = Math.round(videoHeight * scale);
        }
        // This needs layout params, so the view must already be in a layout when resize runs.
        ViewGroup.LayoutParams params = getLayoutParams();
        // Zoom is applied after the mode and integer division truncates, so 1080 at 110% becomes
        // 1188.
        params.width = width * this.zoomPercentage / 100;
        params.height = height * this.zoomPercentage / 100;
        setLayoutParams(params);
        requestLayout();
    }
}
