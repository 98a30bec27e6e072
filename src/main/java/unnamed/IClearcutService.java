/*
 * Contract for the remote logging service, shared by ClearcutProxy on the calling side and
 * ClearcutStub implementations on the serving side. Every method may throw RemoteException when
 * the binder call fails.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface IClearcutService extends IInterface {

    void flushEvents() throws RemoteException;

     void setLogSource(int source) throws RemoteException;

     void logEvent(ClearcutLogEvent event, String tag) throws RemoteException;

     void logEventWithTag(ClearcutLogEvent event, String tag, String secondaryTag) throws RemoteException;

     void logBytes(byte[] data) throws RemoteException;

     void logIntArray(int[] data) throws RemoteException;

     void setPolicy(int policy) throws RemoteException;
}
