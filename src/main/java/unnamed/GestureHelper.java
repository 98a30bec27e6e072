package unnamed;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Feeds touch events to a GestureDetector, so list fragments can turn the raw events their
 * item-touch listener sees into taps and long presses.
 */
public class GestureHelper {
    private GestureDetector detector;

    public GestureHelper(Context context, GestureDetector.OnGestureListener listener) {
        this.detector = new GestureDetector(context, listener);
    }

    public boolean handleTouch(MotionEvent motionEvent) {
        // The listener's callbacks run inside this call; true means the detector used the event.
        return this.detector.onTouchEvent(motionEvent);
    }
}
