package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Size of the display in its current orientation: unit "pixel" gives pixels, anything else dp.
 */
public class ScreenUtils {

    public static int getWidth(Context context, String unit) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // dp is pixels divided by density, rounded; for example, 1080 px at density 2.625 gives
        // 411.
        return "pixel".equals(unit) ? metrics.widthPixels : Math.round(metrics.widthPixels / metrics.density);
    }

    public static int getHeight(Context context, String unit) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return "pixel".equals(unit) ? metrics.heightPixels : Math.round(metrics.heightPixels / metrics.density);
    }
}
