/*
 * Adds Hilt injection to a SettingsFragment subclass, with ClearBrowsingDataFragmentVisitor as the
 * injection target. On attach it wraps the base context once and then calls visit at most once.
 * getContext and the layout inflater return the wrapped context, so view lookups reach this
 * fragment's component. A lazily created component manager, guarded by a lock, backs both
 * generatedComponent and injection.
 */
package com.opera.cryptobrowser.settings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltSettingsFragmentSupportV extends com.opera.cryptobrowser.settings.SettingsFragment implements GeneratedComponentManager {
  /**
   * Set on the first initContext and kept afterwards; onAttach(Activity) compares its activity
   * with the newly attached one.
   */
  private ContextWrapper hiltContext;
  /**
   * Flag from FragmentGetContextFix; when it is true, getContext keeps returning the wrapper
   * without a base context.
   */
  private boolean hasHiltContext;
  private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();
  private boolean injected = false;

  private void initContext() {
    if (hiltContext == null) {
      // Built from the base context at first call; no later call rebuilds it.
      hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloned inflaters create views whose context carries this fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager getComponentManager() {
    // The first test avoids locking after creation; the second, inside the lock, blocks a
    // duplicate build by a racing thread.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Injects this fragment once, on its first attach.
   */
  protected void injectIfNeeded() {
    if (!injected) {
      // Flag first, then visit, so a re-entrant call is ignored.
      injected = true;
      ((ClearBrowsingDataFragmentVisitor) generatedComponent()).visit(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper hiltContext = this.hiltContext;
    // Fails with IllegalStateException if an earlier wrapper's activity differs from this one; it
    // passes on the first attach, when the wrapper is null.
    Preconditions.checkState(hiltContext == null || FragmentComponentManager.findActivity(hiltContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    injectIfNeeded();
  }

  /**
   * Context first, then injection, because the component comes from the wrapped fragment context.
   */
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    injectIfNeeded();
  }

  @Override
  public Context getContext() {
    // No base context and a false flag gives null, the plain fragment behaviour.
    if (super.getContext() == null && !hasHiltContext) {
      return null;
    }
    initContext();
    return hiltContext;
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Invoked only once, via getComponentManager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }
}
