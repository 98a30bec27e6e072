/*
 * Sets a boolean flag in the shared load state by calling a looked-up static method with the
 * host's context. The flag is 2 while the call runs, then 1 or 0 from its result.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;

public final class BooleanFlagTask extends ReflectiveTask {

   public BooleanFlagTask(TaskHost host, String targetClass, String methodName, LoadState state, int metricId, int metricType) {
      // The metric type given to the parent is always 48, whatever metricType is passed in.
      super(host, targetClass, methodName, state, metricId, 48);
   }

   @Override
   protected final void applyResult() throws IllegalAccessException, InvocationTargetException {
      // The flag is set to 2 before the call. If invoke throws, the exception leaves this method
      // and the flag stays 2, so 2 means "no result".
      this.state.booleanFlag = 2;
      Context context = this.host.getContext();
      Object[] arguments = new Object[]{context};
      boolean flagSet = (Boolean)this.method.invoke(null, arguments);
      // Writes under the state's own monitor, the same lock the other tasks use when they write to
      // this object.
      synchronized(this.state) {
         int flag;
         if(flagSet) {
            flag = 1;
         } else {
            flag = 0;
         }

         this.state.booleanFlag = flag;
      }

   }
}
