/*
 * Supplies the ViewModelStore for the lazy view model. It resolves the shared owner delegate
 * through FragmentViewModelLazyKt.a and returns that owner's store. The owner is looked up on each
 * invoke; the constructor only stores the delegate.
 */
package app.notifications.ui;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import rm.q_2;
import rm.r_2;

public final class ViewModelStoreProvider extends r_2<ViewModelStore> implements Function0<ViewModelStore> {

    final gm.g_2 $ownerProducer$delegate;

    public ViewModelStoreProvider(gm.g_2 ownerProducer) {
        super(0);
        this.$ownerProducer$delegate = ownerProducer;
    }

    @Override
    public final ViewModelStore invoke() {
        ViewModelStoreOwner owner = FragmentViewModelLazyKt.a($ownerProducer$delegate);
        ViewModelStore store = owner.getViewModelStore();
        q_2.g(store, "owner.viewModelStore");
        return store;
    }
}
