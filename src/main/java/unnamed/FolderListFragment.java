/*
 * Shows the shared folder list in a RecyclerView through FolderAdapter, and loads a native ad into
 * a container in the same layout. Tapping a folder replaces the shown fragment with a
 * VideoListFragment for that folder's path and name. A long press starts an action mode in which
 * taps toggle selection, and the mode's menu either deletes the selected folders after a
 * confirmation or shows their details. Positions from the adapter are used to index the folders
 * field, which is the list handed to FolderAdapter, and a non-null actionMode is what switches
 * taps from opening to selecting. Deletion removes the rows at once, then deletes the folders on a
 * background task and has the host activity reload its files.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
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
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import dradetra.xvideoplayer.hdvideoplayer.R;
import dradetra.xvideoplayer.hdvideoplayer.TopStudio_ui.TopStudio_TabActivity;

/**
 * The fragment is its own item touch listener, action mode callback and click handler, and all
 * three use the adapter, recyclerView and gesture helper that onCreateView creates, so none can
 * work before that method has run.
 */
public class FolderListFragment extends Fragment implements RecyclerView.OnItemTouchListener, ActionMode.Callback, View.OnClickListener {
    LinearLayout adContainer;
    /**
     * The latest request; the load callback compares against it to drop earlier requests.
     */
    private NativeAd nativeAd;
    /**
     * The ad_unit view inflated by populateAd, replaced each time an ad is populated.
     */
    private LinearLayout adView;
    /**
     * Set from getActivity() in onCreateView and used to build the adapter, the layout manager and
     * the gesture helper.
     */
    private Context context;
    private View rootView;
    private RecyclerView recyclerView;
    private FolderAdapter adapter;
    /**
     * Created at the end of onCreateView; onInterceptTouchEvent hands it every touch on the list.
     */
    private GestureHelper gestureDetector;

    /**
     * Non-null only while the selection mode runs: set in onLongPress and cleared in
     * onDestroyActionMode.
     */
    private ActionMode actionMode;

    /**
     * Replaced in onCreateView by TopStudio_TabActivity.folderList, the same list given to
     * FolderAdapter, so adapter positions are used to index it.
     */
    private List<VideoItem> folders = new ArrayList<>();

    public static FolderListFragment newInstance() {
        return new FolderListFragment();
    }


    /**
     * Needs actionMode to be set, because after each toggle the mode's title is rewritten with the
     * new selected count.
     */
    private void toggleSelection(int position) {
        adapter.toggleSelection(position);
        actionMode.setTitle(getString(R.string.selected_count, adapter.getSelectedCount()));
    }

    /**
     * Called only from the load callback, once the loaded ad is the current request and the
     * fragment is still added; it builds the ad row from the ad_unit layout inside the given
     * container.
     */
    private void populateAd(NativeAd ad, LinearLayout layout) {
        ad.y();

        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflate the Ad view.
        adView = (LinearLayout) inflater.inflate(R.layout.ad_unit, layout, false);
        // Inflating with attachToRoot false returns the ad_unit root itself, so it is added to the
        // container by hand and can be cast and searched.
        layout.addView(adView);

        // Add the AdChoicesView
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(getActivity(), ad, true);
        // Index 0 places the AdChoices view first in its container.
        adChoicesContainer.addView(adChoicesView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(ad.p());
        nativeAdBody.setText(ad.q());
        nativeAdSocialContext.setText(ad.s());
        // INVISIBLE rather than GONE keeps the button's space in the layout when it is hidden.
        nativeAdCallToAction.setVisibility(ad.m() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(ad.r());
        sponsoredLabel.setText(ad.t());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        ad.a(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /**
     * Makes a new request for the placement AppLinks.adPlacementIdTwo, sets a listener that fills
     * layout when the ad arrives, then starts the request; the other listener callbacks do
     * nothing.
     */
    public void loadAd(Context context, LinearLayout layout) {

        // The new request replaces the field before loading, so a callback from an older request
        // fails the identity check below.
        nativeAd = new NativeAd(context, AppLinks.adPlacementIdTwo);
        nativeAd.a(new NativeAdListener() {
            @Override
            public void a(Ad ad) {

                // Only show the ad that was requested last, while this list is still on screen
                if (nativeAd == null || nativeAd != ad || !isAdded()) {
                    return;
                }
                // Inflate Native Ad into Container
                populateAd(nativeAd, layout);
            }

            @Override
            public void a(Ad ad, AdError error) {

            }

            @Override
            public void b(Ad ad) {

            }

            @Override
            public void c(Ad ad) {

            }

            @Override
            public void d(Ad ad) {

            }
        });
        // Request an ad
        nativeAd.j();
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        // Returning false never claims the gesture, so the RecyclerView still scrolls and its rows
        // still receive the events the helper has seen.
        gestureDetector.handleTouch(motionEvent);
        return false;
    }

    /**
     * Left empty: onTouchEvent is only called after onInterceptTouchEvent returns true, which it
     * never does.
     */
    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
    }

    @Override
    @SuppressLint("SetTextI18n")
    public boolean onActionItemClicked(final ActionMode actionMode, final MenuItem item) {
        // Read once when the item is chosen; the delete dialog's callback uses this same list
        // later, after the user confirms.
        final List<Integer> selectedPositions = adapter.getSelectedPositions();

        boolean handled = false;
        switch (item.getItemId()) {
            case R.id.menu_delete:

                // Nothing is removed until Delete is pressed; Cancel only closes the dialog and
                // the selection mode stays open.
                new AppAlertDialog.DialogBuilder(getActivity()).setTitle("Delete TopStudio_Folder")
                        .setMessage("Do you really want to Delete?")
                        .setIcon(
                                android.R.drawable.ic_dialog_alert)
                        .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                List<String> folders = new ArrayList<>();
                                // Positions are walked from the last entry back, and each folder's
                                // path is read before removeFolder is called for that position, so
                                // the path always comes from the row being removed; with ascending
                                // positions, removing a later row first also leaves earlier ones
                                // in place.
                                for (int i = selectedPositions.size() - 1; i >= 0; i--) {
                                    int itemPosition = selectedPositions.get(i);
                                    folders.add(FolderListFragment.this.folders.get(itemPosition).getPath());
                                    adapter.removeFolder(itemPosition);
                                }

                                // The folders are deleted off the main thread only after their
                                // rows are gone from the list.
                                new DeleteFoldersTask().execute(folders);

                                dialog.dismiss();
                                // Finishing the mode makes the framework call onDestroyActionMode,
                                // which clears actionMode and the adapter's selection.
                                actionMode.finish();
                            }
                        })
                        .setNegativeButton("Cancel", null).show();

                handled = true;
                break;

            case R.id.menu_details:
                // One selected folder gets a dialog with its name, path, video count and total
                // size; any other count gets a summary of how many are selected and their combined
                // size.
                if (adapter.getSelectedCount() == 1) {
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.topstudio_dialog_detailfolder, null);
                    TextView folderName = view.findViewById(R.id.folder_name);
                    TextView folderPath = view.findViewById(R.id.folder_path);
                    TextView totalVideos = view.findViewById(R.id.total_videos);
                    TextView size = view.findViewById(R.id.size);
                    final ImageView okbtn = view.findViewById(R.id.btn_ok);

                    for (int i = selectedPositions.size() - 1; i >= 0; i--) {
                        int itemPosition = selectedPositions.get(i);
                        folderPath.setText(folders.get(itemPosition).getPath());
                        folderName.setText(folders.get(itemPosition).getTitle());
                        // Locale.US keeps the count in plain digits whatever the device locale is.
                        totalVideos.setText(String.format(Locale.US, "%d", folders.get(itemPosition).getCount()));
                        size.setText(FileSizeFormatter.format(folders.get(itemPosition).getTotalSize(), false));
                    }

                    final Dialog dialog = new DetailDialog(getActivity());
                    // requestWindowFeature has to come before setContentView, since a window
                    // rejects feature requests once content is added; setLayout then makes the
                    // dialog full width with a height that follows its content.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(view);
                    dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    dialog.show();
                    okbtn.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                } else {
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.topstudio_dialog_detailmultiplefolder, null);
                    TextView totalSize = view.findViewById(R.id.video_size);
                    TextView foldersselect = view.findViewById(R.id.total_selected);
                    final ImageView okbtn = view.findViewById(R.id.btn_ok);
                    // The count is turned into text by concatenating it to a string, because
                    // setText with a plain int would take it as a resource id.
                    foldersselect.setText("" + adapter.getSelectedCount());

                    // Sizes are summed as a long; for example folders of 300 and 700 bytes give
                    // 1000, which FileSizeFormatter then formats.
                    long selectedSize = 0;
                    for (int i = selectedPositions.size() - 1; i >= 0; i--) {
                        selectedSize += folders.get(selectedPositions.get(i)).getTotalSize();
                    }

                    totalSize.setText(FileSizeFormatter.format(selectedSize, false));
                    final Dialog dialog = new DetailDialog(getActivity());
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(view);
                    dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    dialog.show();

                    okbtn.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                }


            default:
                break;
        }

        return handled;
    }

    /**
     * Deletes the given folder paths on a worker thread, then calls loadFiles(true) on the
     * activity from the main thread.
     */
    public class DeleteFoldersTask extends AsyncTask<List<String>, Object, Void> {
        // Taken when the task is made, so the rescan still reaches the activity after this
        // fragment has been detached.
        private final TopStudio_TabActivity activity = (TopStudio_TabActivity) getActivity();

        @SafeVarargs
        protected final Void deleteFolders(List<String>... params) {
            // This runs on a worker thread, so it uses the activity taken when the task was made.
            FolderDeleter deleter = new FolderDeleter(activity);
            deleter.delete(params[0]);
            return null;
        }

        protected void onDeleteFinished(Void param) {
            // Reached through onPostExecute, so it runs on the main thread after the deletion has
            // finished.
            activity.loadFiles(true);
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(List<String>... params) {
            return deleteFolders(params);
        }

        @Override
        protected void onPostExecute(Void param) {
            onDeleteFinished(param);
        }
    }

    @Override
    public void onClick(View view) {
        // The tap handler forwards whatever view it finds under the touch, so a null or non-folder
        // view is ignored here.
        if ((view != null) && (view.getId() == R.id.folder_item)) {
            int position = recyclerView.f(view);

            // While a selection mode runs, a tap toggles the row instead of opening it, and
            // deselecting the last row ends the mode.
            if (actionMode != null) {
                toggleSelection(position);
                if (adapter.getSelectedCount() == 0) {
                    actionMode.finish();
                }
            } else {
                // The folder's path goes under folder_path and its title under folder_name for
                // VideoListFragment to read.
                Bundle bundle = new Bundle();
                bundle.putString("folder_path", folders.get(position).getPath());
                bundle.putString("folder_name", folders.get(position).getTitle());

                VideoListFragment videoListFragment = new VideoListFragment();
                videoListFragment.setArguments(bundle);

                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                // fade_in plays on the entering fragment; 0 gives the leaving one no animation.
                fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, 0);
                fragmentTransaction.replace(R.id.flyt_show_frag, videoListFragment, "open_folder");

                // The transaction joins the back stack only when the stack is empty, so opening a
                // folder from the bare folder list adds one entry and Back then returns to the
                // folders, while a later open replaces without adding another.
                if (getFragmentManager().getBackStackEntryCount() > 0) {
                    fragmentTransaction.commit();
                } else {
                    fragmentTransaction.addToBackStack(null).commit();
                }
            }
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        // Returning true lets the mode start with the menu_folder items.
        actionMode.getMenuInflater().inflate(R.menu.menu_folder, menu);
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // Set first because the adapter, the layout manager and the gesture helper are all built
        // from it.
        context = getActivity();
        rootView = layoutInflater.inflate(R.layout.topstudio_fragment_folders, container, false);
        folders = TopStudio_TabActivity.folderList;
        adapter = new FolderAdapter(context, folders);
        recyclerView = rootView.findViewById(R.id.rv_folders);
        adContainer = rootView.findViewById(R.id.native_ad_container);
        // The ad request starts while the view is still being built; its callback fills
        // adContainer later, or drops the ad if the fragment is no longer added.
        loadAd(getActivity(), adContainer);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.b(LinearLayout.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Tells RecyclerView that adapter changes do not alter its own size, so item changes need
        // no full re-layout of the list.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.a(this);
        // Created last; FolderGestureListener reads recyclerView and actionMode each time it
        // handles a gesture.
        gestureDetector = new GestureHelper(context, new FolderGestureListener());

        return rootView;
    }

    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
        // Clearing the field sends later taps back to opening folders and lets the next long press
        // start a new mode.
        this.actionMode = null;
        adapter.clearSelection();
    }

    @Override
    public void onPause() {
        // Leaving the screen ends any running selection mode, which also clears the selection
        // through onDestroyActionMode.
        if (actionMode != null) {
            actionMode.finish();
        }
        super.onPause();
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        // Returning false reports that the menu was not changed.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((TopStudio_TabActivity) getActivity()).setTitle(getResources().getString(R.string.folders));
    }

    /**
     * Given to GestureHelper in onCreateView; a long press starts selection and a confirmed single
     * tap is handled as a click on the row under it.
     */
    class FolderGestureListener extends GestureDetector.SimpleOnGestureListener {
        private FolderGestureListener() {
        }

        @Override
        public void onLongPress(MotionEvent motionEvent) {
            View childView = recyclerView.a(motionEvent.getX(), motionEvent.getY());
            // A new mode starts only on a row and only when none is running; during a mode, long
            // presses do nothing and taps toggle instead.
            if ((actionMode == null) && (childView != null)) {
                // actionMode must be assigned before toggleSelection, which sets the mode's title.
                actionMode = getActivity().startActionMode(FolderListFragment.this);
                toggleSelection(recyclerView.f(childView));
                super.onLongPress(motionEvent);
            }
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
            // The view under the tap goes through onClick, so selecting and opening follow the
            // same rules as a click.
            onClick(recyclerView.a(motionEvent.getX(), motionEvent.getY()));
            return super.onSingleTapConfirmed(motionEvent);
        }
    }
}
