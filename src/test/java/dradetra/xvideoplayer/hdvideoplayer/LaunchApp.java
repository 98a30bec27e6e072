package dradetra.xvideoplayer.hdvideoplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: launches the app as the launcher would, lets the splash screen's 5 s pass, starts the screen it asked for
 * and prints that screen and the texts it shows once its request has answered. Not a test: run it with the README's
 * start command.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        Activity splash = start(launch);
        // Matches the splash screen's 5 s delay, so by now it has asked for its next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        // Robolectric only records the started intent; start() builds that screen itself.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity screen = start(next);
        // The promo request runs on Volley's threads; give it time to answer and post back.
        for (int i = 0; i < 50 && ShadowToast.getLatestToast() == null && !answered(screen.getWindow().getDecorView()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more 100 ms, so work posted by the answer runs before printing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        System.out.println("Screen in front: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // Needs an explicit component. A class that is not an Activity throws ClassCastException.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** True once a list on the screen has been given its adapter, which the screens do when their request answers. */
    private static boolean answered(View view) {
        // Stops at the first list found, with or without an adapter, and does not search that
        // list's children.
        if (view instanceof AdapterView) {
            return ((AdapterView<?>) view).getAdapter() != null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (answered(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void print(View view) {
        // Prints only texts that are shown and non-empty, depth first.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
