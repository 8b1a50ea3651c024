/*
 * Client-side proxy for the advertising id service. Each method gets a request parcel that starts
 * with the interface token, sends it through BinderProxyBase under a fixed transaction code, reads
 * the typed reply and then recycles the reply parcel. Code 1 returns the id string; code 2 sends a
 * boolean and returns a boolean.
 */
package jalmevex;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdIdServiceProxy extends BinderProxyBase implements AdIdService {
    @Override // jalmevex.AdIdService
    public final String getAdvertisingId() throws RemoteException {
        Parcel transactAndReadReply = transactAndReadReply(1, newRequestParcel());
        String readString = transactAndReadReply.readString();
        // transactAndReadReply leaves the reply to its caller, so it is recycled here once the
        // string has been read.
        transactAndReadReply.recycle();
        return readString;
    }

    @Override // jalmevex.AdIdService
    public final boolean isLimitAdTrackingEnabled(boolean z) throws RemoteException {
        Parcel newRequestParcel = newRequestParcel();
        // The boolean goes after the interface token that newRequestParcel already wrote.
        ParcelUtils.writeBoolean(newRequestParcel, true);
        Parcel transactAndReadReply = transactAndReadReply(2, newRequestParcel);
        boolean readBoolean = ParcelUtils.readBoolean(transactAndReadReply);
        transactAndReadReply.recycle();
        return readBoolean;
    }

    AdIdServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }
}
