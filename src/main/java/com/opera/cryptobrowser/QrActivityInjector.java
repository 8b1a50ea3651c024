/*
 * Injection entry for QrActivity, implemented by AppComponentBase.
 */
package com.opera.cryptobrowser;

public interface QrActivityInjector {
  void injectQrActivity(QrActivity qrActivity);
}
