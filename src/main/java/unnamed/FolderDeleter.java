package unnamed;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Finds the videos on external storage, groups them into folders, and deletes them. It does file
 * work only, so it runs on a worker thread.
 */
public class FolderDeleter {
    /**
     * Only the text after the last dot is matched, lower-cased, so "clip.MP4" counts and
     * "clip.mp4.part" does not.
     */
    private static final String[] VIDEO_EXTENSIONS = {"3gp", "avi", "flv", "m4v", "mkv", "mov", "mp4", "mpeg", "mpg", "ts", "webm", "wmv"};

    private Context context;
    /**
     * The result of the last walk; getFolders groups these, walking first if nothing was found yet.
     */
    private List<VideoItem2> videos;

    public FolderDeleter(Context context) {
        this.context = context;
    }

    static boolean isVideo(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // Directories and dotless names are never videos. A name ending in a dot has an empty
        // extension and matches nothing.
        if (!file.isFile() || dot < 0) {
            return false;
        }
        String extension = name.substring(dot + 1).toLowerCase(Locale.US);
        return Arrays.asList(VIDEO_EXTENSIONS).contains(extension);
    }

    /**
     * Formats milliseconds as "mm:ss", or "h:mm:ss" from one hour on.
     */
    private static String formatDuration(long millis) {
        long seconds = millis / 1000;
        long hours = seconds / 3600;
        if (hours > 0) {
            // For example, 3725000 ms gives "1:02:05" and 65000 ms gives "01:05".
            return String.format(Locale.US, "%d:%02d:%02d", hours, (seconds / 60) % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Reads the duration from the file's metadata; a file without one (or not readable as media)
     * shows "00:00".
     */
    private static String readDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String millis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (millis != null) {
                // A non-numeric duration throws here and is caught below, so the result is
                // "00:00".
                return formatDuration(Long.parseLong(millis));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return formatDuration(0);
    }

    private void walk(File dir, List<VideoItem2> found) {
        File[] files = dir.listFiles();
        // listFiles gives null when the directory can't be read; it is skipped rather than treated
        // as an error.
        if (files == null) {
            return;
        }
        // Sorted by name, so every walk lists the same folder in the same order.
        Arrays.sort(files);
        for (File file : files) {
            if (file.isDirectory()) {
                walk(file, found);
            } else if (isVideo(file)) {
                // Every video is opened to read its duration, so a walk costs more the more videos
                // it finds.
                found.add(new VideoItem2(file.getAbsolutePath(), file.getName(), readDuration(file.getAbsolutePath()), file.length()));
            }
        }
    }

    public List<VideoItem2> getVideos() {
        List<VideoItem2> found = new ArrayList<>();
        walk(Environment.getExternalStorageDirectory(), found);
        // Each call walks the storage again and replaces the cached list.
        this.videos = found;
        return found;
    }

    /**
     * One entry per folder that directly holds at least one video, counting only those videos.
     */
    public List<VideoItem> getFolders() {
        // The storage is walked only once here. Later calls regroup the cached list, even if files
        // changed, until getVideos runs again.
        if (this.videos == null) {
            getVideos();
        }
        // LinkedHashMap keeps folders in the order their first video was walked.
        Map<String, List<VideoItem2>> byFolder = new LinkedHashMap<>();
        for (VideoItem2 video : this.videos) {
            String parent = new File(video.getPath()).getParent();
            List<VideoItem2> list = byFolder.get(parent);
            if (list == null) {
                list = new ArrayList<>();
                byFolder.put(parent, list);
            }
            list.add(video);
        }
        List<VideoItem> folders = new ArrayList<>();
        for (Map.Entry<String, List<VideoItem2>> entry : byFolder.entrySet()) {
            long totalSize = 0;
            for (VideoItem2 video : entry.getValue()) {
                totalSize += video.getSize();
            }
            // The key is the full path and the title is only its last segment, so two folders with
            // the same name in different places are separate entries with equal titles.
            folders.add(new VideoItem(entry.getKey(), new File(entry.getKey()).getName(), entry.getValue().size(), totalSize));
        }
        return folders;
    }

    /**
     * A folder path loses the video files directly inside it (other files and subfolders stay); a
     * file path loses that file.
     */
    public void delete(List<String> paths) {
        for (String path : paths) {
            File file = new File(path);
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files == null) {
                    continue;
                }
                for (File child : files) {
                    if (isVideo(child)) {
                        child.delete();
                    }
                }
            } else {
                // A path that no longer exists is not a directory, so it lands here and its delete
                // just returns false.
                file.delete();
            }
        }
    }
}
