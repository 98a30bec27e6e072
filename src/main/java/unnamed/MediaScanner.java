package unnamed;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * Asks the system media scanner to (re)index a video's file.
 */
public class MediaScanner {
    public static void scan(Context context, VideoItem2 video) {
        // With no MIME types and no callback, the scanner infers the type and completion is not
        // reported.
        MediaScannerConnection.scanFile(context, new String[]{video.getPath()}, null, null);
    }
}
