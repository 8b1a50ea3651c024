/*
 * Activity-scoped Dagger component for the app's activities. It implements the injector interfaces
 * of the activities and settings screens, plus Hilt's entry points for the fragment component
 * builder and the activity's default view model factory. Its modules bring in
 * ActivityStateBase.Keys, so the activities' factories know which view models Hilt builds. Through
 * Children it gets MainActivity's own component and the fragment component as children.
 */
package com.opera.cryptobrowser;

import com.opera.cryptobrowser.onboarding.OnboardingInjector;
import com.opera.cryptobrowser.settings.AboutSettingsEntryPoint;
import com.opera.cryptobrowser.settings.BlockCookieDialogsSettingsActivityInjector;
import com.opera.cryptobrowser.settings.BrowserSettingsActivityInjector;
import com.opera.cryptobrowser.settings.ClearBrowsingDataActivityVisitor;
import com.opera.cryptobrowser.settings.PushNotificationSettingsInjector;
import com.opera.cryptobrowser.settings.TesterModeSettingsVisitor;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.internal.GeneratedComponent;

/**
 * ActivityScoped bindings here live as long as one activity's component.
 */
@ActivityScoped
@Subcomponent(modules = {HiltWrapper_DefaultViewModelFactories_ActivityModule.class, ActivityStateBase.Keys.class,
    ActivityModule.class, detection.DetectionModule.class, AppComponentBase.Children.class})
public abstract class AppComponentBase implements MainActivityInjector, QrActivityInjector, OnboardingInjector, TabsActivityInjector, HistorySearchActivityInjector, DownloadsActivityInjector, BrowserSettingsActivityInjector, BlockCookieDialogsSettingsActivityInjector, ClearBrowsingDataActivityVisitor, AboutSettingsEntryPoint, CreditsActivityInjector, PushNotificationSettingsInjector, TesterModeSettingsVisitor, InternalNavigationActivityInjector, com.opera.cryptobrowser.webapp.onramp.ui.OnRampActivityInjector, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, GeneratedComponent {
  @Subcomponent.Builder
  interface Builder extends dagger.hilt.android.internal.builders.ActivityComponentBuilder {
  }

  /** MainActivity's own component and the fragment component under this one. */
  @Module(subcomponents = {MainActivityComponent.class, ViewComponentBase.class})
  abstract static class Children {
    // Binds the package's own ActivityComponentBuilder, the type that
    // MainActivityFieldInjector.injectComponentBuilder takes. This is not Hilt's builder of the
    // same simple name that Builder above extends.
    @Binds
    abstract ActivityComponentBuilder mainActivityComponentBuilder(MainActivityComponent.Builder builder);

    // Lets Hilt's fragment component manager obtain the ViewComponentBase builder through the
    // entry point this class implements.
    @Binds
    abstract FragmentComponentBuilder fragmentComponentBuilder(ViewComponentBase.Builder builder);
  }
}
