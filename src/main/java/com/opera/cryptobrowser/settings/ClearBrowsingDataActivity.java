/*
 * Activity that resets every clear-browsing-data category from SettingsCategories. It then shows
 * ClearBrowsingDataSettingsUI, built from its injected HTTP client builder, history model and
 * permission store plus the private-mode model. Each injected field is read through a getter that
 * throws while injection has not filled it.
 */
package com.opera.cryptobrowser.settings;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;
import app.history.HistoryModel;
import app.history.PermissionStore;
import app.history.Preferences;
import app.dns.HttpClientBuilder;
import ui.ContentHost;
import javax.inject.Inject;

public final class ClearBrowsingDataActivity extends HiltClearBrowsingDataActivitySupport {
	@Inject
	public HttpClientBuilder okHttpClientBuilder;
	@Inject
	public HistoryModel historyModel;
	@Inject
	public PermissionStore siteSettings;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The reset runs before the UI is built, so the screen starts from the reset category
		// state.
		for (Preferences.ClearBrowsingData.Category.Item category: SettingsCategories.getCategories()) {
			category.reset();
		}

		ContentHost.setContent(
				new ClearBrowsingDataSettingsUI(this, getOkHttpClientBuilder(), getHistoryModel(), getPrivateModeModel(), getSiteSettings()),
				this);
	}

	public final HistoryModel getHistoryModel() {
		HistoryModel historyModel = this.historyModel;
		if (historyModel != null) {
			return historyModel;
		} else {
			// Throws UninitializedPropertyAccessException, so the return below is never reached;
			// the other two getters behave the same.
			Intrinsics.throwUninitializedPropertyAccessException("historyModel");
			return null;
		}
	}

	public final HttpClientBuilder getOkHttpClientBuilder() {
		HttpClientBuilder okHttpClientBuilder = this.okHttpClientBuilder;
		if (okHttpClientBuilder != null) {
			return okHttpClientBuilder;
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("okHttpClientBuilder");
			return null;
		}
	}

	public final PermissionStore getSiteSettings() {
		PermissionStore siteSettings = this.siteSettings;
		if (siteSettings != null) {
			return siteSettings;
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("siteSettings");
			return null;
		}
	}
}
