/*
 * Base fragment that ties a Hilt fragment component to its lifecycle. On attach it wraps the host
 * context in a component-aware ContextWrapper, then injects once by casting generatedComponent()
 * to NotificationsListener and binding itself as a NotificationsFragment. The component manager is
 * built lazily behind a lock, while the wrapped context and the injected flag are set once and
 * never reset.
 */
package app.notifications.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableFragment extends Fragment implements GeneratedComponentManager {
    private boolean contextInjected;
    private volatile FragmentComponentManager componentManager;
    private ContextWrapper baseContext;
    private final Object componentLock = new Object();
    private boolean injected = false;

    InjectableFragment() {}

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning into the wrapper lets views inflated for this fragment see the component context
        // instead of the plain host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the field is volatile, so a thread that skips the lock sees a
        // fully built manager, and createComponentManager runs at most once per instance.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    private void ensureComponentContext() {
        if (baseContext == null) {
            baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // contextInjected decides whether getContext keeps returning the wrapper after
            // super.getContext() turns null.
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected void injectIfNeeded() {
        if (!injected) {
            // Set before binding, so a repeated attach binds only once.
            injected = true;
            NotificationsListener entryPoint = (NotificationsListener) generatedComponent();
            entryPoint.bindFragment((NotificationsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = baseContext;
        // baseContext is never cleared, so reattaching to a different activity fails this check.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        // androidx Fragment.onAttach(Context) calls the Activity overload when a host activity
        // exists, so both overloads may run for one attach; the null check and the injected flag
        // keep that harmless.
        super.onAttach(context);
        ensureComponentContext();
        injectIfNeeded();
    }

    @Override
    public Context getContext() {
        // Returns null before attach, and after detach unless contextInjected is true; otherwise
        // the wrapper is built on demand.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        ensureComponentContext();
        return baseContext;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
