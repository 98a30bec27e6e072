/*
 * Feeds a RecyclerView with video rows and interleaved native ad rows: view type 1 sits at every
 * fifth position after 0, and view type 0 everywhere else. Video rows show a title, a duration, a
 * size text and a thumbnail whose file path is resolved on a ThumbLoadTask, and they are
 * highlighted when their list index is in selectedItems. getVideoPosition and getRowPosition
 * convert between row positions and list indexes, and selection and removal work in list indexes.
 * Each bound ad row asks its own NativeAdsManager for ads and puts a NativeAdScrollView into the
 * row once they load.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdScrollView;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdsManager;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import dradetra.xvideoplayer.hdvideoplayer.R;

public class VideoListAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Used as handed in; removeItem deletes from this list directly.
     */
    private List<VideoItem2> videos;
    private NativeAdsManager adManager;
    private NativeAdScrollView adScrollView;
    /**
     * Keys are list indexes of selected videos, not row positions; deselecting deletes the key, so
     * only true entries are kept.
     */
    private SparseBooleanArray selectedItems;

    public VideoListAdapter(Context context, List<VideoItem2> videos) {
        this.selectedItems = new SparseBooleanArray();
        this.context = context;
        this.videos = videos;
    }

    // One ad row is inserted after the first five videos, then after every four more
    @Override
    public int getItemCount() {
        int i = 0;
        // Lists of five or fewer videos get no ad rows; above that, the ad rows stand at positions
        // 5, 10, 15 with a video after each, so 14 videos give 14 + (14 - 2) / 4 = 17 rows.
        if ((this.videos.size() > 0) && (this.videos.size() > 5)) {
            i = (this.videos.size() - 2) / 4;
        }

        return this.videos.size() + i;
    }

    /**
     * Position 0 is a video row and 5, 10, 15 onward are ad rows, so four videos sit between ads
     * after the first five.
     */
    @Override
    public int getItemViewType(int position) {
        int i = 0;
        if ((position > 0) && (position % 5 == 0)) {
            i = 1;
        }

        return i;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((VideoViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createVideoViewHolder(parent, viewType);
    }

    /**
     * Branches on the same view type that onCreateViewHolder used, so each branch touches only the
     * views its holder looked up.
     */
    public void bindItem(final VideoViewHolder viewHolder, int position) {
        if (getItemViewType(position) == 0) {
            // The row position is turned into a list index first; row 6, for example, shows video
            // 5.
            VideoItem2 video = videos.get(getVideoPosition(position));
            viewHolder.titleView.setText(video.getTitle());
            viewHolder.durationView.setText(video.getDuration());
            long size = video.getSize();
            // Sizes use binary units with two decimals: 512 bytes gives 0.50 Kb, 1,572,864 bytes
            // gives 1.50 Mb, and 1024⁴ bytes or more hides the text.
            DecimalFormat df = new DecimalFormat("0.00");
            float kb = 1024;
            float mb = kb * kb;
            float gb = kb * mb;
            float tb = kb * gb;
            if (size < mb) {
                viewHolder.sizeView.setText(df.format(size / kb) + " Kb");
            } else if (size < gb) {
                viewHolder.sizeView.setText(df.format(size / mb) + " Mb");
            } else if (size < tb) {
                viewHolder.sizeView.setText(df.format(size / gb) + " Gb");
            } else {
                viewHolder.sizeView.setVisibility(View.GONE);
            }

            Uri uri = FileUtils.getUri(this.context, new File(video.getPath()));
            ThumbParams thumbParams = new ThumbParams();
            thumbParams.uri = uri;
            thumbParams.target = viewHolder.thumbView;
            // A reused holder may still have a task running from an earlier bind; cancelling it
            // keeps that old result from reaching this view.
            if (viewHolder.thumbTask == null) {
                viewHolder.thumbTask = new ThumbLoadTask();
            } else {
                viewHolder.thumbTask.cancel(true);
                viewHolder.thumbTask = new ThumbLoadTask();
            }
            viewHolder.thumbTask.execute(new ThumbParams[]{thumbParams});

            // Looked up by list index, the key toggleSelection stores.
            if (this.selectedItems.get(getVideoPosition(position), false)) {
                viewHolder.showSelected();
            } else {
                viewHolder.showUnselected();
            }
            // Runs on the main thread right after the task starts, before the task's onPostExecute
            // can run there.
            ImageLoader.with(context)
                    .placeholder(R.drawable.default_video)
                    .into(viewHolder.thumbView);
        } else {
            // Each bind of an ad row creates a new manager requesting up to five ads. The shared
            // adManager and adScrollView fields are overwritten, so they hold only the row bound
            // most recently; the row itself keeps its own manager.
            this.adManager = new NativeAdsManager(this.context, AppLinks.adPlacementIdTwo, 5);
            final NativeAdsManager rowAdManager = this.adManager;
            rowAdManager.setListener(new NativeAdsManager.Listener() {
                @Override
                public void onAdError(AdError e) {
                }

                @Override
                public void onAdsLoaded() {
                    // The view is built from the manager this row requested, not whichever one the
                    // field holds by now.
                    VideoListAdapter.this.adScrollView = new NativeAdScrollView(VideoListAdapter.this.context, rowAdManager, NativeAdView.Type.HEIGHT_300);
                    // The container is cleared first, so a holder that is bound again shows one
                    // ad view, not one more each time.
                    viewHolder.adBannerContainer.removeAllViews();
                    viewHolder.adBannerContainer.addView(VideoListAdapter.this.adScrollView);
                }
            });
            rowAdManager.loadAds(NativeAdBase.MediaCacheFlag.ALL);
        }
    }

    //创建VideoViewHolder
    public VideoViewHolder createVideoViewHolder(ViewGroup parent, int viewType) {
        View videoView;
        // viewType 1 inflates the ad banner layout and any other value the video row layout; the
        // holder gets the same type so it looks up matching views.
        if (viewType == 1) {
            videoView = LayoutInflater.from(parent.getContext()).inflate(R.layout.topstudio_banner_adview, parent, false);
        } else {
            videoView = LayoutInflater.from(parent.getContext()).inflate(R.layout.topstudio_item_video, parent, false);
        }
        return new VideoViewHolder(videoView, viewType);
    }

    public void clearSelection() {
        this.selectedItems.clear();
        c();
    }

    /**
     * Equals the number of selected videos, because deselected keys are deleted rather than stored
     * as false.
     */
    public int getSelectedCount() {
        return this.selectedItems.size();
    }

    // Maps an adapter position to an index in the video list, skipping ad rows
    public int getVideoPosition(int position) {
        // Each ad row before a position shifts it by one: row 3 gives video 3, row 6 gives video
        // 5, row 12 gives video 10.
        return position - position / 5;
    }

    public List<Integer> getSelectedPositions() {
        // keyAt follows SparseBooleanArray's ascending key order, so the list runs from the lowest
        // selected index up.
        List<Integer> positions = new ArrayList<>(this.selectedItems.size());
        for (int i = 0; i < this.selectedItems.size(); i++) {
            positions.add(this.selectedItems.keyAt(i));
        }

        return positions;
    }

    public void removeItem(int index) {
        // The video is taken out of the list first; the row position is then worked out from its
        // old index.
        this.videos.remove(index);
        d(getRowPosition(index));
    }

    // The inverse of getVideoPosition: the adapter position of the row that shows a list index
    private int getRowPosition(int index) {
        // For example index 4 stays at row 4, index 5 goes to row 5 + 4 / 4 = 6, and index 9 goes
        // to row 9 + 8 / 4 = 11.
        return index + Math.max(0, index - 1) / 4;
    }

    public void toggleSelection(int index) {
        // Selecting stores true and deselecting deletes the key, so no false entries remain.
        if (this.selectedItems.get(index, false)) {
            this.selectedItems.delete(index);
        } else {
            this.selectedItems.put(index, true);
        }

        c(getRowPosition(index));
    }

    /**
     * params[0] brings in the uri and the target view; the path is filled in on the worker thread
     * and the image is loaded on the main thread in onPostExecute.
     */
    class ThumbLoadTask extends AsyncTask<VideoListAdapter.ThumbParams, Object, Object> {
        private ThumbLoadTask() {
        }

        protected final VideoListAdapter.ThumbParams resolveThumbPath(VideoListAdapter.ThumbParams... params) {
            VideoListAdapter.ThumbParams param = params[0];
            // Writes the path onto the same ThumbParams object that goes back to onPostExecute.
            param.path = FileUtils.getPathFromUri(context, param.uri);

            return param;
        }

        protected void showThumb(VideoListAdapter.ThumbParams param) {
            Uri thumbPath = null;
            // A cancelled task loads nothing, so a view rebound to another video keeps its new
            // content.
            if (!isCancelled()) {
                try {
                    // If no path was resolved, new File(null) throws NullPointerException; it is
                    // caught, thumbPath stays null and the loader is still called with that null
                    // uri.
                    File thumbFile = new File(param.path);
                    thumbPath = Uri.fromFile(thumbFile);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                ImageLoader.with(context)
                        .load(thumbPath)
                        .placeholder(R.drawable.default_video)
                        .into(param.target);
            }
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Object doInBackground(VideoListAdapter.ThumbParams... params) {
            return resolveThumbPath(params);
        }

        @Override
        protected void onPostExecute(Object params) {
            showThumb((VideoListAdapter.ThumbParams) params);
        }
    }

    /**
     * One thumbnail job passed between threads: uri is set before execute, path is filled on the
     * worker thread, target is used on the main thread.
     */
    class ThumbParams {
        Uri uri;
        String path;
        ImageView target;
    }

    /**
     * Only the fields for its view type are set: ad holders get just adBannerContainer, video
     * holders everything but it; thumbTask stays null until the first video bind.
     */
    static class VideoViewHolder extends RecyclerView.ViewHolder {
        ThumbLoadTask thumbTask;
        LinearLayout adBannerContainer;
        LinearLayout videoItem, videoItemLayout;
        TextView titleView, durationView, sizeView;
        ImageView thumbView;

        VideoViewHolder(View itemView, int viewType) {
            super(itemView);
            if (viewType == 1) {
                this.adBannerContainer = itemView.findViewById(R.id.linearLayoutAdBanner);
            } else {
                this.videoItem = itemView.findViewById(R.id.video_item);
                this.videoItemLayout = itemView.findViewById(R.id.video_item_layout);
                this.titleView = itemView.findViewById(R.id.tv_title);
                this.durationView = itemView.findViewById(R.id.tv_duration);
                this.sizeView = itemView.findViewById(R.id.tv_resolution);
                this.thumbView = itemView.findViewById(R.id.iv_video_thumb);
            }
        }

        /**
         * Uses videoItemLayout, so it may only be called on a video-row holder.
         */
        void showSelected() {
            this.videoItemLayout.setBackgroundResource(R.drawable.selected_item);
        }

        void showUnselected() {
            this.videoItemLayout.setBackgroundResource(R.color.colorWhite);
        }
    }
}
