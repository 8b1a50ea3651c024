/*
 * Interface through which a component fills DownloadsActivity's @Inject fields, such as
 * downloadsUIFactory.
 */
package com.opera.cryptobrowser;

public interface DownloadsActivityInjector {
  void injectDownloadsActivity(DownloadsActivity downloadsActivity);
}
