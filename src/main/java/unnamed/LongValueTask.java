/*
 * Calls a looked-up static method with a timestamp taken when the task is built, and stores the
 * Long it returns in the load state. Without a TimeSource, applyResult does nothing.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

public final class LongValueTask extends ReflectiveTask {

   private final TimeSource provider;
   private long value;

   public LongValueTask(TaskHost host,
       String targetClass,
       String methodName,
       LoadState state,
       int metricId,
       int metricType, TimeSource timeSource) {
      super(host, targetClass, methodName, state, metricId, 53);
      this.provider = timeSource;
      if(this.provider != null) {
         // The timestamp is read at construction, not when the task runs, so a delay before
         // execution does not change the value sent.
         this.value = timeSource.getTimestamp();
      }

   }

   @Override
   protected final void applyResult() throws IllegalAccessException, InvocationTargetException {
      // With a null provider, value was never set and no call is made. runTask still logs its
      // timing for this task.
      if(this.provider != null) {
         Long result = (Long)this.method.invoke(null, new Object[]{this.value});
         this.state.resultLong = result;
      }

   }
}
