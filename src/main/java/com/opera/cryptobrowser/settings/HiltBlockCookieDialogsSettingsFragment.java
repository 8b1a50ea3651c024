/*
 * Fragment base that injects BlockCookieDialogsSettingsFragment through the Hilt library and hands
 * out a wrapped context. Either onAttach overload creates the context wrapper from the fragment's
 * own context and then injects; a flag stops a second injection. getContext and the layout
 * inflater both go through FragmentComponentManager wrappers. The component comes from a lazily
 * created FragmentComponentManager and is cast to BlockCookieDialogsSettingsFragmentInjector.
 */
package com.opera.cryptobrowser.settings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltBlockCookieDialogsSettingsFragment extends SettingsFragment implements GeneratedComponentManager {
    private ContextWrapper contextWrapper;

    /**
     * Read from FragmentGetContextFix when the wrapper is made; when true, getContext still
     * returns the wrapper once the fragment's own context is null.
     */
    private boolean needsContextFallback;

    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            // Built only on the first call, so later calls, even after detach, reuse the wrapper
            // of the first context.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            needsContextFallback = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment get a context wrapped for it instead of the plain
        // inflater context.
        return baseInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseInflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((BlockCookieDialogsSettingsFragmentInjector) generatedComponent()).inject(UnsafeCasts.<BlockCookieDialogsSettingsFragment>unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException when a wrapper already exists for a different activity; a
        // first attach or a reattach to the same activity passes.
        Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public Context getContext() {
        // With no fragment context and no fallback, returns null instead of building a wrapper
        // from a null context.
        if (super.getContext() == null && !needsContextFallback) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }
}
