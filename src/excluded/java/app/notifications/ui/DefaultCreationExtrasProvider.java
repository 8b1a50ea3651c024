/*
 * Supplies view-model creation extras for a lazy view-model lookup, trying three sources in order.
 * First it uses the explicit $extrasProducer. Next it uses the default extras of the shared store
 * owner, if that owner implements HasDefaultViewModelProviderFactory. Last it returns the fallback
 * u4.a_2.a_3.b.
 */
package app.notifications.ui;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import rm.r_2;

public final class DefaultCreationExtrasProvider extends r_2<u4.a_2> implements Function0<u4.a_2> {

    final Function0 $extrasProducer;

    final gm.g_2 $ownerProducer$delegate;

    @Override
    public final u4.a_2 invoke() {
        u4.a_2 extras;
        Function0 function0 = $extrasProducer;
        // A null producer and a producer that yields null both fall through. NotificationsFragment
        // passes null here, so its lookups take the owner path.
        if (function0 != null && (extras = (u4.a_2) function0.invoke()) != null) {
            return extras;
        }
        ViewModelStoreOwner owner = FragmentViewModelLazyKt.a($ownerProducer$delegate);
        // An owner that does not implement the interface becomes null rather than failing the
        // cast.
        HasDefaultViewModelProviderFactory defaultOwner = (HasDefaultViewModelProviderFactory) (owner instanceof HasDefaultViewModelProviderFactory ? owner : null);
        if (defaultOwner != null) {
            u4.a_2 defaultExtras = defaultOwner.getDefaultViewModelCreationExtras();
            if (defaultExtras != null) {
                return defaultExtras;
            }
        }
        // Reached only when neither the producer nor the owner yields extras.
        return u4.a_2.a_3.b;
    }

    public DefaultCreationExtrasProvider(Function0 function0, gm.g_2 ownerProducer) {
        super(0);
        this.$extrasProducer = function0;
        this.$ownerProducer$delegate = ownerProducer;
    }
}
