package unnamed;

import android.view.View;

/**
 * Stand-in for a part of the Google Mobile Ads SDK: holds the view an ad is shown in.
 */
public interface AdContainer {
    View getView();
}
