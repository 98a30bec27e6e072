package unnamed;

import android.content.Context;

import java.lang.reflect.Method;
import java.util.concurrent.ExecutorService;

/**
 * Stand-in for a part of the Google Mobile Ads SDK: what the reflective tasks and MethodLoader
 * ask of the object that runs them. The caller supplies the implementation.
 */
public interface TaskHost {
    Context getContext();

    Method getMethod(String className, String methodName);

    MetricsLogger getMetricsLogger();

    ExecutorService getExecutor();

    byte[] getKey();

    ClassLoader getClassLoader();

    StringCipher getCipher();
}
