/*
 * Holds the theme mode setting as a StateFlow for the theme composables, by converting the
 * setting's LiveData into a flow shared in viewModelScope.
 */
package com.opera.cryptobrowser.theme;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

import app.history.Preferences.Settings;

public final class AppThemeViewModel extends ViewModel {
  private final StateFlow<Settings.Theme.Mode> themeState;

  public AppThemeViewModel() {
    // The eager start collects from construction, consecutive repeats are dropped, and Dark is the
    // value until the LiveData first emits.
    this.themeState = FlowKt.stateIn(FlowKt.distinctUntilChanged(FlowLiveDataConversions.asFlow(Settings.Theme.INSTANCE.getEntry().getLiveData())), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getEagerly(), Settings.Theme.Mode.Dark);
  }

  public final StateFlow<Settings.Theme.Mode> getThemeState() {
    return this.themeState;
  }
}
