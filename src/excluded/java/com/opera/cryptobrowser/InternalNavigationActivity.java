package com.opera.cryptobrowser;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.opera.cryptobrowser.settings.BrowserSettingsActivity;
import util.Strings;
import navigation.ActivityNavigator;
import model.IntentExtra;

public final class InternalNavigationActivity
		extends com.opera.cryptobrowser.BaseActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		Uri uri = intent != null ? intent.getData() : null;
		if (uri != null && Strings.equal(uri.getScheme(), "operagx_internal")) {
			String specificPart = uri.getSchemeSpecificPart();
			if (Strings.equal(specificPart, "settings")) {
				ActivityNavigator.start(this, BrowserSettingsActivity.class, new IntentExtra[0]);
			} else {
				ActivityNavigator.start(this, MainActivity.class, new IntentExtra[0]);
			}
		}

		finish();
	}
}
