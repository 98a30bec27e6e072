package android.support.v7.widget;

import android.content.Context;

/**
 * Stand-in for the support library's LinearLayoutManager (not on Maven Central; the app calls its
 * shrunk names). The stand-in RecyclerView always lays its rows out vertically, so the orientation
 * is only kept.
 */
public class LinearLayoutManager {
    private int orientation = 1;

    public LinearLayoutManager(Context context) {
    }

    /** Sets the orientation (0 horizontal, 1 vertical). */
    public void b(int orientation) {
        // Stored only; layout ignores it.
        this.orientation = orientation;
    }
}
