/*
 * Static setters that write three dependencies into a TabsActivity's fields without checks; each
 * touches its own field, so the call order is free.
 */
package com.opera.cryptobrowser;

import app.history.TabModel;
import app.sheet.BottomSheetCoordinator;
import app.tabs.ui.BrowserModeController;

import vl.a_2;

public final class TabsActivityFieldInjector {
  /**
   * Stores the a_2 wrapper around BrowserModeController as given, not a controller.
   */
  public static void injectLeavePrivateModeUseCase(TabsActivity instance,
      a_2<BrowserModeController> leavePrivateModeUseCase) {
    instance.leavePrivateModeUseCase = leavePrivateModeUseCase;
  }

  public static void injectTabModel(TabsActivity instance, TabModel tabModel) {
    instance.tabModel = tabModel;
  }

  public static void injectCoordinatedBottomSheetUI(TabsActivity instance,
      BottomSheetCoordinator coordinatedBottomSheetUI) {
    instance.coordinatedBottomSheetUI = coordinatedBottomSheetUI;
  }
}
