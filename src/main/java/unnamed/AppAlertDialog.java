package unnamed;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Holds the builder the list fragments use for their confirm dialogs.
 */
public class AppAlertDialog {
    /**
     * This adds nothing to AlertDialog.Builder; it only gives the builder its own type.
     */
    public static class DialogBuilder extends AlertDialog.Builder {
        public DialogBuilder(Context context) {
            super(context);
        }
    }
}
