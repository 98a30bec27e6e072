/*
 * Checks whether this running process, by its own pid and uid, holds a given permission.
 */
package unnamed;

import android.content.Context;
import android.os.Process;

public class PermissionChecker {

    /**
     * PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for this process.
     */
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
