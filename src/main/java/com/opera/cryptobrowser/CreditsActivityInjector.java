package com.opera.cryptobrowser;

/** Injects {@link CreditsActivity} (implemented by the activity component). */
public interface CreditsActivityInjector {
  void injectCreditsActivity(CreditsActivity creditsActivity);
}
