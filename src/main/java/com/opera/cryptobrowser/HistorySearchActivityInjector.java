package com.opera.cryptobrowser;

public interface HistorySearchActivityInjector {
  /**
   * AppComponentBase implements this; HistorySearchActivityBase calls it once per activity.
   */
  void injectHistorySearchActivity(HistorySearchActivity historySearchActivity);
}
