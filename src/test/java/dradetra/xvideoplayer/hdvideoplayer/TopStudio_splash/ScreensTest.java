/*
 * Tests the splash, skip, home and exit screens under Robolectric, each against a fresh HTTP
 * server on the loopback interface that answers from the responses map. Setup points the app's two
 * promo API URLs at that server, so a test registers JSON under "/skip.json" or "/exit.json"
 * before starting a screen, and any unregistered path gets a 404. Time is driven by hand: idleFor
 * advances the main looper's clock for delayed posts, while waitFor polls for results that network
 * and timer threads post back. Network loss is simulated by clearing the active network in the
 * shadow connectivity service.
 */
package dradetra.xvideoplayer.hdvideoplayer.TopStudio_splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.MediaView;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import dradetra.xvideoplayer.hdvideoplayer.R;
import dradetra.xvideoplayer.hdvideoplayer.TopStudio_ui.TopStudio_TabActivity;
import unnamed.AppLinks;

/**
 * Splash, skip, home and exit screens against a loopback promo API. Every home screen starts a
 * slider Timer that runs until the screen is destroyed, which most tests here never do, so the two
 * slider tests run first (names sort first).
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ScreensTest {
    /**
     * Response bodies keyed by request path; a test fills this before starting its screen.
     */
    private final Map<String, String> responses = new HashMap<>();
    private HttpServer server;
    /**
     * Scheme, host and port of the running server, used to build the API URLs and the item image
     * URLs.
     */
    private String base;

    @Before
    public void startPromoApi() throws Exception {
        // Port 0 lets the system pick a free port, so the real port is read back after start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.getRequestBody().readAllBytes();
            String body = responses.get(exchange.getRequestURI().getPath());
            byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells the server that no body follows, as for a 404 or an empty
            // response; a length of 0 would mean chunked output.
            exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // These are static fields, so every test's setup overwrites them with the URLs of its own
        // server.
        AppLinks.firstApiUrl = base + "/skip.json";
        AppLinks.exitApiUrl = base + "/exit.json";
    }

    @After
    public void stopPromoApi() {
        // Stops with no delay, releasing the port and the server's thread before the next test.
        server.stop(0);
    }

    private String item(String name) {
        // One promo entry with image, name and path; no response is registered for the image
        // paths, so the server answers them with 404.
        return "{\"image\":\"" + base + "/" + name + ".png\",\"name\":\"" + name
                + "\",\"path\":\"https://example.com/" + name + "\"}";
    }

    private static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // From here on in this test, the shadow reports no active network.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    private static void idleFor(long ms) {
        // Runs everything due on the main looper within the advanced clock, including delayed
        // posts such as the splash and button delays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Volley and the slider Timer run on their own threads and post to the main looper. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Ten seconds of wall-clock time, not looper time, because the awaited work runs on real
        // threads.
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
            // Idling delivers whatever those threads have posted, so the condition can change
            // between checks.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String cellName(GridView grid, int position) {
        // Lets the grid lay out its cells first; child index equals adapter position here because
        // the grid is still scrolled to its first item.
        idleFor(100);
        View cell = grid.getChildAt(position);
        return ((TextView) cell.findViewById(R.id.tv_name)).getText().toString();
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, form a single tap inside the view.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // Waiting out the double-tap timeout lets a gesture detector confirm the single tap before
        // the test checks the result.
        idleFor(ViewConfiguration.getDoubleTapTimeout() + 100);
    }

    @Test
    public void home1_sliderShowsFivePagesAndMovesOn() throws Exception {
        TopStudio_MainActivity home = Robolectric.buildActivity(TopStudio_MainActivity.class).setup().get();
        ClickViewPager pager = home.findViewById(R.id.pager);
        // The slider's adapter holds five pages.
        assertEquals(5, pager.getAdapter().getCount());

        pager.setCurrentItem(2, false);
        // The first wait sees the timer move off the page set by hand, and the second measures one
        // step from a known page. Example: if the timer moves to page 3, the next tick must give
        // 4, and from 4 it wraps to (4 + 1) % 5 = 0.
        waitFor(() -> pager.getCurrentItem() != 2);
        int page = pager.getCurrentItem();
        waitFor(() -> pager.getCurrentItem() != page);
        assertEquals((page + 1) % 5, pager.getCurrentItem());
    }

    @Test
    public void home2_tapOnSlideOpensItsLink() {
        TopStudio_MainActivity home = Robolectric.buildActivity(TopStudio_MainActivity.class).setup().get();
        ClickViewPager pager = home.findViewById(R.id.pager);
        // Page 3 is set without animation, so the tap lands on that slide.
        pager.setCurrentItem(3, false);

        tap(pager);

        Intent web = nextStarted(home);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        // The fourth slide's link, as held in AppLinks.
        assertEquals(AppLinks.mahakalVideoUrl, web.getDataString());
    }

    @Test
    public void homeBackOnlineOpensExitScreen() {
        TopStudio_MainActivity home = Robolectric.buildActivity(TopStudio_MainActivity.class).setup().get();
        // The shadow network is online by default, so back goes to the exit screen.
        home.onBackPressed();
        assertEquals(TopStudio_ExitActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void homeBackOfflineShowsRateDialogWhoseNeverIsRemembered() {
        TopStudio_MainActivity home = Robolectric.buildActivity(TopStudio_MainActivity.class).setup().get();
        goOffline();
        home.onBackPressed();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Choosing never closes the dialog, stores the flag in the "rateus" preferences and
        // finishes the screen.
        dialog.findViewById(R.id.tv_never).performClick();

        assertFalse(dialog.isShowing());
        assertTrue(home.getSharedPreferences("rateus", 0).getBoolean("dontshowagain", false));
        assertTrue(home.isFinishing());

        // With "never" chosen, back offline leaves the screen without a dialog.
        TopStudio_MainActivity again = Robolectric.buildActivity(TopStudio_MainActivity.class).setup().get();
        // Preferences persist across activities within a test, so this screen reads the stored
        // flag.
        again.onBackPressed();
        assertTrue(again.isFinishing());
        // The latest dialog is still the first one, which proves that no new dialog was shown.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }

    private static long timerThreads() {
        // java.util.Timer threads are named "Timer-" plus a number by default, so counting them
        // tracks the live slider timers.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    @Test
    public void homeDestroyedStopsItsSliderTimer() throws Exception {
        long before = timerThreads();
        ActivityController<TopStudio_MainActivity> home = Robolectric.buildActivity(TopStudio_MainActivity.class).setup();
        // Setting up one home screen adds exactly one timer thread.
        assertEquals(before + 1, timerThreads());
        home.pause().stop().destroy();
        // The thread ends asynchronously after the timer is cancelled, so the count is awaited
        // rather than checked at once.
        waitFor(() -> timerThreads() == before);
    }

    @Test
    public void homeNativeAdContainerHoldsAdUnit() {
        TopStudio_MainActivity home = Robolectric.buildActivity(TopStudio_MainActivity.class).setup().get();
        // Runs the posted work, so the ad view has been added to the container before it is
        // inspected.
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout container = home.findViewById(R.id.native_ad_container);
        // The container holds exactly one inflated ad unit, and that unit contains the media view.
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0).findViewById(R.id.native_ad_media) instanceof MediaView);
    }

    @Test
    public void homeShareSendsStoreLink() {
        TopStudio_MainActivity home = Robolectric.buildActivity(TopStudio_MainActivity.class).setup().get();
        home.findViewById(R.id.ll_share).performClick();
        Intent share = nextStarted(home);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text ends with the store query parameter for this app's own package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + home.getPackageName()));
    }

    @Test
    public void homeStartOpensTabScreen() {
        TopStudio_MainActivity home = Robolectric.buildActivity(TopStudio_MainActivity.class).setup().get();
        home.findViewById(R.id.ll_start).performClick();
        assertEquals(TopStudio_TabActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void exitShowsRateDialogAndGridFromExitApi() throws Exception {
        // The last entry lacks its path, so it gets no tile.
        responses.put("/exit.json", "{\"api\":[" + item("Frames") + "," + item("Status")
                + ",{\"image\":\"" + base + "/x.png\",\"name\":\"NoPath\"}]}");
        TopStudio_ExitActivity exit = Robolectric.buildActivity(TopStudio_ExitActivity.class).setup().get();
        // The rate dialog opens with the screen, before any request answers.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.tv_never) != null);

        GridView grid = exit.findViewById(R.id.gridView);
        waitFor(() -> grid.getAdapter() != null);
        // Three entries arrive, but only two become tiles.
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("Status", cellName(grid, 1));
        // Clicking position 1 opens the second tile's path, matching the name shown in cell 1.
        grid.performItemClick(null, 1, 1);
        assertEquals("https://example.com/Status", nextStarted(exit).getDataString());
    }

    @Test
    public void exitDoneOpensSuccessDialogWhoseOkFinishes() {
        TopStudio_ExitActivity exit = Robolectric.buildActivity(TopStudio_ExitActivity.class).setup().get();
        // Done opens a success dialog rather than finishing at once.
        exit.findViewById(R.id.iv_done).performClick();

        Dialog success = ShadowDialog.getLatestDialog();
        assertTrue(success.isShowing());
        success.findViewById(R.id.tv_ok).performClick();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void skipGridShowsItemsAndTapOpensPath() throws Exception {
        responses.put("/skip.json", "{\"api\":[" + item("Gallery") + "," + item("Editor") + "]}");
        TopStudio_SkipActivity skip = Robolectric.buildActivity(TopStudio_SkipActivity.class).setup().get();
        GridView grid = skip.findViewById(R.id.gridView);
        waitFor(() -> grid.getAdapter() != null);
        assertEquals("Gallery", cellName(grid, 0));
        assertEquals("Editor", cellName(grid, 1));

        // The click goes to position 1, so the second entry's path is opened.
        grid.performItemClick(null, 1, 1);
        Intent view = nextStarted(skip);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/Editor", view.getDataString());
    }

    @Test
    public void skipParseStopsAtBadItemKeepingEarlierOnes() throws Exception {
        // A bare string where an object is expected ends parsing, so Gallery is kept and Editor,
        // which comes after it, is lost.
        responses.put("/skip.json", "{\"api\":[" + item("Gallery") + ",\"oops\"," + item("Editor") + "]}");
        TopStudio_SkipActivity skip = Robolectric.buildActivity(TopStudio_SkipActivity.class).setup().get();
        GridView grid = skip.findViewById(R.id.gridView);
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("Gallery", cellName(grid, 0));
    }

    @Test
    public void skipFailedRequestShowsNoInternetToast() throws Exception {
        Robolectric.buildActivity(TopStudio_SkipActivity.class).setup();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void skipButtonShowsProgressThenOpensHome() {
        TopStudio_SkipActivity skip = Robolectric.buildActivity(TopStudio_SkipActivity.class).setup().get();
        View button = skip.findViewById(R.id.btn_id);
        button.performClick();
        // The button is disabled at once, while the progress runs.
        assertFalse(button.isEnabled());

        // Within 2.5 s of looper time the button is enabled again and the home screen has been
        // started.
        idleFor(2500);
        assertTrue(button.isEnabled());
        assertEquals(TopStudio_MainActivity.class.getName(), nextStarted(skip).getComponent().getClassName());
    }

    @Test
    public void splashOnlineOpensSkipAndFinishes() {
        TopStudio_SplashActivity splash = Robolectric.buildActivity(TopStudio_SplashActivity.class).setup().get();
        // The splash waits 5 s of looper time before it chooses the next screen.
        idleFor(5000);
        assertEquals(TopStudio_SkipActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        // When online, the splash finishes itself, so back does not return to it.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashOfflineOpensHomeAndStays() {
        TopStudio_SplashActivity splash = Robolectric.buildActivity(TopStudio_SplashActivity.class).setup().get();
        goOffline();
        idleFor(5000);
        assertEquals(TopStudio_MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        // When offline, the splash opens the home screen but stays in the back stack.
        assertFalse(splash.isFinishing());
    }
}
