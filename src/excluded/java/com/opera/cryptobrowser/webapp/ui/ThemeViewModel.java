/*
 * Gives web-app UI a color lookup backed by the shared theme.
 */
package com.opera.cryptobrowser.webapp.ui;

import androidx.lifecycle.ViewModel;

import graphics.Colors;

import kotlin.jvm.internal.Intrinsics;

import theme.SharedTheme;

public final class ThemeViewModel extends ViewModel {
    private final SharedTheme sharedTheme;

    public ThemeViewModel(SharedTheme sharedTheme) {
        super();

        Intrinsics.checkNotNullParameter(sharedTheme, "sharedTheme");
        this.sharedTheme = sharedTheme;
    }

    /**
     * Resolves the resource through the theme, then converts the ARGB int to a long with
     * Colors.fromArgb.
     */
    public long getColor(int resId) {
        return Colors.fromArgb(sharedTheme.resolveColor(resId));
    }
}
