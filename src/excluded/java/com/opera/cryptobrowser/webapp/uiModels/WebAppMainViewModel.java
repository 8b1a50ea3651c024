/*
 * Holds the theme, repository and navigator passed in at construction and exposes each through a
 * getter, so the web app's main view can reach all three through one Android ViewModel.
 */
package com.opera.cryptobrowser.webapp.uiModels;

import androidx.lifecycle.ViewModel;

import data.Repository;

import util.Strings;

import navigation.Navigator;

import theme.SharedTheme;

public final class WebAppMainViewModel extends ViewModel {
    private final Repository repository;
    private final SharedTheme sharedTheme;
    private final Navigator navigator;

    /**
     * Each argument is passed to Strings.checkNotNullParameter with its own name before any field
     * is assigned.
     */
    public WebAppMainViewModel(SharedTheme sharedTheme, Repository repository, Navigator navigator) {
        Strings.checkNotNullParameter(sharedTheme, "sharedTheme");
        Strings.checkNotNullParameter(repository, "repository");
        Strings.checkNotNullParameter(navigator, "navigator");
        this.sharedTheme = sharedTheme;
        this.repository = repository;
        this.navigator = navigator;
    }

    /**
     * The fields are final and set only in the constructor, so each getter returns the same
     * instance for the life of this view model.
     */
    public final Navigator getNavigator() {
        return navigator;
    }

    public final Repository getRepository() {
        return repository;
    }

    public final SharedTheme getSharedTheme() {
        return sharedTheme;
    }

}
