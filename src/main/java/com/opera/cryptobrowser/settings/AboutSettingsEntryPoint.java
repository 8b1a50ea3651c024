/*
 * Single-method contract that receives an AboutSettingsActivity; HiltAboutSettingsActivity calls
 * it for injection.
 */
package com.opera.cryptobrowser.settings;

public interface AboutSettingsEntryPoint {
	void inject(AboutSettingsActivity activity);
}
