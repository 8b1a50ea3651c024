package com.opera.cryptobrowser.webapp.onramp.ui;

/** Injects {@link OnRampActivity} (implemented by the activity component). */
public interface OnRampActivityInjector {
  void injectOnRampActivity(OnRampActivity onRampActivity);
}
