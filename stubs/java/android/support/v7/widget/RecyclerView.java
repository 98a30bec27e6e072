package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the support library's RecyclerView (not on Maven Central; the app calls its shrunk
 * names): a vertical ScrollView holding one row per adapter item, each created and bound up front
 * (no recycling). Every touch event of a gesture goes to the item-touch listeners first; one that
 * intercepts gets the rest of the gesture through onTouchEvent, as in the library.
 */
public class RecyclerView extends ScrollView {
    private final LinearLayout rows;
    private final List<ViewHolder> holders = new ArrayList<>();
    private final List<OnItemTouchListener> touchListeners = new ArrayList<>();
    private OnItemTouchListener activeListener;
    private Adapter<?> adapter;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.rows = new LinearLayout(context);
        this.rows.setOrientation(LinearLayout.VERTICAL);
        addView(this.rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Ignored: rows are always stacked vertically, whereas the library leaves layout to the layout
     * manager.
     */
    public void setLayoutManager(LinearLayoutManager layoutManager) {
    }

    /**
     * Ignored; every row is built up front anyway.
     */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setAdapter(Adapter<?> adapter) {
        if (this.adapter != null) {
            this.adapter.recyclerView = null;
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.recyclerView = this;
        }
        rebuildRows();
    }

    /** Adds an item-touch listener. */
    public void a(OnItemTouchListener listener) {
        this.touchListeners.add(listener);
    }

    /** The row under a point in this view's coordinates, or null. */
    public View a(float x, float y) {
        float rowX = x + getScrollX() - this.rows.getLeft();
        float rowY = y + getScrollY() - this.rows.getTop();
        for (int i = this.rows.getChildCount() - 1; i >= 0; i--) {
            View row = this.rows.getChildAt(i);
            if (rowX >= row.getLeft() && rowX < row.getRight() && rowY >= row.getTop() && rowY < row.getBottom()) {
                return row;
            }
        }
        return null;
    }

    /** The adapter position of a row, or -1 if the view is not a row. */
    public int f(View view) {
        return this.rows.indexOfChild(view);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        boolean last = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
        if (action == MotionEvent.ACTION_DOWN) {
            this.activeListener = null;
        }
        if (this.activeListener != null) {
            this.activeListener.onTouchEvent(this, event);
            if (last) {
                this.activeListener = null;
            }
            return true;
        }
        for (OnItemTouchListener listener : new ArrayList<>(this.touchListeners)) {
            if (listener.onInterceptTouchEvent(this, event)) {
                this.activeListener = last ? null : listener;
                MotionEvent cancel = MotionEvent.obtain(event);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(cancel);
                cancel.recycle();
                return true;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        for (OnItemTouchListener listener : this.touchListeners) {
            listener.onRequestDisallowInterceptTouchEvent(disallowIntercept);
        }
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    private void rebuildRows() {
        this.rows.removeAllViews();
        this.holders.clear();
        if (this.adapter == null) {
            return;
        }
        for (int position = 0; position < this.adapter.getItemCount(); position++) {
            ViewHolder holder = this.adapter.onCreateViewHolder(this, this.adapter.getItemViewType(position));
            this.adapter.bindRow(holder, position);
            this.holders.add(holder);
            this.rows.addView(holder.itemView);
        }
    }

    private void rebindRow(int position) {
        if (position >= 0 && position < this.holders.size()) {
            this.adapter.bindRow(this.holders.get(position), position);
        }
    }

    private void removeRow(int position) {
        if (position >= 0 && position < this.holders.size()) {
            this.holders.remove(position);
            this.rows.removeViewAt(position);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private RecyclerView recyclerView;

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        /** The whole data set changed: every row is built again. */
        public final void c() {
            if (this.recyclerView != null) {
                this.recyclerView.rebuildRows();
            }
        }

        /** The item at a position changed: its row is bound again. */
        public final void c(int position) {
            if (this.recyclerView != null) {
                this.recyclerView.rebindRow(position);
            }
        }

        /** The item at a position was removed: its row goes and later rows move up one. */
        public final void d(int position) {
            if (this.recyclerView != null) {
                this.recyclerView.removeRow(position);
            }
        }

        @SuppressWarnings("unchecked")
        void bindRow(ViewHolder holder, int position) {
            onBindViewHolder((VH) holder, position);
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }

    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event);

        void onTouchEvent(RecyclerView recyclerView, MotionEvent event);

        void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }
}
