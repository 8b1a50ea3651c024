/*
 * Keeps the shared theme and webapp repository supplied at construction and returns them
 * unchanged, plus one lookup that reads a theme color by id.
 */
package com.opera.cryptobrowser.settings.signOut;

import androidx.lifecycle.ViewModel;

import hm.r_2;

import theme.SharedTheme;

import w1.c0_2;

import webapps.WebappRepository;

public final class SignOutPromptViewModel extends ViewModel {
    private final SharedTheme sharedTheme;
    private final WebappRepository webappRepository;

    public SignOutPromptViewModel(SharedTheme sharedTheme, WebappRepository webappRepository) {
        super();
        r_2.g(sharedTheme, "sharedTheme");
        r_2.g(webappRepository, "webappRepository");
        this.sharedTheme = sharedTheme;
        this.webappRepository = webappRepository;
    }

    /**
     * Reads the shared theme's color for colorId and passes it through c0_2.b, so callers receive
     * a long.
     */
    public final long getThemeColor(int colorId) {
        return c0_2.b(sharedTheme.getColor(colorId));
    }

    public final SharedTheme getSharedTheme() {
        return sharedTheme;
    }

    public final WebappRepository getWebappRepository() {
        return webappRepository;
    }
}
