/*
 * Base for local binder objects, each of which is both the Binder and its IInterface, so asBinder
 * returns this.
 */
package jalmevex;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public class BinderStubBase extends Binder implements IInterface {
    @Override // android.os.IInterface
    public IBinder asBinder() {
        return this;
    }
}
