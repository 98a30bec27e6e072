/*
 * Tests the player screen by starting it either with the same bundle the video list builds or with
 * a plain view intent, and then pressing the controller's buttons. Each clip is registered with
 * the shadow media player before the screen starts. The surface callbacks are fired by hand, which
 * builds and prepares the player. Assertions read the activity's player, controller and surface
 * layout parameters, and the main looper is idled after each click so that posted work has run.
 */
package dradetra.xvideoplayer.hdvideoplayer.TopStudio_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;

import dradetra.xvideoplayer.hdvideoplayer.R;
import unnamed.FileUtils;
import unnamed.VideoItem2;

/**
 * The player screen as the video list opens it, driven through the controller's buttons.
 * The display is 320x470 px; every clip is a 640x360 video of ten seconds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h470dp-mdpi")
public class PlayerTest {
    /**
     * Length of every registered clip in milliseconds; the completion test idles this long to
     * reach the end.
     */
    private static final int DURATION = 10000;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Applies to every player created in a test, giving it the clip's size so that scaling and
        // zoom have a video shape to work from.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            // The shadow keeps the video size in private fields, so they are set by reflection.
            ReflectionHelpers.setField(shadow, "videoWidth", 640);
            ReflectionHelpers.setField(shadow, "videoHeight", 360);
        });
    }

    private Uri register(Uri uri) {
        // Registers the clip as ten seconds long with no preparation delay, so preparation
        // completes when the looper idles.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, uri), new ShadowMediaPlayer.MediaInfo(DURATION, 0));
        return uri;
    }

    private Uri fileUri(String name) {
        // The same conversion builds both the registered source and the expected one, so both
        // match the path in each list entry.
        return FileUtils.getUri(context, new File("/sdcard/Movies/" + name + ".mp4"));
    }

    /** Starts the screen and creates its surface, which builds and prepares the player. */
    private TopStudio_VideoPlayerActivity start(Intent intent) {
        TopStudio_VideoPlayerActivity activity = Robolectric.buildActivity(TopStudio_VideoPlayerActivity.class, intent).setup().get();
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(activity.surfaceView).getFakeSurfaceHolder();
        // The callbacks are copied first, so a callback that adds or removes callbacks while it
        // runs does not disturb the loop.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        // Lets preparation finish and playback start before the test looks.
        idle();
        return activity;
    }

    private TopStudio_VideoPlayerActivity openList(int index, String... names) {
        ArrayList<VideoItem2> list = new ArrayList<>();
        for (String name : names) {
            register(fileUri(name));
            // The entry's path is the one fileUri converts, so its registration matches; duration
            // and size serve only as display values here.
            list.add(new VideoItem2("/sdcard/Movies/" + name + ".mp4", name, "00:10", 1000L));
        }
        Bundle info = new Bundle();
        info.putSerializable("video_list", list);
        info.putInt("video_index", index);
        return start(new Intent(context, TopStudio_VideoPlayerActivity.class).putExtra("video_info", info));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(TopStudio_VideoPlayerActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs whatever the click posted.
        idle();
    }

    private static String text(TopStudio_VideoPlayerActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void assertPlaying(TopStudio_VideoPlayerActivity activity, Uri uri) {
        // Checks both which source the shadow player holds and that it is playing.
        assertEquals(DataSource.toDataSource(context, uri), shadowOf(activity.mediaPlayer).getDataSource());
        assertTrue(activity.mediaPlayer.isPlaying());
    }

    @Test
    public void listEntryIsPlayedWithItsTitle() {
        // Index 1 of three names picks the middle clip.
        TopStudio_VideoPlayerActivity activity = openList(1, "first", "second", "third");

        assertPlaying(activity, fileUri("second"));
        assertEquals("second", text(activity, R.id.controller_title));
        // Once the clip is prepared, the loading view is hidden and the controller is shown.
        assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());
        assertEquals(View.VISIBLE, activity.controller.getVisibility());
    }

    @Test
    public void unreadableVideoLeavesTheControlsUpAndBackCloses() {
        // As on a device, prepare() without a data source throws.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        // Setting this source fails with an IOException, so the screen drops its player.
        ShadowMediaPlayer.addException(DataSource.toDataSource(context, fileUri("broken")), new IOException("unreadable"));
        TopStudio_VideoPlayerActivity activity = openList(0, "broken");

        assertEquals(null, activity.mediaPlayer);
        assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());
        assertEquals(View.VISIBLE, activity.controller.getVisibility());
        assertEquals("Can't play this video", ShadowToast.getTextOfLatestToast());
        // Back still closes the screen even though nothing is playing.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void viewIntentPlaysItsUri() {
        Uri uri = register(Uri.parse("file:///sdcard/Download/clip.mp4"));

        // A view intent carries only the URI, with no list or index.
        TopStudio_VideoPlayerActivity activity = start(new Intent(Intent.ACTION_VIEW, uri, context, TopStudio_VideoPlayerActivity.class));

        assertPlaying(activity, uri);
    }

    @Test
    public void playButtonPausesAndResumes() {
        TopStudio_VideoPlayerActivity activity = openList(0, "only");
        // The play button shows the action it will take, so it reads "Pause" while the clip plays.
        assertEquals("Pause", text(activity, R.id.controller_play));

        click(activity, R.id.controller_play);
        assertFalse(activity.mediaPlayer.isPlaying());
        assertEquals("Play", text(activity, R.id.controller_play));

        click(activity, R.id.controller_play);
        assertTrue(activity.mediaPlayer.isPlaying());
        assertEquals("Pause", text(activity, R.id.controller_play));
    }

    @Test
    public void previousAndNextStayWithinTheList() {
        TopStudio_VideoPlayerActivity activity = openList(0, "first", "second");

        // Previous on the first entry stays on that entry.
        click(activity, R.id.controller_previous);
        assertPlaying(activity, fileUri("first"));

        click(activity, R.id.controller_next);
        assertPlaying(activity, fileUri("second"));
        assertEquals("second", text(activity, R.id.controller_title));

        // Next on the last entry stays on that entry too.
        click(activity, R.id.controller_next);
        assertPlaying(activity, fileUri("second"));
    }

    @Test
    public void closeFinishes() {
        TopStudio_VideoPlayerActivity activity = openList(0, "only");

        click(activity, R.id.controller_close);

        assertTrue(activity.isFinishing());
        // Closing also releases the player.
        assertEquals(null, activity.mediaPlayer);
    }

    @Test
    public void lockedControllerShowsOnlyTheLockAndSwallowsBack() {
        TopStudio_VideoPlayerActivity activity = openList(0, "only");

        click(activity, R.id.controller_lock);
        // Locking hides the top and bottom bars and changes the button's label to "Unlock".
        assertTrue(activity.controller.isLocked());
        assertEquals(View.GONE, activity.findViewById(R.id.controller_top).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.controller_bottom).getVisibility());
        assertEquals("Unlock", text(activity, R.id.controller_lock));
        // Back is swallowed while the controller is locked.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        click(activity, R.id.controller_lock);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.controller_bottom).getVisibility());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void scaleButtonCyclesTheModes() {
        TopStudio_VideoPlayerActivity activity = openList(0, "only");
        ViewGroup.LayoutParams params = activity.surfaceView.getLayoutParams();

        // Stretch fills the 320x470 display whatever the clip's 16:9 shape.
        click(activity, R.id.controller_scale);
        assertEquals("Stretch", text(activity, R.id.controller_scale));
        assertEquals(320, params.width);
        assertEquals(470, params.height);

        // Crop keeps the full height and sets a width other than the display's.
        click(activity, R.id.controller_scale);
        assertEquals("Crop", text(activity, R.id.controller_scale));
        assertEquals(470, params.height);
        assertNotEquals(320, params.width);

        // Fit Screen keeps the full width and sets a height other than the display's.
        click(activity, R.id.controller_scale);
        assertEquals("Fit Screen", text(activity, R.id.controller_scale));
        assertEquals(320, params.width);
        assertNotEquals(470, params.height);
    }

    @Test
    public void nextKeepsTheScaleModeInUse() {
        TopStudio_VideoPlayerActivity activity = openList(0, "first", "second");
        click(activity, R.id.controller_scale);

        click(activity, R.id.controller_next);
        // The size callback is invoked directly with the clip's size, so the new clip is laid out
        // in the mode that is still selected.
        activity.onVideoSizeChanged(activity.mediaPlayer, 640, 360);
        assertEquals(320, activity.surfaceView.getLayoutParams().width);
        assertEquals(470, activity.surfaceView.getLayoutParams().height);
        // Stretch gives 320x470, and a 10% zoom scales both sides: 320 × 1.1 = 352 and 470 × 1.1 =
        // 517.
        click(activity, R.id.controller_zoom_in);

        assertEquals("Stretch", text(activity, R.id.controller_scale));
        assertEquals(352, activity.surfaceView.getLayoutParams().width);
        assertEquals(517, activity.surfaceView.getLayoutParams().height);
    }

    @Test
    public void zoomButtonsShowThePercentage() {
        TopStudio_VideoPlayerActivity activity = openList(0, "only");
        // Zoom starts at 100%.
        assertEquals("100%", text(activity, R.id.controller_zoom));

        // One step adds 10 percentage points and widens the surface from 320 to 352 px.
        click(activity, R.id.controller_zoom_in);
        assertEquals("110%", text(activity, R.id.controller_zoom));
        assertEquals(352, activity.surfaceView.getLayoutParams().width);

        click(activity, R.id.controller_zoom_out);
        // Two steps down from 110% reach 90%, below the unzoomed size.
        click(activity, R.id.controller_zoom_out);
        assertEquals("90%", text(activity, R.id.controller_zoom));
    }

    @Test
    public void controlsHideAndCompletionShowsThemAgain() {
        TopStudio_VideoPlayerActivity activity = openList(0, "only");
        // After 3.5 s of looper time with no touch, the controller has hidden itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals(View.GONE, activity.controller.getVisibility());

        // Another ten seconds passes the end of the clip.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DURATION));

        assertTrue(activity.isCompleted());
        assertEquals(View.VISIBLE, activity.controller.getVisibility());
        assertEquals("Play", ((Button) activity.findViewById(R.id.controller_play)).getText().toString());
        // Completion brings the controller back with the play label and the clip's full length.
        assertEquals("00:10", text(activity, R.id.controller_duration));
    }
}
