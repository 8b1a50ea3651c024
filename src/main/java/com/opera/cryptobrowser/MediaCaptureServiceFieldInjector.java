/*
 * Writes the AppTheme into a MediaCaptureNotificationService's field, unchecked.
 */
package com.opera.cryptobrowser;

import theme.AppTheme;

public final class MediaCaptureServiceFieldInjector {
  public static void injectAppTheme(MediaCaptureNotificationService instance, AppTheme appTheme) {
    instance.appTheme = appTheme;
  }
}
