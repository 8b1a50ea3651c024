package com.opera.cryptobrowser;

import dagger.BindsInstance;

/** Builds the component of one MainActivity, whose objects MainActivity takes through {@link MainActivityEntryPoint}. */
public interface ActivityComponentBuilder {
  ActivityComponentBuilder withActivity(@BindsInstance MainActivity activity);

  MainActivityComponent build();
}
