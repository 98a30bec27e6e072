/*
 * Robolectric tests of the tab activity's video library. Before each test, `launch` places six
 * small video files in external storage, starts the activity and waits for its scan to finish. The
 * tests then switch tabs, tap or long-press rows with `LibraryTestSupport.touch`, and check the
 * action-bar title, the player intent, the history order, the selection UI and deletion. Helpers
 * find each tab's list through its fragment tag and read row labels in layout order. The last
 * tests build `VideoListAdapter` directly on items with paths that do not exist, to check ad-row
 * placement, ad rebinding and size formatting without the activity.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.LibraryTestSupport.collect;
import static unnamed.LibraryTestSupport.findText;
import static unnamed.LibraryTestSupport.place;
import static unnamed.LibraryTestSupport.touch;
import static unnamed.LibraryTestSupport.waitFor;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAdScrollView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dradetra.xvideoplayer.hdvideoplayer.R;
import dradetra.xvideoplayer.hdvideoplayer.TopStudio_ui.TopStudio_TabActivity;
import dradetra.xvideoplayer.hdvideoplayer.TopStudio_ui.TopStudio_VideoPlayerActivity;

@RunWith(RobolectricTestRunner.class)
public class VideoListTest {
    private TopStudio_TabActivity activity;
    /**
     * Set in `launch`; once it turns INVISIBLE a scan has finished, which `launch` and the delete
     * test both wait for.
     */
    private View loading;

    private View list(String tag) {
        Fragment fragment = activity.getFragmentManager().findFragmentByTag(tag);
        // The "folders" fragment holds `rv_folders`; every other tag used here ("videos",
        // "open_folder", "history") holds `rv_videos`. An unknown tag returns no fragment, and the
        // call then throws.
        return fragment.getView().findViewById(tag.equals("folders") ? R.id.rv_folders : R.id.rv_videos);
    }

    /** The list's rows in order: video rows, ad rows and folder rows. */
    private static List<View> rows(View list) {
        List<View> rows = new ArrayList<>();
        // Video rows, ad rows and folder rows are collected as whole rows, so indices into this
        // list count ad rows too.
        collect(list, rows, R.id.video_item, R.id.linearLayoutAdBanner, R.id.folder_item);
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static List<String> titles(View list) {
        List<String> titles = new ArrayList<>();
        for (View row : rows(list)) {
            titles.add(text(row, R.id.tv_title));
        }
        return titles;
    }

    /**
     * Idling after the click runs the tab switch before the caller looks up the new list.
     */
    private void tab(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a video row; returns the player's "video_info" titles and index as "a,b|index". */
    private String play(View list, int row) {
        // A 50 ms hold is far below the long-press timeout, so this is a plain tap. The next
        // started activity must be the player.
        touch(list, rows(list).get(row), 50);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TopStudio_VideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        Bundle info = intent.getBundleExtra("video_info");
        StringBuilder titles = new StringBuilder();
        for (Object video : (ArrayList<?>) info.getSerializable("video_list")) {
            titles.append(((VideoItem2) video).getTitle()).append(',');
        }
        // Each title is followed by a comma, so two videos at index 1 give "c1.mp4,m5.mp4,|1".
        return titles + "|" + info.getInt("video_index");
    }

    /** Six videos: one in Clips, five in Movies; the last has a duration. */
    @Before
    public void launch() throws Exception {
        // c1 is 512 bytes and m1 to m5 are 1024·i bytes, which the size column shows as 0.50 Kb
        // and 1.00 to 5.00 Kb. Only m5 gets a duration: 65000 ms, shown as 01:05.
        place("Clips/c1.mp4", 512);
        for (int i = 1; i <= 5; i++) {
            File file = place("Movies/m" + i + ".mp4", 1024 * i);
            if (i == 5) {
                ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");
            }
        }
        activity = Robolectric.buildActivity(TopStudio_TabActivity.class).setup().get();
        loading = activity.findViewById(R.id.loading);
        // The wait ends when the loading view is INVISIBLE, not GONE. The extra idle then runs
        // whatever the finished scan posted.
        waitFor(() -> loading.getVisibility() == View.INVISIBLE);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String title() {
        // The title is only read while the action bar is showing.
        assertTrue(activity.getActionBar().isShowing());
        return activity.getActionBar().getTitle().toString();
    }

    @Test
    public void tappingAFolderOpensItsVideosUnderItsNameAsTitle() {
        assertEquals("Folders", title());
        View folders = list("folders");
        // Folder row 1 opens Movies, whose five videos fill the "open_folder" list, and the
        // action-bar title becomes the folder name.
        touch(folders, rows(folders).get(1), 50);
        assertEquals(Arrays.asList("m1.mp4", "m2.mp4", "m3.mp4", "m4.mp4", "m5.mp4"), titles(list("open_folder")));
        assertEquals("Movies", title());
        // Moving to the Videos tab puts the tab's own title back.
        tab(R.id.ll_video);
        assertEquals("Videos", title());
    }

    @Test
    public void videosTabShowsAdRowsOpensThePlayerAndFillsHistory() {
        tab(R.id.ll_video);
        View videos = list("videos");
        List<View> rows = rows(videos);
        // Six videos plus one ad row after the fifth video give seven rows, with the ad at row
        // index 5.
        assertEquals(7, rows.size());
        View ad = rows.get(5);
        assertEquals(R.id.linearLayoutAdBanner, ad.getId());
        assertTrue(((ViewGroup) ad).getChildAt(0) instanceof NativeAdScrollView);
        List<String> shown = new ArrayList<>();
        for (View row : rows) {
            if (row != ad) {
                shown.add(text(row, R.id.tv_title) + " " + text(row, R.id.tv_duration) + " " + text(row, R.id.tv_resolution));
            }
        }
        assertEquals(Arrays.asList("c1.mp4 00:00 0.50 Kb", "m1.mp4 00:00 1.00 Kb", "m2.mp4 00:00 2.00 Kb",
                "m3.mp4 00:00 3.00 Kb", "m4.mp4 00:00 4.00 Kb", "m5.mp4 01:05 5.00 Kb"), shown);

        // A served ad has a height; the stand-in's is empty.
        ad.setMinimumHeight(100);
        // `touch` asserts that a row has a height, so the new minimum height has to be laid out
        // before rows 5 and 6 are touched.
        ad.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        String all = "c1.mp4,m1.mp4,m2.mp4,m3.mp4,m4.mp4,m5.mp4,";
        // Row 6 holds m5, but the player gets video index 5, because the ad row is not counted.
        // The full list of six videos is passed along.
        assertEquals(all + "|5", play(videos, 6));
        // Tapping the ad row starts no activity.
        touch(videos, rows(videos).get(5), 50);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(all + "|0", play(videos, 0));

        tab(R.id.ll_recent);
        View history = list("history");
        // History lists the most recent play first: c1 was played after m5.
        assertEquals(Arrays.asList("c1.mp4", "m5.mp4"), titles(history));
        // Played again from the history, m5 moves to the front once.
        assertEquals("c1.mp4,m5.mp4,|1", play(history, 1));
        tab(R.id.ll_recent);
        assertEquals(Arrays.asList("m5.mp4", "c1.mp4"), titles(list("history")));
    }

    @Test
    public void longPressSelectsAndDeleteRemovesFileAndRowThenRescans() throws Exception {
        tab(R.id.ll_video);
        View videos = list("videos");
        // Holding past the long-press timeout selects row 0 (c1) instead of playing it. The action
        // mode then shows "1 selected" and no "Details" entry.
        touch(videos, rows(videos).get(0), ViewConfiguration.getLongPressTimeout() + 200);
        View decor = activity.getWindow().getDecorView();
        assertNotNull(findText(decor, "1 selected"));
        assertNull(findText(decor, "Details"));

        findText(decor, "Delete").performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming the dialog deletes the file. Idling lets the list drop the row and leave
        // selection mode.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("m1.mp4", "m2.mp4", "m3.mp4", "m4.mp4", "m5.mp4"), titles(videos));
        assertNull(findText(decor, "1 selected"));

        // The deletion triggers a rescan. The test waits until the folders fragment exists again
        // and loading has ended before checking the file, the single remaining folder and the
        // five-entry static video list.
        waitFor(() -> activity.getFragmentManager().findFragmentByTag("folders") != null
                && loading.getVisibility() == View.INVISIBLE);
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Clips/c1.mp4").exists());
        assertEquals(1, rows(list("folders")).size());
        assertEquals(5, TopStudio_TabActivity.videoList.size());
    }

    @Test
    public void longPressAfterTheAdRowDrawsThatRowSelected() {
        tab(R.id.ll_video);
        View videos = list("videos");
        ViewGroup ad = (ViewGroup) rows(videos).get(5);
        // Row 6 comes after the ad row, so its position among the videos differs from its row
        // index. It is still the row drawn with the selected background.
        touch(videos, rows(videos).get(6), ViewConfiguration.getLongPressTimeout() + 200);
        assertNotNull(findText(activity.getWindow().getDecorView(), "1 selected"));
        View selected = rows(videos).get(6).findViewById(R.id.video_item_layout);
        assertEquals(R.drawable.selected_item, shadowOf(selected.getBackground()).getCreatedFromResId());
        // Redrawing the selection must not add a second view into the ad container.
        assertEquals(1, ad.getChildCount());
    }

    private static VideoListAdapter adapter(long... sizes) {
        List<VideoItem2> videos = new ArrayList<>();
        for (long size : sizes) {
            // Each item gets a path "/none/v<n>.mp4" that does not exist, the title "v" and the
            // duration "00:00". `new long[n]` therefore gives n zero-byte videos.
            videos.add(new VideoItem2("/none/v" + videos.size() + ".mp4", "v", "00:00", size));
        }
        return new VideoListAdapter(RuntimeEnvironment.getApplication(), videos);
    }

    @Test
    public void adapterPlacesAnAdRowAfterEveryFiveVideos() {
        assertEquals(0, adapter().getItemCount());
        // Exactly five videos give no ad row, yet ten give two (12 items). The counts are pinned
        // case by case.
        assertEquals(5, adapter(new long[5]).getItemCount());
        assertEquals(7, adapter(new long[6]).getItemCount());
        assertEquals(10, adapter(new long[9]).getItemCount());
        assertEquals(12, adapter(new long[10]).getItemCount());
        VideoListAdapter adapter = adapter(new long[14]);
        List<Integer> types = new ArrayList<>();
        List<Integer> indices = new ArrayList<>();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            types.add(adapter.getItemViewType(position));
            // View type 0 is a video row. Its video index skips the ad rows, so the 14 videos map
            // to 0 to 13 around ads at positions 5, 10 and 15.
            indices.add(adapter.getItemViewType(position) == 0 ? adapter.getVideoPosition(position) : -1);
        }
        assertEquals(Arrays.asList(0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0), types);
        assertEquals(Arrays.asList(0, 1, 2, 3, 4, -1, 5, 6, 7, 8, -1, 9, 10, 11, 12, -1, 13), indices);
    }

    @Test
    public void adRowBoundAgainAsAfterScrollingShowsOneAdView() {
        VideoListAdapter adapter = adapter(new long[6]);
        // View type 1 builds an ad-row holder. Binding it twice at position 5, with the looper
        // idled after each bind, stands for the row being shown again after a scroll.
        VideoListAdapter.VideoViewHolder holder = adapter.createVideoViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 1);
        adapter.bindItem(holder, 5);
        shadowOf(Looper.getMainLooper()).idle();
        adapter.bindItem(holder, 5);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, holder.adBannerContainer.getChildCount());
    }

    @Test
    public void adapterShowsSizesInBinaryUnitsAndHidesFromOneTebibyte() {
        long tib = 1L << 40;
        // Five sizes give five rows with no ad row, so every position binds a video holder.
        VideoListAdapter adapter = adapter(512, 1536000, 3L << 30, tib - (1L << 20), tib);
        List<String> shown = new ArrayList<>();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            Context context = RuntimeEnvironment.getApplication();
            VideoListAdapter.VideoViewHolder holder = adapter.createVideoViewHolder(new FrameLayout(context), 0);
            adapter.bindItem(holder, position);
            shown.add(holder.sizeView.getVisibility() == View.VISIBLE ? holder.sizeView.getText().toString() : "hidden");
        }
        // Sizes are divided by 1024: 1536000 bytes gives 1.46 Mb, and 1 TiB minus 1 MiB rounds to
        // 1024.00 Gb, while a full 1 TiB hides the size field.
        assertEquals(Arrays.asList("0.50 Kb", "1.46 Mb", "3.00 Gb", "1024.00 Gb", "hidden"), shown);
    }
}
