/*
 * Checks how ResizeSurfaceView sizes itself by writing into its own layout params. It covers the
 * three fit modes for a portrait video on a landscape screen, and the zoom limits.
 */
package dradetra.xvideoplayer.hdvideoplayer.TopStudio_view;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResizeSurfaceViewTest {
    private ResizeSurfaceView view;

    @Before
    public void setUp() {
        view = new ResizeSurfaceView(RuntimeEnvironment.getApplication());
        // resize writes its result into these layout params, so each test starts with match-parent
        // params that the assertions then read back.
        view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void assertSize(int width, int height) {
        assertEquals(width, view.getLayoutParams().width);
        assertEquals(height, view.getLayoutParams().height);
    }

    @Test
    public void modesSizeAPortraitVideoOnALandscapeScreen() {
        // A 300x600 video on a 1000x500 screen: fitting the height gives 500 high and 250 wide.
        // Cropping fills the 1000 width, so the height is 2000. Stretching takes the screen size
        // as it is.
        view.resize(1000, 500, 300, 600, "Fit Screen");
        assertSize(250, 500);

        view.resize(1000, 500, 300, 600, "Crop");
        assertSize(1000, 2000);

        view.resize(1000, 500, 300, 600, "Stretch");
        assertSize(1000, 500);
    }

    @Test
    public void zoomStaysWithinHalfAndDouble() {
        // Fifteen zoom-in steps end at 200 percent, and the size scales with it: 1000x500 becomes
        // 2000x1000.
        for (int i = 0; i < 15; i++) {
            view.resize(1000, 500, 1000, 500, "Fit Screen", "in");
        }
        assertEquals(200, view.getZoomPercentage());
        assertSize(2000, 1000);

        // Twenty zoom-out steps from 200 end at 50 percent, which gives 500x250.
        for (int i = 0; i < 20; i++) {
            view.resize(1000, 500, 1000, 500, "Fit Screen", "out");
        }
        assertEquals(50, view.getZoomPercentage());
        assertSize(500, 250);
    }
}
