package com.opera.cryptobrowser;

import app.notifications.ui.NotificationsListener;

import dagger.Subcomponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.scopes.FragmentScoped;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponent;

/** The fragment component (Hilt's FragmentC), under the activity component: injects the notifications tab's fragment. */
@FragmentScoped
@Subcomponent
public abstract class ViewComponentBase implements NotificationsListener, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
  @Subcomponent.Builder
  interface Builder extends FragmentComponentBuilder {
  }
}
