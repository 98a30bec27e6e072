/*
 * Turns a raw IBinder into an IClearcutService. If the service lives in the same process, the
 * local object is returned directly; otherwise the binder is wrapped in a ClearcutProxy.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public abstract class ClearcutStub extends RemoteStub implements IClearcutService {

   public static IClearcutService asInterface(IBinder binder) {
      IClearcutService service;
      // A null binder yields null rather than a proxy, so callers must check for it.
      if(binder == null) {
         service = null;
      } else {
         // queryLocalInterface returns an object only when a stub with this descriptor was
         // attached in this process.
         IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.clearcut.IClearcut");
         if(localInterface instanceof IClearcutService) {
            service = (IClearcutService)localInterface;
         } else {
            service = new ClearcutProxy(binder);
         }
      }

      return service;
   }

   protected ClearcutStub() {
      super("com.google.android.gms.ads.clearcut.IClearcut");
   }
}
