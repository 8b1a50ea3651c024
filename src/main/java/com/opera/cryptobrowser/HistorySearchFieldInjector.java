/*
 * Writes the HistoryModel into a HistorySearchActivity's field without a check, so a null is
 * stored as given.
 */
package com.opera.cryptobrowser;

import app.history.HistoryModel;

public final class HistorySearchFieldInjector {
  public static void injectHistoryModel(HistorySearchActivity instance,
      HistoryModel historyModel) {
    instance.historyModel = historyModel;
  }
}
