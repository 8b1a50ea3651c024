/*
 * MainActivityComponent extends this interface, so MainActivity can pull these objects from it.
 * Except for UiCoordinator, each one comes from a @MainActivityScoped provider in
 * MainActivityModule, so there is one instance per component.
 */
package com.opera.cryptobrowser;

import app.browser.ExternalLinkRouter;
import app.pageview.ActivePageViewModel;
import app.pageview.PageViewsController;
import app.ui.AddressBarViewModel;
import com.opera.cryptobrowser.ui.MainUI;
import com.opera.cryptobrowser.ui.coordinator.UiCoordinator;

/** What MainActivity takes from its component once it is created. */
public interface MainActivityEntryPoint {
  UiCoordinator uiCoordinator();

  ExternalLinkRouter externalLinkHandler();

  PageViewsController pageViewsController();

  AddressBarViewModel addressBarViewModel();

  ActivePageViewModel activePageViewModel();

  MainUI mainUi();
}
