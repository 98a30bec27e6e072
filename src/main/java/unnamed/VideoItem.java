package unnamed;

/**
 * One folder that holds videos: its path, its name, how many videos it holds and their total size.
 */
public class VideoItem {
    private String path;
    private String title;
    private int count;
    /**
     * Sum of the folder's video sizes; a long, so totals past 2,147,483,647 still fit.
     */
    private long totalSize;

    public VideoItem(String path, String title, int count, long totalSize) {
        this.path = path;
        this.title = title;
        this.count = count;
        this.totalSize = totalSize;
    }

    public String getPath() {
        return this.path;
    }

    public String getTitle() {
        return this.title;
    }

    public int getCount() {
        return this.count;
    }

    public long getTotalSize() {
        return this.totalSize;
    }
}
