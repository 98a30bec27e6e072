package unnamed;

import android.view.View;

/**
 * Stand-in for a part of the Google Mobile Ads SDK: an AdContainer around a given view of a slot.
 */
public final class ViewAdContainer implements AdContainer {
    private final View view;
    private final AdSlot slot;

    public ViewAdContainer(View view, AdSlot slot) {
        this.view = view;
        this.slot = slot;
    }

    @Override
    public View getView() {
        return this.view;
    }
}
