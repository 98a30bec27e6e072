/*
 * Passes a view and the display metrics to a looked-up static method, then parses the string it
 * returns into width, height and density. These are stored as a new SizeInfo in the load state.
 * With a null view, the task makes no call.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;

import java.lang.reflect.InvocationTargetException;

public final class ViewMetricsTask extends ReflectiveTask {

    private final View view;

    public ViewMetricsTask(TaskHost host, String targetClass, String methodName, LoadState state, int metricId, int metricType, View view) {
       // The metric type sent to the parent is always 57, whatever value is passed in.
       super(host, targetClass, methodName, state, metricId, 57);
       this.view = view;
    }

    @Override
    protected final void applyResult() throws IllegalAccessException, InvocationTargetException {
       if(this.view != null) {
          Context context = this.host.getContext();
          Resources resources = context.getResources();
          // Metrics come from the host context's resources, not from the view's own context.
          DisplayMetrics metrics = resources.getDisplayMetrics();
          Object[] arguments = new Object[]{this.view, metrics};
          String result = (String)this.method.invoke(null, arguments);
          ParsedSize parsed = new ParsedSize(result);
          SizeInfo sizeInfo = new SizeInfo();
          sizeInfo.width = parsed.width;
          sizeInfo.height = parsed.height;
          sizeInfo.density = parsed.density;
          // Replaces any earlier SizeInfo with a fresh object instead of changing the old one in
          // place.
          this.state.sizeInfo = sizeInfo;
       }

    }
}
