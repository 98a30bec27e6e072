/*
 * Reads a Long from a looked-up static method with no arguments, once per process, and copies the
 * cached value into each task's load state. A static volatile field with double-checked locking
 * makes concurrent tasks share a single reflective call.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

public final class CachedLongTask extends ReflectiveTask {

    /**
     * Volatile, so a thread that sees a non-null value outside the lock also sees it fully
     * published.
     */
    private static volatile Long cachedValue = null;
    private static final Object lock = new Object();

    public CachedLongTask(TaskHost host, String targetClass, String methodName, LoadState state, int metricId, int metricType) {
       super(host, targetClass, methodName, state, metricId, 33);
    }

    @Override
    protected final void applyResult() throws IllegalAccessException, InvocationTargetException {
      Long result;

      // the reflective call is made only once and shared by all instances
      if(cachedValue == null) {
         synchronized(lock) {
            if(cachedValue == null) {
               // If invoke throws, cachedValue stays null and a later task tries the call again.
               result = (Long)this.method.invoke(null, new Object[0]);
               cachedValue = result;
            }
         }
      }

      synchronized(this.state) {
         // Every task, including those that found the cache already filled, copies the same shared
         // Long.
         this.state.resultValue = cachedValue;
      }

   }
}
