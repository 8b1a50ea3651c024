package com.opera.cryptobrowser;

import dagger.Subcomponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The objects that only MainActivity has (its main UI and what that builds on, see {@link MainActivityModule}), under
 * the activity component, whose activity-scoped objects (pages, sheets) they share.
 */
@MainActivityScoped
@Subcomponent(modules = MainActivityModule.class)
public abstract class MainActivityComponent implements MainActivityEntryPoint, GeneratedComponent {
  @Subcomponent.Builder
  interface Builder extends ActivityComponentBuilder {
  }
}
