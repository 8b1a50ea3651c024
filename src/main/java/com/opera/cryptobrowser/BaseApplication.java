package com.opera.cryptobrowser;

import android.app.Application;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * The base of {@link App} that Hilt would generate: it creates the singleton component, which the injected
 * entry points reach through {@link #generatedComponent()}, and injects the application before its onCreate runs.
 */
public abstract class BaseApplication extends Application implements GeneratedComponentManager<Object> {
    private ApplicationComponentBase component;

    @Override
    public final Object generatedComponent() {
        if (component == null) {
            component = DaggerApplicationComponentBase.factory().create(this);
        }
        return component;
    }

    @Override
    public void onCreate() {
        ((AppInjector) generatedComponent()).injectApp((App) this);
        super.onCreate();
    }
}
