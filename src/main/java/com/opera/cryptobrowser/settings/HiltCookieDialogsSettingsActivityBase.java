/*
 * Activity base, built on BaseActivity, that connects BlockCookieDialogsSettingsActivity to the
 * Hilt library. Its no-argument constructor registers a listener that calls inject when a context
 * becomes available. inject casts the component of a lazily created ActivityComponentManager to
 * BlockCookieDialogsSettingsActivityInjector and injects this activity once. View models are
 * created through a DefaultViewModelFactories factory around the inherited one.
 */
package com.opera.cryptobrowser.settings;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.opera.cryptobrowser.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltCookieDialogsSettingsActivityBase extends BaseActivity implements GeneratedComponentManager {
    /**
     * Volatile, because getComponentManager reads it outside the lock before deciding whether to
     * create it.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    HiltCookieDialogsSettingsActivityBase() {
        // The listener must exist before a context arrives; otherwise inject would never be
        // triggered.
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
            ((BlockCookieDialogsSettingsActivityInjector) generatedComponent()).inject(UnsafeCasts.<BlockCookieDialogsSettingsActivity>unsafeCast(this));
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
        return this.getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the inherited factory so view models for this activity are created through the
        // activity's component.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }
}
