/*
 * Root Dagger component of the app. ProvidesModule and the feature modules listed on it supply the
 * app-wide objects, and Children places the activity-retained and service components below it. It
 * is created through Factory with the application Context, the only instance bound from outside.
 * It implements injectors for the App, the search widget, the download trace receiver and the coin
 * price notification, plus Hilt's entry points.
 */
package com.opera.cryptobrowser;

import android.content.Context;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Component;
import dagger.Module;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.qualifiers.ApplicationContext;

import javax.inject.Singleton;

/**
 * Singleton here means one instance per component object, so every binding with that scope in its
 * modules is shared by all activities, services and view models.
 */
@Singleton
@Component(modules = {ProvidesModule.class, BindingsModule.class, app.history.DatabaseModule.class,
    com.opera.cryptobrowser.notifications.models.NotificationsGraphModule.class, app.notifications.ui.NotificationFetcherModule.class,
    dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
    app.downloads.DownloadsModule.class,
    app.web3.Web3Module.class,
    app.wallet.WalletModule.class,
    ethereum.EthereumModule.class,
    com.opera.cryptobrowser.webapp.onramp.OnRampModule.class,
    app.dns.DnsModule.class,
    ApplicationComponentBase.Children.class})
public abstract class ApplicationComponentBase implements AppInjector, HomeScreenSearchWidgetInjector, DownloadTraceReceiverInjector, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent,
    dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint, app.coinprice.CoinPriceNotificationInjector {
  @Component.Factory
  public interface Factory {
    ApplicationComponentBase create(@BindsInstance @ApplicationContext Context context);
  }

  /** The activity-retained and service components under this one. */
  @Module(subcomponents = {ProviderComponentBase.class, MediaCaptureServiceComponentBase.class})
  abstract static class Children {
    @Binds
    abstract ActivityRetainedComponentBuilder retainedComponentBuilder(ProviderComponentBase.Builder builder);

    /** The services' component (push messages, media capture). */
    @Binds
    abstract dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder(MediaCaptureServiceComponentBase.Builder builder);
  }
}
