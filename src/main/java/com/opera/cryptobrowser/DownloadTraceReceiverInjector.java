/*
 * Interface through which a component injects a DownloadTraceWorkerReceiver's fields.
 */
package com.opera.cryptobrowser;

public interface DownloadTraceReceiverInjector {
  void injectReceiver(DownloadTraceWorkerReceiver downloadTraceWorkerReceiver);
}
