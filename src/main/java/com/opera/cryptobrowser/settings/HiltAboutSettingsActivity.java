/*
 * Base activity that wires AboutSettingsActivity into the Hilt library. The constructor registers
 * a context-available listener. When a context arrives, inject takes the component from a lazily
 * created ActivityComponentManager, casts it to AboutSettingsEntryPoint and injects this activity
 * once. View models come from a DefaultViewModelFactories factory that wraps the inherited one.
 */
package com.opera.cryptobrowser.settings;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltAboutSettingsActivity extends SettingsActivityBase implements GeneratedComponentManager {
    /**
     * Volatile so the double-checked creation in getComponentManager publishes a fully built
     * manager to other threads.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Set before injecting, so a second context callback does not inject again.
     */
    private boolean injected = false;

    HiltAboutSettingsActivity(int titleId, int fragmentContainerId) {
        super(titleId, fragmentContainerId);
        // Registering in the constructor puts the listener in place before any context becomes
        // available.
        addOnContextAvailableListener();
    }

    public final ActivityComponentManager getComponentManager() {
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
            ((AboutSettingsEntryPoint) generatedComponent()).inject(UnsafeCasts.<AboutSettingsActivity>unsafeCast(this));
        }
    }

    private void addOnContextAvailableListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        // Delegates to the manager, creating it first on the initial call.
        return this.getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }
}
