package com.opera.cryptobrowser;



import theme.AppTheme;

import dagger.Subcomponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.internal.GeneratedComponent;

/** The services' component (Hilt's ServiceC): injects the media capture service with the app's singletons. */
@ServiceScoped
@Subcomponent
public abstract class MediaCaptureServiceComponentBase implements MediaCaptureServiceInjector, ServiceComponent, GeneratedComponent {
  @Subcomponent.Builder
  interface Builder extends dagger.hilt.android.internal.builders.ServiceComponentBuilder {
  }

  abstract AppTheme appTheme();

  @Override
  public void injectMediaCaptureService(MediaCaptureNotificationService service) {
    MediaCaptureServiceFieldInjector.injectAppTheme(service, appTheme());
  }
}
