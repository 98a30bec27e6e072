/*
 * Test helpers for Robolectric tests of the library screens. `place` writes sized files into
 * external storage. `waitFor` polls a condition while running the main looper. `collect` and
 * `findText` walk a view tree depth-first to find rows by id or a visible label by its text.
 * `touch` taps or long-presses a row through its list. `waitFor` and `touch` both drain the main
 * looper, so work posted to the main thread has run before they return.
 */
package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Helpers shared by the library screen tests. */
final class LibraryTestSupport {
    private LibraryTestSupport() {
    }

    /**
     * Writes `bytes` zero bytes at `path` under external storage, creating parent folders and
     * overwriting any file already there. The file is returned so callers can attach metadata to
     * it by absolute path.
     */
    static File place(String path, int bytes) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    /** Polls a condition that background work completes, running the main looper meanwhile. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The 10 second limit is measured by the wall clock, because background threads keep
        // running in real time while the looper is idled.
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling first runs any callback that background work has posted to the main thread
            // before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            // The assert fails with "timed out" once the deadline has passed; otherwise the 10 ms
            // sleep gives the background threads time to progress.
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(10);
        }
    }

    /** Adds, in order, the views whose id is one of ids, without looking inside them. */
    static void collect(View view, List<View> out, int... ids) {
        for (int id : ids) {
            // A matching view is added and its children are skipped, so the ids inside a row are
            // never collected as rows of their own.
            if (view.getId() == id) {
                out.add(view);
                return;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out, ids);
            }
        }
    }

    static View findText(View view, String text) {
        // This returns the first match in depth-first order. `isShown` rejects labels that are
        // hidden themselves or sit under a hidden ancestor, and the text must match exactly.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** DOWN at the row's centre, held for holdMillis, then UP, then idle past the double-tap timeout. */
    static void touch(View list, View row, long holdMillis) {
        assertTrue(row.getHeight() > 0);
        int[] listAt = new int[2];
        int[] rowAt = new int[2];
        list.getLocationInWindow(listAt);
        row.getLocationInWindow(rowAt);
        // The list receives its events in its own coordinates, so the two window positions are
        // subtracted. For example, a list at window y 100 and a 40 px row at window y 250 give y =
        // 150 + 20 = 170.
        float x = rowAt[0] - listAt[0] + row.getWidth() / 2f;
        float y = rowAt[1] - listAt[1] + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // A hold of 0 sends UP straight after DOWN. A hold longer than the long-press timeout lets
        // a long press fire before UP.
        if (holdMillis > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMillis));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        // Idling past the double-tap timeout lets a tap that waits out that window be delivered
        // before the caller checks what happened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 100));
    }
}
