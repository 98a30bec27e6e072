/*
 * Gives a small fluent loader: with() starts a Request, load and placeholder fill it, and into()
 * runs it. into records the request as its view's latest, sets the placeholder and queues decode
 * on a worker pool. The bitmap comes back through a main-looper handler, which drops it unless
 * that request is still the view's latest. into must be called on the main thread, because the map
 * is read and written there without locking.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads an image into an ImageView: shows the placeholder at once, then fetches the image off the
 * main thread (http(s): downloaded; file: decoded as an image, else a video frame) and sets it on
 * the main thread. Only the latest request of a view may set its image.
 */
public class ImageLoader {
    /**
     * At most three decodes run at once; further requests wait in the pool's queue.
     */
    private static final ExecutorService executor = Executors.newFixedThreadPool(3);
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Latest request per view; touched on the main thread only. */
    private static final Map<ImageView, Request> latest = new WeakHashMap<>();

    /** The context is not kept: loads read plain URLs and files. */
    public static Request with(Context context) {
        return new Request();
    }

    public static class Request {
        private Uri uri;
        /**
         * Zero means no placeholder, which is also the int default when placeholder() is never
         * called.
         */
        private int placeholder;

        public Request load(Uri uri) {
            this.uri = uri;
            return this;
        }

        public Request placeholder(int resId) {
            this.placeholder = resId;
            return this;
        }

        public void into(final ImageView target) {
            // Recorded before any work, so an older request still running for this view finds
            // itself replaced and does not set its bitmap. A slow old image cannot then land on a
            // reused cell.
            latest.put(target, this);
            if (placeholder != 0) {
                target.setImageResource(placeholder);
            }
            // With no URI the view keeps the placeholder, or its old image when there is no
            // placeholder.
            if (uri == null) {
                return;
            }
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    final Bitmap bitmap = decode(uri);
                    // A failed load posts nothing, so the placeholder stays in place.
                    if (bitmap == null) {
                        return;
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Compared by identity, so only the most recent into() call for this
                            // view wins.
                            if (latest.get(target) == Request.this) {
                                target.setImageBitmap(bitmap);
                            }
                        }
                    });
                }
            });
        }
    }

    private static Bitmap decode(Uri uri) {
        String scheme = uri.getScheme();
        // Non-200 answers and streams BitmapFactory cannot decode both give null; the connection
        // is disconnected in every case.
        if ("http".equals(scheme) || "https".equals(scheme)) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return null;
                }
                InputStream in = connection.getInputStream();
                try {
                    return BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        // A file is tried as an image first; when that returns null it is opened as media and a
        // frame is taken, so video files show a still.
        if ("file".equals(scheme) && uri.getPath() != null) {
            Bitmap image = BitmapFactory.decodeFile(uri.getPath());
            if (image != null) {
                return image;
            }
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(uri.getPath());
                return retriever.getFrameAtTime();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }
        // Any other scheme, such as content:, yields null, and the placeholder stays.
        return null;
    }
}
