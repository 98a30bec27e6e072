/*
 * Base for tasks that run one looked-up method and store its result in a shared LoadState. runTask
 * gets the Method from the host, lets the subclass invoke it and store the result in applyResult,
 * then logs the elapsed time to the host's metrics logger. Reflection failures are swallowed, and
 * the task always returns null.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;

public abstract class ReflectiveTask implements Callable {

   private final String targetClass;
   private final String methodName;
   private final int metricId;
   private final int metricType;
   private final String taskName = this.getClass().getSimpleName();
   protected final TaskHost host;
   protected final LoadState state;
   /**
    * Set by runTask just before applyResult, which relies on it being non-null.
    */
   protected Method method;

   public ReflectiveTask(TaskHost host, String targetClass, String methodName, LoadState state, int metricId, int metricType) {
      this.host = host;
      this.targetClass = targetClass;
      this.methodName = methodName;
      this.state = state;
      this.metricId = metricId;
      this.metricType = metricType;
   }

    protected abstract void applyResult() throws IllegalAccessException, InvocationTargetException;

    public Void runTask() {
      try {
         long startTime = System.nanoTime();
         // A null Method, for instance when the host could not find it in time, skips both the
         // call and the timing log.
         this.method = this.host.getMethod(this.targetClass, this.methodName);
         if(this.method != null) {
            this.applyResult();
            MetricsLogger logger = this.host.getMetricsLogger();
            if(logger == null) {
               return null;
            }

            // Integer.MIN_VALUE as metricId turns timing off for the task.
            if(this.metricId != Integer.MIN_VALUE) {
               // elapsed time in microseconds
               long elapsed = (System.nanoTime() - startTime) / 1000L;
               logger.logTiming(this.metricType, this.metricId, elapsed);
            }
         }
      } catch (IllegalAccessException e) {
      } catch (InvocationTargetException e) {
      }

      return null;
    }

   @Override
   public Object call() {
      return this.runTask();
   }
}
