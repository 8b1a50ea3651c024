/*
 * Resolves the ViewModelProvider.Factory for the lazy view model. It asks the shared store owner
 * for its default factory. When the owner does not implement HasDefaultViewModelProviderFactory or
 * returns no factory, it falls back to the captured fragment's own default factory. The fragment
 * and the owner delegate are stored at construction and read again on each invoke.
 */
package app.notifications.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import rm.q_2;
import rm.r_2;

public final class DefaultFactoryProvider extends r_2<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {

    final Fragment $this_viewModels;

    final gm.g_2 $ownerProducer$delegate;

    @Override
    public final ViewModelProvider.Factory invoke() {
        ViewModelStoreOwner owner = FragmentViewModelLazyKt.a($ownerProducer$delegate);
        HasDefaultViewModelProviderFactory defaultOwner = (HasDefaultViewModelProviderFactory) (owner instanceof HasDefaultViewModelProviderFactory ? owner : null);
        ViewModelProvider.Factory defaultFactory = defaultOwner != null ? defaultOwner.getDefaultViewModelProviderFactory() : null;
        // Fragment fallback. In NotificationsFragment the owner delegate wraps
        // FragmentProvider(this), so both paths lead to the same fragment.
        if (defaultFactory == null) {
            defaultFactory = $this_viewModels.getDefaultViewModelProviderFactory();
        }
        q_2.g(defaultFactory, "(owner as? HasDefaultVie…tViewModelProviderFactory");
        return defaultFactory;
    }

    public DefaultFactoryProvider(Fragment fragment, gm.g_2 ownerProducer) {
        super(0);
        this.$this_viewModels = fragment;
        this.$ownerProducer$delegate = ownerProducer;
    }
}
