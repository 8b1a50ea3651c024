package com.opera.cryptobrowser;

import android.content.Context;

import dagger.BindsInstance;
import dagger.Component;
import dagger.hilt.android.qualifiers.ApplicationContext;

import javax.inject.Singleton;

@Singleton
@Component(modules = {ProvidesModule.class, BindingsModule.class})
public abstract class ApplicationComponentBase implements AppInjector, dagger.hilt.internal.GeneratedComponent {
  @Component.Factory
  public interface Factory {
    ApplicationComponentBase create(@BindsInstance @ApplicationContext Context context);
  }
}
