package unnamed;

import java.io.Serializable;

/**
 * One video file found on the device. Serializable, so a list of these can travel to the player in
 * an intent bundle.
 */
public class VideoItem2 implements Serializable {
    /**
     * The full file path. The video list matches it against a folder's path and against the played
     * history.
     */
    private String path;
    private String title;
    /**
     * Already formatted for display, for example "01:05".
     */
    private String duration;
    /**
     * Kept raw, unlike duration, which arrives already formatted.
     */
    private long size;

    public VideoItem2(String path, String title, String duration, long size) {
        this.path = path;
        this.title = title;
        this.duration = duration;
        this.size = size;
    }

    public String getPath() {
        return this.path;
    }

    public String getTitle() {
        return this.title;
    }

    public String getDuration() {
        return this.duration;
    }

    public long getSize() {
        return this.size;
    }
}
