/*
 * Hosts three tabs (folders, videos, recent) that swap a fragment into one container, and scans
 * the device's videos in the background. onCreate shows the folder fragment at once, starts the
 * scan and schedules an interstitial 5000 ms later. LoadFilesTask fills the two static lists,
 * sorts the folders by path and then swaps in a fresh folder fragment. onBackPressed requests a
 * second kind of interstitial through InterstitialAdManager, and closing that ad leads to another
 * show if one is loaded.
 */
package dradetra.xvideoplayer.hdvideoplayer.TopStudio_ui;

import android.app.Fragment;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import dradetra.xvideoplayer.hdvideoplayer.R;

import unnamed.AdCloseCallback;
import unnamed.AdRequest2;
import unnamed.AppLinks;
import unnamed.BaseActivity;
import unnamed.FolderDeleter;
import unnamed.FolderListFragment;
import unnamed.InterstitialAdManager;
import unnamed.VideoItem;
import unnamed.VideoItem2;
import unnamed.VideoListFragment;

public class TopStudio_TabActivity extends BaseActivity implements View.OnClickListener {
    TextView folderTab;
    TextView videoTab;
    TextView recentTab;
    FrameLayout fragmentContainer;
    /**
     * Static, so they outlive any one activity instance and are visible to other classes; the scan
     * replaces both references rather than filling these lists.
     */
    public static List<VideoItem> folderList = new ArrayList();
    public static List<VideoItem2> videoList = new ArrayList();
    /**
     * True between onPause and onResume; nothing in this class reads it.
     */
    public boolean isPaused;
    InterstitialAdManager adHelper;
    private ProgressBar loadingBar;
    private Handler handler;

    /**
     * Builds a Facebook interstitial with the id from AppLinks and attaches a listener. The ad is
     * captured as a final local so the listener can reach it. Only the single-argument a callback
     * acts; the other callbacks are empty.
     */
    private void showInterstitialAd() {
        final InterstitialAd interstitialAd = new InterstitialAd(this, AppLinks.facebookInterstitialId);
        interstitialAd.a(new InterstitialAdListener() {
            @Override
            public void a(Ad ad) {
                if (interstitialAd.b()) {
                    interstitialAd.c();
                }
            }

            @Override
            public void a(Ad ad, AdError adError) {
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

            @Override
            public void e(Ad ad) {
            }
        });
        interstitialAd.a();
    }

    /**
     * Shows the manager's ad only when isLoaded reports true, so a request still in flight is
     * skipped rather than queued.
     */
    private void showAdIfLoaded() {
        if (adHelper.isLoaded()) {
            adHelper.show();
        }
    }

    public void setTitle(String title) {
        super.setTitle(title);
    }

    /**
     * The flag travels as the task's sole parameter and reaches scanFiles as flags[0].
     */
    public void loadFiles(boolean forceReload) {
        new LoadFilesTask().execute(new Boolean[]{forceReload});
    }

    /**
     * Each call builds a new manager and a new request. When the ad closes, the listener calls
     * showAdIfLoaded, which shows again only if the manager reports a loaded ad.
     */
    public void loadAds() {
        adHelper = new InterstitialAdManager(this);
        adHelper.setAdUnitId(AppLinks.adMobUnitId);
        AdRequest2 adRequest = new AdRequest2.AdRequestBuilder().build();
        adHelper.loadAd(adRequest);
        adHelper.setAdListener(new AdCloseCallback() {
            @Override
            public void onAdClosed() {
                showAdIfLoaded();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super runs first, so the back navigation happens before the new ad request starts.
        super.onBackPressed();
        loadAds();
    }

    @Override
    public void onClick(View view) {
        Class fragmentClass;
        String tag;
        // Each tab turns its own label black and the other two white, so the highlight always
        // marks the tab last tapped.
        switch (view.getId()) {
            case R.id.ll_folder:
                folderTab.setTextColor(getResources().getColor(R.color.black));
                videoTab.setTextColor(getResources().getColor(R.color.colorWhite));
                recentTab.setTextColor(getResources().getColor(R.color.colorWhite));
                fragmentClass = FolderListFragment.class;
                tag = "folders";
                break;
            case R.id.ll_recent:
                folderTab.setTextColor(getResources().getColor(R.color.colorWhite));
                videoTab.setTextColor(getResources().getColor(R.color.colorWhite));
                recentTab.setTextColor(getResources().getColor(R.color.black));
                // The recent and video tabs share VideoListFragment. Only the recent tab adds the
                // "history" argument below, which is the sole difference between the two.
                fragmentClass = VideoListFragment.class;
                tag = "history";
                break;
            case R.id.ll_video:
                folderTab.setTextColor(getResources().getColor(R.color.colorWhite));
                videoTab.setTextColor(getResources().getColor(R.color.black));
                recentTab.setTextColor(getResources().getColor(R.color.colorWhite));
                fragmentClass = VideoListFragment.class;
                tag = "videos";
                break;
            default:
                fragmentClass = VideoListFragment.class;
                tag = "";
                break;
        }
        Fragment fragment = null;
        try {
            fragment = (Fragment) fragmentClass.newInstance();
            // This identity comparison matches because tag was assigned the same interned literal
            // in the recent case.
            if (tag == "history") {
                Bundle bundle = new Bundle();
                bundle.putString("history", "history");
                fragment.setArguments(bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // replace drops whatever fragment the container held, so at most one tab's fragment is
        // attached, looked up by tag.
        getFragmentManager().beginTransaction().setCustomAnimations(android.R.animator.fade_in, 0).replace(R.id.flyt_show_frag, fragment, tag).commit();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_topstudio_tab);

        // The interstitial is requested 5000 ms after creation, not at launch, unless the screen
        // is destroyed first.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showInterstitialAd();
            }
        }, 5000);

        folderTab = findViewById(R.id.ll_folder);
        videoTab = findViewById(R.id.ll_video);
        recentTab = findViewById(R.id.ll_recent);
        folderTab.setOnClickListener(this);
        videoTab.setOnClickListener(this);
        recentTab.setOnClickListener(this);
        fragmentContainer = findViewById(R.id.flyt_show_frag);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attributes);
        this.loadingBar = findViewById(R.id.loading);
        // The bar stays hidden until the scan's onPreExecute shows it.
        this.loadingBar.setVisibility(View.INVISIBLE);
        // The folder fragment below is attached right away. When the scan ends, showFolders
        // replaces it with a new instance, so the list shows the sorted results.
        loadFiles(false);
        folderTab.setTextColor(getResources().getColor(R.color.black));
        getFragmentManager().beginTransaction().setCustomAnimations(android.R.animator.fade_in, 0).replace(R.id.flyt_show_frag, FolderListFragment.newInstance(), "folders").commit();
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending post on this handler, which here is only the delayed
        // interstitial.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.isPaused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.isPaused = false;
    }

    /**
     * A raw AsyncTask whose doInBackground and onPostExecute only cast and forward to scanFiles
     * and showFolders. scanFiles runs off the UI thread, and showFolders runs back on it.
     */
    class LoadFilesTask extends AsyncTask {
        boolean forceReload;

        private LoadFilesTask() {
        }

        @Override
        protected void onPreExecute() {
            TopStudio_TabActivity.this.loadingBar.setVisibility(View.VISIBLE);
        }

        protected Void scanFiles(Boolean... flags) {
            // Stored on the task for later reads; the scan below runs the same way whatever its
            // value.
            this.forceReload = flags[0];
            FolderDeleter folderDeleter = new FolderDeleter(TopStudio_TabActivity.this);
            // Both static lists are reassigned from the background thread, so readers on the UI
            // thread may see the old lists until this returns.
            TopStudio_TabActivity.videoList = folderDeleter.getVideos();
            TopStudio_TabActivity.folderList = folderDeleter.getFolders();
            // Paths compare with String.compareTo, which is case-sensitive and goes character by
            // character. "/a/B" sorts before "/a/a" because 'B' (66) is less than 'a' (97).
            Collections.sort(TopStudio_TabActivity.folderList, new Comparator() {

                public int compareItems(VideoItem first, VideoItem second) {
                    return first.getPath().compareTo(second.getPath());
                }

                @Override
                public int compare(Object first, Object second) {
                    return compareItems((VideoItem) first, (VideoItem) second);
                }
            });
            return null;
        }

        protected void showFolders(Void result) {
            // Hides the bar shown in onPreExecute before the fresh folder fragment is swapped in.
            // The scan may end after the screen has saved its state, so the swap allows state loss.
            TopStudio_TabActivity.this.loadingBar.setVisibility(View.INVISIBLE);
            TopStudio_TabActivity.this.getFragmentManager().beginTransaction().replace(R.id.flyt_show_frag, FolderListFragment.newInstance(), "folders").commitAllowingStateLoss();
        }

        @Override
        protected  Object doInBackground ( Object[] flags ) {
            return scanFiles ( ( Boolean[] ) flags );
        }


        @Override
        protected void onPostExecute ( Object result ) {
            showFolders ( ( Void ) result );
        }
    }
}
