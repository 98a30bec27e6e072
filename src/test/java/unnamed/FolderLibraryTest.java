package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import dradetra.xvideoplayer.hdvideoplayer.R;
import dradetra.xvideoplayer.hdvideoplayer.TopStudio_ui.TopStudio_TabActivity;

@RunWith(RobolectricTestRunner.class)
public class FolderLibraryTest {

    private static File place(String path, int bytes) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    /** Polls a condition that a background AsyncTask completes, running the main looper meanwhile. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(10);
        }
    }

    private static void collect(View view, int id, List<View> out) {
        if (view.getId() == id) {
            out.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }

    private static View findText(View view, String text) {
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

    private static List<View> rows(Fragment fragment) {
        List<View> rows = new ArrayList<>();
        collect(fragment.getView().findViewById(R.id.rv_folders), R.id.folder_item, rows);
        return rows;
    }

    private static String rowText(View row) {
        return ((TextView) row.findViewById(R.id.tv_folder_name)).getText() + "|" + ((TextView) row.findViewById(R.id.tv_folder_count)).getText();
    }

    /** DOWN at the row's centre, held for holdMillis, then UP, then idle past the double-tap timeout. */
    private static void touch(Fragment fragment, int row, long holdMillis) {
        View list = fragment.getView().findViewById(R.id.rv_folders);
        View target = rows(fragment).get(row);
        assertTrue(target.getHeight() > 0);
        int[] listAt = new int[2];
        int[] rowAt = new int[2];
        list.getLocationInWindow(listAt);
        target.getLocationInWindow(rowAt);
        float x = rowAt[0] - listAt[0] + target.getWidth() / 2f;
        float y = rowAt[1] - listAt[1] + target.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        if (holdMillis > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMillis));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 100));
    }

    private static void clickMenu(TopStudio_TabActivity activity, String title) {
        View item = findText(activity.getWindow().getDecorView(), title);
        assertNotNull(title, item);
        item.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String dialogText(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void tabScreenListsSelectsDetailsAndDeletesFolders() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File movieA = place("Movies/a.mp4", 3);
        File movieB = place("Movies/b.mkv", 5);
        File notes = place("Movies/notes.txt", 2);
        File camera = place("DCIM/Camera/c.3gp", 7);
        File download = place("Download/d.avi", 11);

        // The scan is held until the bar has been seen, then runs on a worker thread.
        List<Runnable> held = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        TopStudio_TabActivity activity = Robolectric.buildActivity(TopStudio_TabActivity.class).setup().get();
        ShadowPausedAsyncTask.overrideExecutor(null);
        View loading = activity.findViewById(R.id.loading);
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(1, held.size());
        AsyncTask.THREAD_POOL_EXECUTOR.execute(held.get(0));
        waitFor(() -> loading.getVisibility() == View.INVISIBLE);
        shadowOf(Looper.getMainLooper()).idle();

        Fragment folders = activity.getFragmentManager().findFragmentByTag("folders");
        List<String> shown = new ArrayList<>();
        for (View row : rows(folders)) {
            shown.add(rowText(row));
        }
        assertEquals(Arrays.asList("Camera|1 Video", "Download|1 Video", "Movies|2 Videos"), shown);

        long longPress = ViewConfiguration.getLongPressTimeout() + 200;
        touch(folders, 2, longPress);
        View decor = activity.getWindow().getDecorView();
        assertNotNull(findText(decor, "1 selected"));
        assertEquals(R.drawable.selected_item, shadowOf(rows(folders).get(2).getBackground()).getCreatedFromResId());

        clickMenu(activity, "Details");
        Dialog detail = ShadowDialog.getLatestDialog();
        assertEquals("Movies", dialogText(detail, R.id.folder_name));
        assertEquals(new File(root, "Movies").getAbsolutePath(), dialogText(detail, R.id.folder_path));
        assertEquals("2", dialogText(detail, R.id.total_videos));
        assertEquals("8 B", dialogText(detail, R.id.size));
        detail.findViewById(R.id.btn_ok).performClick();
        assertFalse(detail.isShowing());

        touch(folders, 0, 0);
        touch(folders, 1, 0);
        assertNotNull(findText(decor, "3 selected"));
        touch(folders, 1, 0);
        assertNotNull(findText(decor, "2 selected"));

        clickMenu(activity, "Details");
        Dialog multiple = ShadowDialog.getLatestDialog();
        assertEquals("2", dialogText(multiple, R.id.total_selected));
        assertEquals("15 B", dialogText(multiple, R.id.video_size));
        multiple.findViewById(R.id.btn_ok).performClick();

        clickMenu(activity, "Delete");
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(confirm.isShowing());
        // The rows leave at once; the files go on a (held, then released) worker thread, whose end rescans.
        held.clear();
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowPausedAsyncTask.overrideExecutor(null);
        assertEquals(1, rows(folders).size());
        assertTrue(movieA.exists());
        assertEquals(1, held.size());
        AsyncTask.THREAD_POOL_EXECUTOR.execute(held.get(0));

        waitFor(() -> activity.getFragmentManager().findFragmentByTag("folders") != folders
                && loading.getVisibility() == View.INVISIBLE);
        assertFalse(movieA.exists());
        assertFalse(movieB.exists());
        assertFalse(camera.exists());
        assertTrue(notes.exists());
        assertTrue(download.exists());
        Fragment rescanned = activity.getFragmentManager().findFragmentByTag("folders");
        assertNotSame(folders, rescanned);
        assertEquals(1, rows(rescanned).size());
        assertEquals("Download|1 Video", rowText(rows(rescanned).get(0)));
    }

    @Test
    public void formatsSizesInBothBases() {
        assertEquals("1023 B", FileSizeFormatter.format(1023, false));
        assertEquals("1.0 KiB", FileSizeFormatter.format(1024, false));
        assertEquals("1.5 KiB", FileSizeFormatter.format(1536, false));
        assertEquals("1.0 MiB", FileSizeFormatter.format(1024 * 1024 - 1, false));
        assertEquals("1.5 MiB", FileSizeFormatter.format(1536 * 1024, false));
        assertEquals("1.0 GiB", FileSizeFormatter.format(1L << 30, false));
        assertEquals("8.0 EiB", FileSizeFormatter.format(Long.MAX_VALUE, false));
        assertEquals("999 B", FileSizeFormatter.format(999, true));
        assertEquals("1.0 kB", FileSizeFormatter.format(1000, true));
        assertEquals("1.0 kB", FileSizeFormatter.format(1024, true));
        assertEquals("1.0 MB", FileSizeFormatter.format(999999, true));
        assertEquals("1.5 MB", FileSizeFormatter.format(1500000, true));
    }

    @Test
    public void groupsVideosByParentFolderAndDeletesOnlyVideos() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File a = place("Movies/a.mp4", 3);
        File b = place("Movies/B.MKV", 4);
        File notes = place("Movies/notes.txt", 2);
        File nested = place("Movies/sub/c.webm", 5);
        place("Music/song.mp3", 6);
        ShadowMediaMetadataRetriever.addMetadata(a.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "3725000");
        ShadowMediaMetadataRetriever.addMetadata(b.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");

        FolderDeleter deleter = new FolderDeleter(null);
        List<String> videos = new ArrayList<>();
        for (VideoItem2 video : deleter.getVideos()) {
            videos.add(video.getTitle() + " " + video.getDuration() + " " + video.getSize());
        }
        assertEquals(Arrays.asList("B.MKV 01:05 4", "a.mp4 1:02:05 3", "c.webm 00:00 5"), videos);

        List<String> folders = new ArrayList<>();
        for (VideoItem folder : deleter.getFolders()) {
            folders.add(folder.getTitle() + " " + folder.getCount() + " " + folder.getTotalSize() + " " + folder.getPath());
        }
        assertEquals(Arrays.asList("Movies 2 7 " + new File(root, "Movies"), "sub 1 5 " + new File(root, "Movies/sub")), folders);

        deleter.delete(Arrays.asList(new File(root, "Movies").getAbsolutePath()));
        assertFalse(a.exists());
        assertFalse(b.exists());
        assertTrue(notes.exists());
        assertTrue(nested.exists());

        deleter.delete(Arrays.asList(notes.getAbsolutePath()));
        assertFalse(notes.exists());
        assertTrue(new File(root, "Movies/sub").isDirectory());
    }
}
