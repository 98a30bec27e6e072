/*
 * Client-side binder proxy for the remote logging service. Each call builds a request parcel
 * headed by the interface token, writes its arguments in a fixed order, and sends it under a fixed
 * transaction code through RemoteProxy. The call waits for the remote side and rethrows any
 * exception it reports, but returns no value.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ClearcutProxy extends RemoteProxy implements IClearcutService {

    ClearcutProxy(IBinder binder) {
        // This descriptor is written as the interface token of every request and must match the
        // one ClearcutStub attaches.
        super(binder, "com.google.android.gms.ads.clearcut.IClearcut");
    }

    @Override
    public final void flushEvents() throws RemoteException {
        Parcel data = this.newRequestParcel();
        // Code 3 carries no arguments beyond the token. The codes and argument order must match
        // how the remote side reads each transaction.
        this.transactNoReply(3, data);
    }

    @Override
    public final void setLogSource(int source) throws RemoteException {
        Parcel data = this.newRequestParcel();
        data.writeInt(source);
        this.transactNoReply(6, data);
    }

    @Override
    public final void logEvent(ClearcutLogEvent event, String tag) throws RemoteException {
        Parcel data = this.newRequestParcel();
        // The event goes across as a binder interface, followed by the tag string. The reader must
        // unpack the two in that order.
        ParcelHelper.writeInterface(data, event);
        data.writeString(tag);
        this.transactNoReply(2, data);
    }

    @Override
    public final void logEventWithTag(ClearcutLogEvent event, String tag, String secondaryTag) throws RemoteException {
        Parcel data = this.newRequestParcel();
        ParcelHelper.writeInterface(data, event);
        data.writeString(tag);
        data.writeString(secondaryTag);
        // Uses code 8, which differs from logEvent's code 2 by one extra trailing string.
        this.transactNoReply(8, data);
    }

    @Override
    public final void logBytes(byte[] bytes) throws RemoteException {
        Parcel data = this.newRequestParcel();
        // A null array is allowed by Parcel.writeByteArray and is sent as a null marker.
        data.writeByteArray(bytes);
        this.transactNoReply(5, data);
    }

    @Override
    public final void logIntArray(int[] values) throws RemoteException {
        Parcel data = this.newRequestParcel();
        data.writeIntArray(values);
        this.transactNoReply(4, data);
    }

    @Override
    public final void setPolicy(int policy) throws RemoteException {
        Parcel data = this.newRequestParcel();
        data.writeInt(policy);
        // Same shape as setLogSource: a single int under its own code, 7 here against 6.
        this.transactNoReply(7, data);
    }
}
