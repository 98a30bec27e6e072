/*
 * Server-side binder base. It attaches itself under a descriptor so same-process lookups find it,
 * and routes incoming transactions. System codes go to Binder first. Other codes are checked
 * against the interface token and handed to dispatchTransaction, which subclasses override to
 * unpack the arguments.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteStub extends Binder implements IInterface {
   private static BinderHook instance = null;

   protected RemoteStub(String descriptor) {
      // Lets queryLocalInterface with this descriptor return this object, so same-process callers
      // skip the proxy.
      this.attachInterface(this, descriptor);
   }

   protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // By default no transaction is handled, so a subclass must override this to serve any call.
      return false;
   }

   @Override
   public IBinder asBinder() {
      return this;
   }

   @Override
   public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      boolean handled;
      // codes above LAST_CALL_TRANSACTION are system transactions handled by Binder
      if(code > IBinder.LAST_CALL_TRANSACTION) {
         handled = super.onTransact(code, data, reply, flags);
      } else {
         // Throws if the request was not headed by this stub's descriptor, so no arguments are
         // read.
         data.enforceInterface(this.getInterfaceDescriptor());
         handled = false;
      }

      if(!handled) {
         // System codes that Binder did not handle also fall through to here.
         handled = this.dispatchTransaction(code, data, reply, flags);
      }

      return handled;
   }
}
