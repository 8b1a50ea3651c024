/*
 * Injection entry for the App object; ApplicationComponentBase implements it.
 */
package com.opera.cryptobrowser;

public interface AppInjector {
  void injectApp(App app);
}
