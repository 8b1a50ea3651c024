/*
 * Injection entry for MainActivity; AppComponentBase implements it and MainActivityBase calls it
 * once.
 */
package com.opera.cryptobrowser;

public interface MainActivityInjector {
  void injectMainActivity(MainActivity mainActivity);
}
