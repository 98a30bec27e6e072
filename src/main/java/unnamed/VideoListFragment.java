/*
 * Shows a list of videos taken from the tab activity's shared video list, chosen by the fragment's
 * arguments, and lets the user play or delete them. Touches reach the fragment through a gesture
 * helper that is fed from the list's touch interception. A confirmed tap plays a video: the whole
 * shown list and the chosen index go to the player, and the path is recorded in a
 * preferences-backed history. A long press starts an action mode in which taps toggle rows. The
 * actionMode field is null outside that mode, and the tap, long-press and pause handlers branch on
 * it. Deleting removes the rows at once, deletes the files on a background task and then asks the
 * activity to reload.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ActionMode;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import dradetra.xvideoplayer.hdvideoplayer.R;
import dradetra.xvideoplayer.hdvideoplayer.TopStudio_ui.TopStudio_TabActivity;
import dradetra.xvideoplayer.hdvideoplayer.TopStudio_ui.TopStudio_VideoPlayerActivity;

/**
 * Lists videos: every scanned video without arguments, one folder's videos with "folder_path",
 * or the played videos with "history".
 */
public class VideoListFragment extends Fragment implements RecyclerView.OnItemTouchListener, ActionMode.Callback, View.OnClickListener {
    /**
     * The played paths are kept as one JSON array, most recent first.
     */
    private static final String HISTORY_PREFS = "video_history";
    /**
     * Key under which the JSON array string is stored; a missing key reads as an empty array.
     */
    private static final String HISTORY_KEY = "paths";

    /**
     * Set from the hosting activity in onCreateView; the history helpers use it, so they only work
     * once the view has been created.
     */
    private Context context;
    private RecyclerView recyclerView;
    private VideoListAdapter adapter;
    private GestureHelper gestureDetector;

    /**
     * Non-null only while selection mode is active; the long-press handler sets it and
     * onDestroyActionMode clears it.
     */
    private ActionMode actionMode;

    /**
     * The videos this fragment shows, in list order; the adapter is built over this list and the
     * player receives a copy of it, so the indices passed around refer to it.
     */
    private ArrayList<VideoItem2> videos = new ArrayList<>();

    /**
     * Selection keys are video-list indices, so the adapter position is mapped past the ad rows
     * first.
     */
    private void toggleVideoAt(int position) {
        adapter.toggleSelection(adapter.getVideoPosition(position));
        // The title is written after the toggle, so the first long-pressed row already reads as
        // one selected.
        actionMode.setTitle(getString(R.string.selected_count, adapter.getSelectedCount()));
    }

    private ArrayList<VideoItem2> loadVideos(Bundle arguments) {
        ArrayList<VideoItem2> list = new ArrayList<>();
        // The history argument wins when both keys are present; only the presence of the string
        // matters, not its value.
        if ((arguments != null) && (arguments.getString("history") != null)) {
            // Played files that the last scan did not find are left out.
            for (String path : readHistory()) {
                VideoItem2 video = findVideo(path);
                if (video != null) {
                    list.add(video);
                }
            }
        } else if ((arguments != null) && (arguments.getString("folder_path") != null)) {
            // Only files directly in this folder match, because the parent directory string must
            // equal the argument exactly: "/sdcard/Movies" matches "/sdcard/Movies/a.mp4" but not
            // a file in "/sdcard/Movies/Trips".
            String folderPath = arguments.getString("folder_path");
            for (VideoItem2 video : TopStudio_TabActivity.videoList) {
                if (folderPath.equals(new File(video.getPath()).getParent())) {
                    list.add(video);
                }
            }
        } else {
            // Without arguments the list holds every scanned video, in the scan's order.
            list.addAll(TopStudio_TabActivity.videoList);
        }
        return list;
    }

    /**
     * The scanned entry for a played path, or null once the file is gone from the last scan.
     */
    private VideoItem2 findVideo(String path) {
        // Linear search by exact path; the first match is returned.
        for (VideoItem2 video : TopStudio_TabActivity.videoList) {
            if (video.getPath().equals(path)) {
                return video;
            }
        }
        return null;
    }

    private SharedPreferences historyPrefs() {
        return context.getSharedPreferences(HISTORY_PREFS, Context.MODE_PRIVATE);
    }

    private List<String> readHistory() {
        List<String> paths = new ArrayList<>();
        try {
            // A missing key parses as "[]", which gives an empty list.
            JSONArray array = new JSONArray(historyPrefs().getString(HISTORY_KEY, "[]"));
            for (int i = 0; i < array.length(); i++) {
                paths.add(array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return paths;
    }

    /**
     * Moves the path to the front, so a video played again is listed once, as the most recent.
     */
    private void addToHistory(String path) {
        List<String> paths = readHistory();
        // Example: with history ["a","b","c"], playing "b" removes it and inserts it at the front,
        // giving ["b","a","c"]; remove drops only the first equal entry.
        paths.remove(path);
        paths.add(0, path);
        // apply writes asynchronously, and the stored list grows by one entry for each distinct
        // path played, with no limit.
        historyPrefs().edit().putString(HISTORY_KEY, new JSONArray(paths).toString()).apply();
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean paramBoolean) {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        // Every touch is fed to the gesture helper, and returning false leaves the stream to the
        // list, so scrolling keeps working while taps and long presses are detected alongside it.
        gestureDetector.handleTouch(motionEvent);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView paramRecyclerView, MotionEvent paramMotionEvent) {
    }

    @Override
    public boolean onActionItemClicked(final ActionMode actionMode, final MenuItem item) {
        // Delete is the only action handled; any other item is reported as not consumed.
        if (item.getItemId() != R.id.menu_delete) {
            return false;
        }
        // These are video-list indices, as toggled by toggleVideoAt; the confirm loop below relies
        // on them being in ascending order.
        final List<Integer> selectedPositions = adapter.getSelectedPositions();
        new AppAlertDialog.DialogBuilder(getActivity()).setTitle("Delete Video")
                .setMessage("Do you really want to Delete?")
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        List<String> paths = new ArrayList<>();
                        // Highest index first, so each removal leaves the smaller indices in place.
                        for (int i = selectedPositions.size() - 1; i >= 0; i--) {
                            int index = selectedPositions.get(i);
                            // Each path is captured before its row is removed, so the paths end up
                            // collected highest index first.
                            paths.add(videos.get(index).getPath());
                            adapter.removeItem(index);
                        }

                        // The cast assumes the host is the tab activity, whose reload runs once
                        // the task finishes.
                        new DeleteVideosTask((TopStudio_TabActivity) getActivity()).execute(paths);

                        dialog.dismiss();
                        // Finishing the mode runs onDestroyActionMode, which clears the selection
                        // and nulls the field.
                        actionMode.finish();
                    }
                })
                .setNegativeButton("Cancel", null).show();
        // Cancel only closes the dialog and leaves the selection and the mode as they were.
        return true;
    }

    /**
     * Deletes the files off the main thread, then rescans, which shows the folder list again.
     */
    static class DeleteVideosTask extends AsyncTask<List<String>, Object, Void> {
        private final TopStudio_TabActivity activity;

        DeleteVideosTask(TopStudio_TabActivity activity) {
            this.activity = activity;
        }

        @SafeVarargs
        @Override
        protected final Void doInBackground(List<String>... params) {
            // execute is passed a single list, so only the first parameter is read.
            new FolderDeleter(activity).delete(params[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Void param) {
            // Runs on the main thread after all the deletions have finished.
            activity.loadFiles(true);
        }
    }

    @Override
    public void onClick(View view) {
        // Taps outside the rows and on ad rows are ignored.
        if (view == null) {
            return;
        }
        int position = recyclerView.f(view);
        // View type 1 marks ad rows and 0 marks video rows.
        if (adapter.getItemViewType(position) == 1) {
            return;
        }
        if (actionMode != null) {
            toggleVideoAt(position);
            // Deselecting the last row ends the mode rather than leaving an empty selection.
            if (adapter.getSelectedCount() == 0) {
                actionMode.finish();
            }
        } else {
            // Adapter positions count the ad rows, so the index is mapped before the video list is
            // read.
            int index = adapter.getVideoPosition(position);
            // Recorded before the player starts, so the history is updated even if the player
            // fails to open.
            addToHistory(videos.get(index).getPath());

            Bundle bundle = new Bundle();
            // A copy of the whole shown list plus the index lets the player step to neighbouring
            // videos; these keys must match what the player reads.
            bundle.putSerializable("video_list", new ArrayList<>(videos));
            bundle.putInt("video_index", index);
            Intent intent = new Intent(context, TopStudio_VideoPlayerActivity.class);
            intent.putExtra("video_info", bundle);
            startActivity(intent);
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        // The folder list's menu is reused, which is why its details entry is removed below.
        actionMode.getMenuInflater().inflate(R.menu.menu_folder, menu);
        // Videos offer only Delete.
        menu.removeItem(R.id.menu_details);
        // Returning true is what lets the mode start.
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View rootView = layoutInflater.inflate(R.layout.topstudio_fragment_videos, container, false);
        // The arguments are read each time the view is created, so coming back to the fragment
        // reloads from the current scan.
        videos = loadVideos(getArguments());
        adapter = new VideoListAdapter(context, videos);
        recyclerView = rootView.findViewById(R.id.rv_videos);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.b(LinearLayout.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.a(this);
        // Built after the list is set up, because its listener reads recyclerView, adapter and
        // actionMode.
        gestureDetector = new GestureHelper(context, new VideoGestureListener());

        return rootView;
    }

    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
        // Cleared first, so taps made after the mode ends open videos again.
        this.actionMode = null;
        adapter.clearSelection();
    }

    @Override
    public void onPause() {
        // Ending the mode on pause keeps a selection from surviving until the user returns; finish
        // leads into onDestroyActionMode.
        if (actionMode != null) {
            actionMode.finish();
        }
        super.onPause();
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        // Nothing in the menu changes after creation, so false reports no update.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // An opened folder shows its name; the all-videos and history lists their tab's label.
        Bundle arguments = getArguments();
        String title = getString(R.string.videos);
        if ((arguments != null) && (arguments.getString("folder_name") != null)) {
            title = arguments.getString("folder_name");
        } else if ((arguments != null) && (arguments.getString("history") != null)) {
            title = getString(R.string.recent);
        }
        ((TopStudio_TabActivity) getActivity()).setTitle(title);
    }

    class VideoGestureListener extends GestureDetector.SimpleOnGestureListener {
        private VideoGestureListener() {
        }

        @Override
        public void onLongPress(MotionEvent motionEvent) {
            // The row under the finger, or null between or below the rows.
            View childView = recyclerView.a(motionEvent.getX(), motionEvent.getY());
            // Selection starts on a video row only, and only when no mode is active.
            if ((actionMode == null) && (childView != null) && (adapter.getItemViewType(recyclerView.f(childView)) == 0)) {
                // Starting the mode calls onCreateActionMode; the field is set before the toggle
                // because toggleVideoAt writes the mode's title.
                actionMode = getActivity().startActionMode(VideoListFragment.this);
                toggleVideoAt(recyclerView.f(childView));
            }
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
            // Only confirmed single taps reach onClick, so a double tap does not open a video
            // twice.
            onClick(recyclerView.a(motionEvent.getX(), motionEvent.getY()));
            return super.onSingleTapConfirmed(motionEvent);
        }
    }
}
