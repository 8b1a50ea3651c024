/*
 * Activity that, after base creation, passes ContentHost a BlockCookieDialogsSettingsItem built
 * from itself, along with the activity itself.
 */
package com.opera.cryptobrowser.settings;

import android.os.Bundle;

import ui.ContentHost;

public final class BlockCookieDialogsSettingsActivity extends HiltCookieDialogsSettingsActivityBase {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ContentHost.setContent(new BlockCookieDialogsSettingsItem(this), this);
	}
}
