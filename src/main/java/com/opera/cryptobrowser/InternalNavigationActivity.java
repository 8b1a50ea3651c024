/*
 * Reads an "operagx_internal" URI from the launching intent, opens the settings or main screen
 * depending on its scheme-specific part, then closes itself.
 */
package com.opera.cryptobrowser;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.opera.cryptobrowser.settings.BrowserSettingsActivity;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.anko.internals.AnkoInternals;
import kotlin.Pair;

public final class InternalNavigationActivity
		extends InternalNavigationActivityBase
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		Uri uri = intent != null ? intent.getData() : null;
		// A missing intent or data, or any other scheme, starts nothing.
		if (uri != null && Intrinsics.areEqual(uri.getScheme(), "operagx_internal")) {
			String specificPart = uri.getSchemeSpecificPart();
			// Only exactly "settings" (as in operagx_internal:settings) opens settings; any other
			// or null part falls back to MainActivity.
			if (Intrinsics.areEqual(specificPart, "settings")) {
				AnkoInternals.internalStartActivity(this, BrowserSettingsActivity.class, new Pair[0]);
			} else {
				AnkoInternals.internalStartActivity(this, MainActivity.class, new Pair[0]);
			}
		}

		// Runs on every path, so this activity never stays open.
		finish();
	}
}
