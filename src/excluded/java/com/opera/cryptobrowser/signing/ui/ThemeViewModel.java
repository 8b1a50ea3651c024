/*
 * Gives the signing UI theme colours: getColor reads an int colour by index from SharedTheme and
 * returns the long produced by c0_2.b.
 */
package com.opera.cryptobrowser.signing.ui;

import androidx.lifecycle.ViewModel;

import jj.SharedTheme;

import x1.c0_2;

public final class ThemeViewModel extends ViewModel {
	private final SharedTheme sharedTheme;

	public ThemeViewModel(SharedTheme sharedTheme) {
		this.sharedTheme = sharedTheme;
	}

	public final long getColor(int i) {
		return c0_2.b(this.sharedTheme.getColor(i));
	}
}
