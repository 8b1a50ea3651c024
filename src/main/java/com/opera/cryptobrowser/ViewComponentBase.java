package com.opera.cryptobrowser;

import app.notifications.ui.NotificationsListener;


import dagger.hilt.android.internal.managers.ViewComponentManager;

import geofence.GeofenceInjector;

import dagger.Subcomponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.internal.GeneratedComponent;



/** The fragment component (Hilt's FragmentC), under the activity component: injects the region (geofence) dialog's fragment. */
@FragmentScoped
@Subcomponent
public abstract class ViewComponentBase implements GeofenceInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
  @Subcomponent.Builder
  interface Builder extends FragmentComponentBuilder {
  }
}
