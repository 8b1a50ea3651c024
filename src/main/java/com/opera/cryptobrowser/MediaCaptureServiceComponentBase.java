/*
 * The abstract accessors are the bindings the two inject methods need. The media capture service
 * receives only the theme. The push message service receives the main scope as is and three more
 * objects as suppliers over Dagger's Lazy, so those three are built on the first supplier call
 * rather than during injection.
 */
package com.opera.cryptobrowser;

import com.opera.cryptobrowser.notifications.models.FcmServiceInjector;

import dagger.hilt.internal.GeneratedComponent;

import app.delegate.Supplier;
import com.opera.cryptobrowser.notifications.models.CryptoInfoSubscription;
import com.opera.cryptobrowser.notifications.models.Fcm;
import com.opera.cryptobrowser.notifications.models.FcmServiceFieldInjector;
import com.opera.cryptobrowser.notifications.models.PriceAlertHandlerProvider;
import dagger.Lazy;
import dagger.Subcomponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.scopes.ServiceScoped;
import kotlinx.coroutines.CoroutineScope;
import notification.NotificationSubscriptions;
import theme.AppTheme;

/**
 * The services' component (Hilt's ServiceC): it injects the media capture service and the push message service
 * ({@link Fcm.Service}) with the app's singletons, through their field injectors.
 */
@ServiceScoped
@Subcomponent
public abstract class MediaCaptureServiceComponentBase implements MediaCaptureServiceInjector, FcmServiceInjector, ServiceComponent, GeneratedComponent {
  @Subcomponent.Builder
  interface Builder extends dagger.hilt.android.internal.builders.ServiceComponentBuilder {
  }

  abstract AppTheme appTheme();

  /**
   * The app-wide MainScope from ProvidesModule, not a scope tied to the service.
   */
  abstract CoroutineScope mainScope();

  abstract Lazy<NotificationSubscriptions> notificationSubscriptions();

  abstract Lazy<PriceAlertHandlerProvider> priceAlertHandlerProvider();

  abstract Lazy<CryptoInfoSubscription> cryptoInfoSubscription();

  @Override
  public void injectMediaCaptureService(MediaCaptureNotificationService service) {
    MediaCaptureServiceFieldInjector.injectAppTheme(service, appTheme());
  }

  @Override
  public void injectService(Fcm.Service service) {
    FcmServiceFieldInjector.injectMainScope(service, mainScope());
    Lazy<NotificationSubscriptions> subscriptions = notificationSubscriptions();
    // The method reference defers to Lazy.get, so the subscriptions are built on the first get
    // call, and the same instance is returned afterwards.
    FcmServiceFieldInjector.injectNotificationSubscriptionsProvider(service, (Supplier<NotificationSubscriptions>) subscriptions::get);
    Lazy<PriceAlertHandlerProvider> priceAlerts = priceAlertHandlerProvider();
    // The same pattern for the price alert handler provider; the next pair of lines does it for
    // the crypto info subscription.
    FcmServiceFieldInjector.injectPriceAlertHandlerProvider(service, (Supplier<PriceAlertHandlerProvider>) priceAlerts::get);
    Lazy<CryptoInfoSubscription> cryptoInfo = cryptoInfoSubscription();
    FcmServiceFieldInjector.injectCryptoInfoSubscriptionProvider(service, (Supplier<CryptoInfoSubscription>) cryptoInfo::get);
  }
}
