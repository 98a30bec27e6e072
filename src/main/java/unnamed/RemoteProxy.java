/*
 * Base for client-side binder proxies: it builds request parcels and runs synchronous
 * transactions. newRequestParcel writes the interface token first, then the subclass writes its
 * arguments. transactNoReply sends and discards the reply, while transactForReply hands the reply
 * to the caller. The data parcel is recycled in both, so callers must not use it afterwards.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy implements IInterface {
   private final IBinder binder;
   private final String descriptor;

   protected RemoteProxy(IBinder binder, String descriptor) {
      this.binder = binder;
      this.descriptor = descriptor;
   }

   @Override
   public IBinder asBinder() {
      return this.binder;
   }

   protected final Parcel newRequestParcel() {
      Parcel data = Parcel.obtain();
      // The receiving stub checks this token with enforceInterface before reading any arguments.
      data.writeInterfaceToken(this.descriptor);
      return data;
   }

   protected final void transactNoReply(int code, Parcel data) throws RemoteException {
      try {
         Parcel reply = Parcel.obtain();

         try {
            // Flags 0 means a blocking call that waits for the reply.
            this.binder.transact(code, data, reply, 0);
            // Rethrows an exception the remote side wrote into the reply, such as a
            // SecurityException from a token mismatch.
            reply.readException();
         } finally {
            reply.recycle();
         }
      } finally {
         data.recycle();
      }

   }

   protected final Parcel transactForReply(int code, Parcel data) throws RemoteException {
      try {
         Parcel reply = Parcel.obtain();

         try {
            this.binder.transact(code, data, reply, 0);
            reply.readException();
         } catch (RuntimeException e) {
            reply.recycle();
            throw e;
         }

         return reply;
      } finally {
         data.recycle();
      }
   }
}
