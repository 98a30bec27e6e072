package unnamed;

import android.app.Activity;
import android.os.Build;

public class PermissionRequester {

    /**
     * Runtime requests exist from Android M; below it the manifest grant holds and nothing is asked.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // The result arrives in the activity's onRequestPermissionsResult with requestCode; below
        // M no callback comes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(permissions, requestCode);
        }
    }
}
