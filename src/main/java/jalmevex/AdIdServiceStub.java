/*
 * Stub base whose asInterface returns null for a null binder. It returns the local object when the
 * binder's queryLocalInterface yields an AdIdService, and otherwise wraps the binder in a new
 * AdIdServiceProxy.
 */
package jalmevex;

import android.os.IBinder;
import android.os.IInterface;

public abstract class AdIdServiceStub extends BinderStubBase implements AdIdService {
    public static AdIdService asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        if (queryLocalInterface instanceof AdIdService) {
            return (AdIdService) queryLocalInterface;
        }
        return new AdIdServiceProxy(iBinder);
    }
}
