/*
 * Decides whether to show the set-as-default-browser bottom sheet, and shows it when a lifecycle
 * callback fires. The callback first checks whether this app is already the default browser. It
 * then checks stored preferences, how long ago the installed APK file was modified, and whether
 * the prompt texts exist in the user's language. Only when all of these pass does it ask
 * BottomSheetRepository to show ShowDefaultBrowser. Nothing here records that the sheet was shown,
 * so the checks run again on every callback.
 */
package com.opera.cryptobrowser.dialogs.defaultBrowser.controllers;

import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.opera.cryptobrowser.R;

import fm.DefaultConstructorMarker;

import gi.BottomSheetAction;
import gi.BottomSheetRepository;

import java.io.File;
import java.util.Locale;

import rh.AppPreferences;

public final class DefaultBrowserController implements DefaultLifecycleObserver {
	public static final Companion Companion = new Companion(null);
	public static final int $stable = 8;
	private final Context context;
	private final BottomSheetRepository bottomSheetRepository;

	public DefaultBrowserController(Context context, BottomSheetRepository bottomSheetRepository) {
		this.context = context;
		this.bottomSheetRepository = bottomSheetRepository;
	}

	/**
	 * Sets Locale.ENGLISH on a copy of the configuration, so the string resolves in English and
	 * the app's own configuration is left unchanged.
	 */
	private final String getEnglishString(int i) {
		Configuration configuration = new Configuration(this.context.getResources().getConfiguration());
		configuration.setLocale(Locale.ENGLISH);
		Context createConfigurationContext = this.context.createConfigurationContext(configuration);
		String string = createConfigurationContext.getResources().getString(i);
		return string;
	}

	/**
	 * Reads the APK's last-modified time. File.lastModified returns 0 when the file can't be read,
	 * which makes the wait in shouldShowPrompt count as already over.
	 */
	private final long getAppLastModified() {
		try {
			PackageManager packageManager = this.context.getPackageManager();
			ApplicationInfo applicationInfo = packageManager.getApplicationInfo("com.opera.cryptobrowser", 0);
			return new File(applicationInfo.sourceDir).lastModified();
		} catch (Throwable throwable) {
			// Failures such as a missing package are rethrown unchanged through sneakyThrow, so
			// checked exceptions escape without being declared.
			throw sneakyThrow(throwable);
		}
	}

	/**
	 * Does the same as getEnglishString but leaves the locale as it is, so hasLocalizedTitles can
	 * compare the current-language text with the English text.
	 */
	private final String getLocalizedString(int i) {
		Configuration configuration = new Configuration(this.context.getResources().getConfiguration());
		Context createConfigurationContext = this.context.createConfigurationContext(configuration);
		String string = createConfigurationContext.getResources().getString(i);
		return string;
	}

	// True for English, otherwise only when both the title and the subtitle are translated.
	private final boolean hasLocalizedTitles() {
		// Only the first locale counts. For English the resource lookups are skipped; otherwise a
		// title equal to its English form is taken as untranslated.
		Configuration configuration = new Configuration(this.context.getResources().getConfiguration());
		LocaleList locales = configuration.getLocales();
		return locales.get(0).getLanguage().equals("en") || (!getEnglishString(R.string.set_default_browser_title).equals(getLocalizedString(R.string.set_default_browser_title)) && !getEnglishString(R.string.set_default_browser_subtitle).equals(getLocalizedString(R.string.set_default_browser_subtitle)));
	}

	private final boolean isDefaultBrowser() {
		// From API 29 the role system answers directly, and a null RoleManager counts as not
		// default. Older versions check which package would handle a plain https VIEW intent.
		if (Build.VERSION.SDK_INT >= 29) {
			RoleManager roleManager = ContextCompat.getSystemService(this.context, RoleManager.class);
			return roleManager != null && roleManager.isRoleHeld("android.app.role.BROWSER");
		}
		Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.site.example/"));
		ResolveInfo resolveInfo = this.context.getPackageManager().resolveActivity(intent, 65536);
		String packageName = null;
		if (resolveInfo != null) {
			ActivityInfo activityInfo = resolveInfo.activityInfo;
			if (activityInfo != null) {
				packageName = activityInfo.packageName;
			}
		}
		// TextUtils.equals accepts null, so a missing resolve result or activity info yields
		// false.
		return TextUtils.equals("com.opera.cryptobrowser", packageName);
	}

	private final boolean shouldShowPrompt() {
		// The prompt is blocked if it was dismissed, if the time is still before the APK time plus
		// 172800000 ms, or if it is disabled. Because the conditions short-circuit, the file and
		// resource reads run only when the earlier checks pass.
		return (AppPreferences.Settings.Booleans.PromptDismissed.INSTANCE.get() || System.currentTimeMillis() < getAppLastModified() + 172800000 || !AppPreferences.Settings.Booleans.PromptEnabled.INSTANCE.get()) ? false : hasLocalizedTitles();
	}

	@Override
	// androidx.lifecycle.DefaultLifecycleObserver
	public void g(LifecycleOwner owner) {
		DefaultLifecycleObserver.super.g(owner);
		if (isDefaultBrowser()) {
			return;
		}
		if (shouldShowPrompt()) {
			this.bottomSheetRepository.show(BottomSheetAction.ShowDefaultBrowser.INSTANCE);
		}
	}

	// Rethrows any throwable unchanged without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	/**
	 * Empty holder whose marker constructor only delegates to the private one.
	 */
	public static final class Companion {
		private Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}
}
