/*
 * Injection entry for the media capture service; MediaCaptureServiceComponentBase implements it.
 */
package com.opera.cryptobrowser;

public interface MediaCaptureServiceInjector {
  void injectMediaCaptureService(MediaCaptureNotificationService mediaCaptureNotificationService);
}
