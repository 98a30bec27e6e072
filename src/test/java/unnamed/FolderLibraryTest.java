/*
 * Tests the folder library. Through TopStudio_TabActivity it covers the folder scan, selection,
 * details, deletion and ad loading, and it also covers FileSizeFormatter and FolderDeleter
 * directly. Files are created with LibraryTestSupport.place, and rows are found by view id.
 * Background scans and deletes are caught by overriding the AsyncTask executor, then released onto
 * the real thread pool so the test controls when they run. After a release, waitFor polls until
 * the screen reaches the expected state, and idling the main looper runs any posted UI work.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.LibraryTestSupport.collect;
import static unnamed.LibraryTestSupport.findText;
import static unnamed.LibraryTestSupport.place;
import static unnamed.LibraryTestSupport.touch;
import static unnamed.LibraryTestSupport.waitFor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dradetra.xvideoplayer.hdvideoplayer.R;
import dradetra.xvideoplayer.hdvideoplayer.TopStudio_ui.TopStudio_TabActivity;

@RunWith(RobolectricTestRunner.class)
public class FolderLibraryTest {

    /**
     * Collects every folder_item view found under the folders RecyclerView, in the order collect
     * visits them.
     */
    private static List<View> rows(Fragment fragment) {
        List<View> rows = new ArrayList<>();
        collect(fragment.getView().findViewById(R.id.rv_folders), rows, R.id.folder_item);
        return rows;
    }

    private static String rowText(View row) {
        // Joins the folder's name and its video count text as "name|count".
        return ((TextView) row.findViewById(R.id.tv_folder_name)).getText() + "|" + ((TextView) row.findViewById(R.id.tv_folder_count)).getText();
    }

    private static void clickMenu(TopStudio_TabActivity activity, String title) {
        View item = findText(activity.getWindow().getDecorView(), title);
        assertNotNull(title, item);
        item.performClick();
        // Idling runs whatever the click posted to the main thread, such as a dialog or a menu
        // change.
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
        // Five files under three folders; only the video files count. For example, Movies has 3 +
        // 5 = 8 bytes of video, and notes.txt is left out.
        File download = place("Download/d.avi", 11);

        // The scan is held until the bar has been seen, then runs on a worker thread.
        List<Runnable> held = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        TopStudio_TabActivity activity = Robolectric.buildActivity(TopStudio_TabActivity.class).setup().get();
        ShadowPausedAsyncTask.overrideExecutor(null);
        View loading = activity.findViewById(R.id.loading);
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(1, held.size());
        // Exactly one scan task was held. Running it on the real pool lets the loading bar hide
        // once the scan ends.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(held.get(0));
        waitFor(() -> loading.getVisibility() == View.INVISIBLE);
        shadowOf(Looper.getMainLooper()).idle();

        Fragment folders = activity.getFragmentManager().findFragmentByTag("folders");
        List<String> shown = new ArrayList<>();
        for (View row : rows(folders)) {
            shown.add(rowText(row));
        }
        // Folders are listed by name, and the count word is singular for one video and plural for
        // more.
        assertEquals(Arrays.asList("Camera|1 Video", "Download|1 Video", "Movies|2 Videos"), shown);

        View list = folders.getView().findViewById(R.id.rv_folders);
        long longPress = ViewConfiguration.getLongPressTimeout() + 200;
        // A press held past the long-press timeout selects the Movies row and starts selection
        // mode.
        touch(list, rows(folders).get(2), longPress);
        View decor = activity.getWindow().getDecorView();
        assertNotNull(findText(decor, "1 selected"));
        assertEquals(R.drawable.selected_item, shadowOf(rows(folders).get(2).getBackground()).getCreatedFromResId());

        clickMenu(activity, "Details");
        Dialog detail = ShadowDialog.getLatestDialog();
        assertEquals("Movies", dialogText(detail, R.id.folder_name));
        assertEquals(new File(root, "Movies").getAbsolutePath(), dialogText(detail, R.id.folder_path));
        // The size counts only the two videos, 3 + 5 = 8 bytes, not the text file.
        assertEquals("2", dialogText(detail, R.id.total_videos));
        assertEquals("8 B", dialogText(detail, R.id.size));
        detail.findViewById(R.id.btn_ok).performClick();
        assertFalse(detail.isShowing());

        // In selection mode, a plain tap toggles a row. Camera and Download join to make 3
        // selected; tapping Download again leaves Camera and Movies.
        touch(list, rows(folders).get(0), 0);
        touch(list, rows(folders).get(1), 0);
        assertNotNull(findText(decor, "3 selected"));
        touch(list, rows(folders).get(1), 0);
        assertNotNull(findText(decor, "2 selected"));

        clickMenu(activity, "Details");
        Dialog multiple = ShadowDialog.getLatestDialog();
        assertEquals("2", dialogText(multiple, R.id.total_selected));
        // The two selected folders sum to 7 + 8 = 15 bytes.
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
        // Of the three rows, only Download is left at once, while the files still exist because
        // the delete task is held.
        assertEquals(1, rows(folders).size());
        assertTrue(movieA.exists());
        assertEquals(1, held.size());
        // The user opens the Videos tab meanwhile, so this folder list is gone when the delete ends.
        activity.findViewById(R.id.ll_video).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AsyncTask.THREAD_POOL_EXECUTOR.execute(held.get(0));

        // The end of the delete rescans and puts in a new folders fragment, even though the old
        // one was replaced by the Videos tab meanwhile.
        waitFor(() -> activity.getFragmentManager().findFragmentByTag("folders") != null
                && activity.getFragmentManager().findFragmentByTag("folders") != folders
                && loading.getVisibility() == View.INVISIBLE);
        assertFalse(movieA.exists());
        assertFalse(movieB.exists());
        assertFalse(camera.exists());
        // Only video files are deleted; notes.txt stays, and the Download folder was never
        // selected.
        assertTrue(notes.exists());
        assertTrue(download.exists());
        Fragment rescanned = activity.getFragmentManager().findFragmentByTag("folders");
        assertNotSame(folders, rescanned);
        assertEquals(1, rows(rescanned).size());
        assertEquals("Download|1 Video", rowText(rows(rescanned).get(0)));
    }

    @Test
    public void scanEndingAfterTheScreenIsLeftStillSwapsInTheFolders() throws Exception {
        List<Runnable> held = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        ActivityController<TopStudio_TabActivity> controller = Robolectric.buildActivity(TopStudio_TabActivity.class).setup();
        ShadowPausedAsyncTask.overrideExecutor(null);
        FragmentManager fragments = controller.get().getFragmentManager();
        Fragment first = fragments.findFragmentByTag("folders");
        // The user leaves the app while the scan runs.
        controller.pause().stop().saveInstanceState(new Bundle());
        // The scan ends after the instance state has been saved, yet a new folders fragment still
        // replaces the first one.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(held.get(0));

        waitFor(() -> fragments.findFragmentByTag("folders") != first);
        assertNotNull(fragments.findFragmentByTag("folders"));
    }

    @Test
    public void adLoadedAfterTheFolderListIsLeftIsDropped() {
        // Started, not yet idled: the folder list is made and its ad requested, but not yet loaded.
        TopStudio_TabActivity activity = Robolectric.buildActivity(TopStudio_TabActivity.class).create().start().get();
        FolderListFragment folders = (FolderListFragment) activity.getFragmentManager().findFragmentByTag("folders");
        assertEquals(0, folders.adContainer.getChildCount());
        activity.findViewById(R.id.ll_video).performClick();
        activity.getFragmentManager().executePendingTransactions();

        // Idling now lets the ad load finish. By then the fragment is detached (no activity), and
        // its container stays empty.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, folders.getActivity());
        assertEquals(0, folders.adContainer.getChildCount());
    }

    @Test
    public void formatsSizesInBothBases() {
        // The second argument picks the base: false steps by 1024 with KiB, MiB and so on; true
        // steps by 1000 with kB, MB.
        assertEquals("1023 B", FileSizeFormatter.format(1023, false));
        assertEquals("1.0 KiB", FileSizeFormatter.format(1024, false));
        assertEquals("1.5 KiB", FileSizeFormatter.format(1536, false));
        // 1048575 bytes is 1023.999 KiB, which rounds to 1024.0, so it is shown as 1.0 MiB
        // instead.
        assertEquals("1.0 MiB", FileSizeFormatter.format(1024 * 1024 - 1, false));
        assertEquals("1.5 MiB", FileSizeFormatter.format(1536 * 1024, false));
        assertEquals("1.0 GiB", FileSizeFormatter.format(1L << 30, false));
        // Long.MAX_VALUE is just under 2^63 bytes, which is 8 EiB, the largest unit reached.
        assertEquals("8.0 EiB", FileSizeFormatter.format(Long.MAX_VALUE, false));
        assertEquals("999 B", FileSizeFormatter.format(999, true));
        assertEquals("1.0 kB", FileSizeFormatter.format(1000, true));
        // In base 1000, 1024 bytes is 1.024 kB, shown with one decimal as 1.0 kB; 999999 rounds up
        // to 1.0 MB the same way.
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
        // Durations are in milliseconds: 3725000 is 1 h 2 min 5 s and 65000 is 1 min 5 s.
        ShadowMediaMetadataRetriever.addMetadata(a.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "3725000");
        ShadowMediaMetadataRetriever.addMetadata(b.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");

        FolderDeleter deleter = new FolderDeleter(null);
        List<String> videos = new ArrayList<>();
        for (VideoItem2 video : deleter.getVideos()) {
            videos.add(video.getTitle() + " " + video.getDuration() + " " + video.getSize());
        }
        // Durations over an hour show hours (1:02:05); shorter ones show mm:ss, and a file without
        // metadata shows 00:00. The uppercase extension B.MKV still counts as a video, and the mp3
        // does not.
        assertEquals(Arrays.asList("B.MKV 01:05 4", "a.mp4 1:02:05 3", "c.webm 00:00 5"), videos);

        List<String> folders = new ArrayList<>();
        for (VideoItem folder : deleter.getFolders()) {
            folders.add(folder.getTitle() + " " + folder.getCount() + " " + folder.getTotalSize() + " " + folder.getPath());
        }
        // Each video counts only toward its direct parent: Movies has a and B (3 + 4 = 7 bytes),
        // and sub holds c on its own.
        assertEquals(Arrays.asList("Movies 2 7 " + new File(root, "Movies"), "sub 1 5 " + new File(root, "Movies/sub")), folders);

        // Deleting a folder removes only the videos directly in it. The text file and the video in
        // the sub folder stay.
        deleter.delete(Arrays.asList(new File(root, "Movies").getAbsolutePath()));
        assertFalse(a.exists());
        assertFalse(b.exists());
        assertTrue(notes.exists());
        assertTrue(nested.exists());

        // A plain file path is deleted whatever its type, and the sub folder is left in place.
        deleter.delete(Arrays.asList(notes.getAbsolutePath()));
        assertFalse(notes.exists());
        assertTrue(new File(root, "Movies/sub").isDirectory());
    }
}
