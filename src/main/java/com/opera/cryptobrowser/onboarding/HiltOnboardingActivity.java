/*
 * Base activity that creates its dependency-injection component lazily and runs injection at most
 * once. The constructor registers a context-available listener that calls inject. inject casts the
 * generated component to OnboardingInjector and passes itself, cast to OnboardingActivity.
 * getComponentManager builds the ActivityComponentManager on first use, generatedComponent reads
 * through it, and the default ViewModel factory is wrapped with Hilt's activity factory.
 */
package com.opera.cryptobrowser.onboarding;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltOnboardingActivity
extends ComponentActivity
implements GeneratedComponentManager {
    private final Object componentLock = new Object();
    /**
     * Assigned once under componentLock. volatile lets the unlocked first check see a fully built
     * instance made by another thread.
     */
    private volatile ActivityComponentManager componentManager;
    private boolean injected = false;

    HiltOnboardingActivity() {
        this.addOnContextAvailableListener();
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking: the second null test inside the lock stops two threads from each
        // creating a manager.
        if (this.componentManager == null) {
            Object object = this.componentLock;
            synchronized (object) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected void inject() {
        // After the first call the flag turns every later call into a no-op, so members are
        // injected only once.
        if (!this.injected) {
            this.injected = true;
            ((OnboardingInjector)this.generatedComponent()).inject(UnsafeCasts.<OnboardingActivity>unsafeCast(this));
        }
    }

    private void addOnContextAvailableListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener(){

            @Override
            public void onContextAvailable(Context context) {
                HiltOnboardingActivity.this.inject();
            }
        });
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory wraps the default factory so ViewModels can receive injected
        // dependencies.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
