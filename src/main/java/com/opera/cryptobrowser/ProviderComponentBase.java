/*
 * Hilt's activity-retained component, which outlives an activity's configuration changes and sits
 * between the root component and each activity's component. It brings Hilt's lifecycle and
 * SavedStateHandle modules. Because AppComponentBase and ActivityStateBase are its children, both
 * the activity components and the view model components see its bindings and the root singletons.
 */
package com.opera.cryptobrowser;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.internal.GeneratedComponent;

@ActivityRetainedScoped
@Subcomponent(modules = {HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
    HiltWrapper_SavedStateHandleModule.class, ProviderComponentBase.Children.class})
public abstract class ProviderComponentBase implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
  @Subcomponent.Builder
  interface Builder extends ActivityRetainedComponentBuilder {
  }

  /** The activity and view-model components under this one */
  @Module(subcomponents = {AppComponentBase.class, ActivityStateBase.class})
  abstract static class Children {
    // ActivityComponentManager looks up the activity builder through the entry point this class
    // implements and gets AppComponentBase's builder from this binding.
    @Binds
    abstract ActivityComponentBuilder activityComponentBuilder(AppComponentBase.Builder builder);

    // The builder that Hilt's view model factory uses to make each ActivityStateBase.
    @Binds
    abstract ViewModelComponentBuilder viewModelComponentBuilder(ActivityStateBase.Builder builder);
  }
}
