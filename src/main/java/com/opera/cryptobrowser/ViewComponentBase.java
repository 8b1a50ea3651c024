/*
 * Fragment-scoped component with no modules of its own, so its fragments are injected only from
 * bindings of the activity component and the components above it. It implements Hilt's fragment
 * entry point for default view model factories, so fragments get the same Hilt routing of
 * ActivityStateBase view models as the activities.
 */
package com.opera.cryptobrowser;

import app.notifications.ui.NotificationsListener;

import dagger.Subcomponent;

import geofence.GeofenceInjector;

import ixnora.ui.DappsFragmentInjector;

import com.opera.cryptobrowser.settings.BlockCookieDialogsSettingsFragmentInjector;
import com.opera.cryptobrowser.settings.CbListDialogInjector;
import com.opera.cryptobrowser.settings.MainSettingsFragmentInjector;
import com.opera.cryptobrowser.settings.SettingsFragmentVisitor;
import com.opera.cryptobrowser.settings.SettingsActivityVisitor;
import com.opera.cryptobrowser.settings.SettingsFragmentInjector;
import com.opera.cryptobrowser.settings.ClearBrowsingDataFragmentVisitor;
import com.opera.cryptobrowser.settings.SettingsActivityInjector;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.scopes.FragmentScoped;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponent;

/** The fragment component (Hilt's FragmentC), under the activity component: injects the notifications tab's, the settings and the region (geofence) dialog's fragments. */
@FragmentScoped
@Subcomponent
public abstract class ViewComponentBase implements NotificationsListener, DappsFragmentInjector, GeofenceInjector, SettingsActivityInjector, SettingsFragmentInjector, CbListDialogInjector, BlockCookieDialogsSettingsFragmentInjector, ClearBrowsingDataFragmentVisitor, MainSettingsFragmentInjector, SettingsFragmentVisitor, SettingsActivityVisitor, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
  /**
   * AppComponentBase's Children binds this Builder as Hilt's fragment component builder, which is
   * how fragments obtain this component.
   */
  @Subcomponent.Builder
  interface Builder extends FragmentComponentBuilder {
  }
}
