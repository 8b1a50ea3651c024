/*
 * Base for binder proxies: it keeps the remote binder and an interface token, creates request
 * parcels that start with that token, and runs blocking transactions that return the reply parcel
 * to the subclass.
 */
package jalmevex;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderProxyBase implements IInterface {
    private final IBinder binder;
    private final String descriptor;

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.binder;
    }

    /**
     * Callers must pass this parcel to transactAndReadReply, which recycles it.
     */
    protected final Parcel newRequestParcel() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.descriptor);
        return obtain;
    }

    /**
     * The request parcel is recycled in every case. On success the caller owns the returned reply
     * and must recycle it; on a RuntimeException, including one rethrown by readException for an
     * error sent by the remote side, the reply is recycled before the exception is rethrown.
     */
    protected final Parcel transactAndReadReply(int i, Parcel parcel) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            // Flags 0 make this a blocking two-way call, so the reply is filled in before
            // readException checks it.
            this.binder.transact(i, parcel, obtain, 0);
            obtain.readException();
            return obtain;
        } catch (RuntimeException e) {
            obtain.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }

    protected BinderProxyBase(IBinder iBinder, String str) {
        this.binder = iBinder;
        // The passed descriptor is ignored; the advertising id service token is always used.
        this.descriptor = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
    }
}
