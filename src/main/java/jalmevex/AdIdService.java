/*
 * Binder interface for the advertising id service with two remote calls, one returning a string id
 * and one a boolean, each of which can throw RemoteException.
 */
package jalmevex;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdIdService extends IInterface {
    String getAdvertisingId() throws RemoteException;

    boolean isLimitAdTrackingEnabled(boolean z) throws RemoteException;
}
