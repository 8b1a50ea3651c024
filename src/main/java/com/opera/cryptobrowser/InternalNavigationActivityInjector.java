package com.opera.cryptobrowser;

/** Injects {@link InternalNavigationActivity} (implemented by the activity component). */
public interface InternalNavigationActivityInjector {
  void injectInternalNavigationActivity(InternalNavigationActivity internalNavigationActivity);
}
