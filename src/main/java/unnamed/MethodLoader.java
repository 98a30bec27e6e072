/*
 * Finds a Method in the background from encrypted class and method names, and lets callers wait
 * briefly for the result. The constructor submits the lookup to the host's executor. loadMethod
 * decrypts both names with the host's key and cipher, loads the class through the host's class
 * loader, then releases a one-shot latch whether it succeeds or fails. getLoadedMethod returns at
 * once if the method is ready, otherwise waits up to two seconds and returns null on timeout,
 * interruption or failure.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class MethodLoader {

   private static final String TAG = MethodLoader.class.getSimpleName();
   private final int maxAttempts = 2;
   private final String methodName;
   private final String className;
   private final Class<?>[] parameterTypes;
   private final TaskHost host;
   private volatile Method loadedMethod = null;
   /**
    * A count of one, released exactly once when the lookup finishes. Later countDown calls have no
    * effect.
    */
   private CountDownLatch loadLatch = new CountDownLatch(1);


   public MethodLoader(TaskHost host,
       String className,
       String methodName,
       Class<?>... parameters) {

      this.host = host;
      this.className = className;
      this.methodName = methodName;
      this.parameterTypes = parameters;
      // The lookup starts as soon as the object is built, so fields must be assigned before this
      // submit.
      host.getExecutor().submit(new MethodLoadRunnable(this));
   }

   public final Method getLoadedMethod() {
      Method method;
      // Fast path with no waiting once the volatile field has been set.
      if(this.loadedMethod != null) {
         method = this.loadedMethod;
      } else {
         try {
            // waits at most two seconds for the background lookup
            if(this.loadLatch.await(2L, TimeUnit.SECONDS)) {
               method = this.loadedMethod;
            } else {
               // On timeout the result is null. A later call may still get the method if the
               // lookup finishes afterwards.
               method = null;
            }
         } catch (InterruptedException e) {
            method = null;
         }
      }

      return method;
   }

   void loadMethod() {
      try {
         // Both names are stored encrypted and are only decrypted here, with the host's key.
         String decodedClassName = decrypt(this.host.getKey(), this.className);
         ClassLoader classLoader = this.host.getClassLoader();
         Class<?> loadedClass = classLoader.loadClass(decodedClassName);
         if(loadedClass != null) {
            String decodedMethodName = decrypt(this.host.getKey(), this.methodName);
            // getMethod finds only public methods, including inherited ones, that match
            // parameterTypes exactly.
            this.loadedMethod = loadedClass.getMethod(decodedMethodName, this.parameterTypes);
            if(this.loadedMethod != null) {
               this.loadLatch.countDown();
               return;
            }
         }
      } catch (CryptoException e) {
      } catch (UnsupportedEncodingException e) {
      } catch (ClassNotFoundException e) {
      } catch (NoSuchMethodException e) {
      } catch (NullPointerException e) {
      } finally {
         // Runs on every path, including the caught failures and any other exception, so waiters
         // are never left blocked. After a failure they get null.
         this.loadLatch.countDown();
      }

   }

    private final String decrypt(byte[] key, String data) throws UnsupportedEncodingException, CryptoException {
      byte[] decrypted = this.host.getCipher().decrypt(key, data);
      // Decrypted bytes are read as UTF-8.
      return new String(decrypted, "UTF-8");
    }
}
