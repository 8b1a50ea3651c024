/*
 * Adapts a no-argument function into a ViewModelStoreOwner supplier by invoking it and casting the
 * result. In NotificationsFragment it wraps FragmentProvider, so each call yields the fragment. A
 * result that is not an owner throws ClassCastException.
 */
package app.notifications.ui;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import rm.r_2;

public final class OwnerProvider extends r_2<ViewModelStoreOwner> implements Function0<ViewModelStoreOwner> {

    final Function0 $ownerProvider;

    public OwnerProvider(Function0 function) {
        super(0);
        this.$ownerProvider = function;
    }

    @Override
    public final ViewModelStoreOwner invoke() {
        return (ViewModelStoreOwner) $ownerProvider.invoke();
    }
}
