package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * Turns files into URIs and URIs back into file paths.
 */
public class FileUtils {
    public static Uri getUri(Context context, File file) {
        // This always returns a file: URI, which getPathFromUri turns back into the same path.
        return Uri.fromFile(file);
    }

    /**
     * A file URI gives its path. Null when there is no such path.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // Other schemes, such as content:, give null rather than a path.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }
}
