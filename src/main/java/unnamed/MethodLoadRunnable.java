/*
 * Runnable that performs MethodLoader's background lookup on the host executor.
 */
package unnamed;

final class MethodLoadRunnable implements Runnable {
   private final MethodLoader loader;

   MethodLoadRunnable(MethodLoader loader) {
      this.loader = loader;
   }

   @Override
   public final void run() {
      this.loader.loadMethod();
   }
}
