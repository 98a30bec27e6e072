package unnamed;

import android.app.Dialog;
import android.content.Context;

/**
 * The dialog the details views are shown in; the caller sets its window features and content.
 */
public class DetailDialog extends Dialog {
    /**
     * Only the context is set here. The caller must request window features before it sets the
     * content, as Dialog requires.
     */
    public DetailDialog(Context context) {
        super(context);
    }
}
