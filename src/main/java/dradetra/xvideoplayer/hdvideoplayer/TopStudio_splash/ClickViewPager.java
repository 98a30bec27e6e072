/*
 * Turns a single confirmed tap on the pager into an item-click callback that carries the index of
 * the page currently shown. Both constructors install a touch listener that passes every event to
 * a GestureDetector. The detector's SingleTapListener reads the itemClickListener field at tap
 * time, so a listener set through setOnItemClickListener at any point before the tap is used.
 */
package dradetra.xvideoplayer.hdvideoplayer.TopStudio_splash;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class ClickViewPager extends ViewPager {

    private ItemClickListener itemClickListener;

    public ClickViewPager(Context context) {
        super(context);
        initGestureDetector();
    }

    public ClickViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGestureDetector();
    }

    private void initGestureDetector() {
        final GestureDetector gestureDetector =
                new GestureDetector(getContext(), new SingleTapListener());

        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                // Returning false leaves the event unconsumed, so the pager still scrolls and
                // swipes as usual while the detector only watches the events.
                return false;
            }
        });
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    class SingleTapListener extends GestureDetector.SimpleOnGestureListener {

        private SingleTapListener() {}

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(getCurrentItem());
            }
            return true;
        }
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
