package app.history;

import android.content.Context;
import android.webkit.WebStorage;
import android.webkit.WebView;

import analytics.Analytics;
import analytics.PrivateModeEnteredEvent;

import app.browser.MutableObservable;
import app.browser.NullableMutableObservable;
import app.history.Preferences.PreferenceItem.BooleanPreferenceItem;
import app.history.Preferences.PreferenceItem.StringPreferenceItem;
import app.pageview.Cookie;
import app.pageview.CookieCodec;
import app.pageview.CookieStore;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Moves cookies, web storage and site settings between regular and private browsing; the mode flag
 * is the SiteDataPreference flow.
 */
public final class SiteDataCleaner {
   private boolean enabled;
   private final Context context;
   private final Analytics analytics;
   private final PermissionStore siteSettings;
   private final NullableMutableObservable<Boolean> enabledState;
   private final NullableMutableObservable<Boolean> storageEnabledState;
   private final NullableMutableObservable<Boolean> enabledObservable;

   public SiteDataCleaner(Context context, Analytics analytics, PermissionStore siteSettings) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(analytics, "analytics");
      Intrinsics.checkNotNullParameter(siteSettings, "siteSettings");
      this.context = context;
      this.analytics = analytics;
      this.siteSettings = siteSettings;
      this.enabledState = BooleanPreferenceItem.SiteDataPreference.INSTANCE.getFlow();
      this.storageEnabledState = BooleanPreferenceItem.StorageDataPreference.INSTANCE.getFlow();
      // Same object as enabledState, so every private-mode getter reads and writes that
      // preference.
      this.enabledObservable = this.enabledState;
   }

   /**
    * Runs after all cookies are removed: web storage is wiped, the cookies kept in $store go to
    * removeCookies, then $store is reset. A null parse result skips only the cookie step.
    */
   private static final void clearStorage$lambda$0(StringPreferenceItem $store, Boolean isSuccess) {
      Intrinsics.checkNotNullParameter($store, "$store");
      WebStorage.getInstance().deleteAllData();
      List<Cookie> cookies = CookieCodec.INSTANCE.parseCookies($store.readValue());
      if (cookies != null) {
         CookieStore.Companion.removeCookies(true, cookies);
      }

      $store.reset();
   }

   // Stores the current cookies in the given preference, or clears it when there are none.
   private final void saveCookies(StringPreferenceItem store) {
      CookieStore.Companion cookieStore = CookieStore.Companion;
      if (cookieStore.hasCookies2()) {
         List<Cookie> cookies = cookieStore.getCookies(this.context);
         store.setValue(CookieCodec.INSTANCE.serializeCookies(cookies));
      } else {
         store.reset();
      }
   }

   private final void clearStorage(StringPreferenceItem store) {
      // The rest waits for the removal callback; isSuccess is not checked, so it runs whether or
      // not removal succeeded.
      CookieStore.Companion.removeAllCookies2(isSuccess -> clearStorage$lambda$0(store, isSuccess));
   }

   public final void clearWebData(boolean isPrivate, WebView webView) {
      Intrinsics.checkNotNullParameter(webView, "webView");
      // Either branch must run before clearStorage, which removes every current cookie.
      if (isPrivate) {
         StringPreferenceItem.PrivateModePrivateCookiesPreference.INSTANCE.reset();
         this.siteSettings.clearAll();
      } else {
         this.saveCookies(StringPreferenceItem.PrivateModePrivateCookiesPreference.INSTANCE);
      }

      // true also deletes the cache files on disk.
      webView.clearCache(true);
      this.clearStorage(StringPreferenceItem.PrivateModeRegularCookiesPreference.INSTANCE);
      NullableMutableObservable<Boolean> enabledState = this.enabledState;
      Boolean value = Boolean.FALSE;
      enabledState.set(value);
      // The storage flag is only turned off when the private data is dropped.
      if (isPrivate) {
         this.storageEnabledState.set(value);
      }
   }

   /**
    * Held apart from the mode preference; only setEnabled changes it.
    */
   public final boolean getEnabled() {
      return this.enabled;
   }

   public final NullableMutableObservable<Boolean> getEnabledObservable() {
      return this.enabledObservable;
   }

   public final boolean isEnabledNow() {
      // A null preference value counts as off.
      return Intrinsics.areEqual(this.enabledObservable.getValue(), Boolean.TRUE);
   }

   public final void resetCookiePreferences() {
      StringPreferenceItem.PrivateModePrivateCookiesPreference.INSTANCE.reset();
      StringPreferenceItem.PrivateModeRegularCookiesPreference.INSTANCE.reset();
   }

   // Clearing browsing data: forgets the cookies kept for either browsing mode, so that none come back.
   public final void clearSiteData() {
      this.resetCookiePreferences();
   }

   public final void clearAllData() {
      // Order matters: the regular cookies are saved before clearStorage removes all cookies and
      // hands the kept private ones to CookieStore.
      this.analytics.logEvent(PrivateModeEnteredEvent.INSTANCE);
      this.saveCookies(StringPreferenceItem.PrivateModeRegularCookiesPreference.INSTANCE);
      this.clearStorage(StringPreferenceItem.PrivateModePrivateCookiesPreference.INSTANCE);
      NullableMutableObservable<Boolean> enabledState = this.enabledState;
      Boolean value = Boolean.TRUE;
      enabledState.set(value);
      this.storageEnabledState.set(value);
   }

   public final void clearIfEnabled(WebView webView) {
      Intrinsics.checkNotNullParameter(webView, "webView");
      // With private mode off, the cache and current cookies are left alone; only the kept private
      // cookies, site settings and storage flag are cleared.
      if (this.isEnabledNow()) {
         this.clearWebData(true, webView);
      } else {
         StringPreferenceItem.PrivateModePrivateCookiesPreference.INSTANCE.reset();
         this.siteSettings.clearAll();
         this.storageEnabledState.set(Boolean.FALSE);
      }

   }

   public final Boolean getStorageEnabled() {
      return (Boolean)this.storageEnabledState.getValue();
   }

   public final void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   // Private mode, as the tab and history models name it: on while the private data is kept apart.
   public final NullableMutableObservable<Boolean> getPrivateModeObservable() {
      return this.enabledObservable;
   }

   public final boolean isPrivateMode() {
      return this.isEnabledNow();
   }

   // Entering private mode: loading is set while the private session's first tab opens, and finishLoading() turns
   // private mode on once the fade that hides the switch has run.
   private boolean loading;

   public final boolean isLoading() {
      return this.loading;
   }

   public final void setLoading(boolean loading) {
      this.loading = loading;
   }

   public final void finishLoading() {
      this.loading = false;
      this.enabledObservable.set(true, false);
   }

   // Private mode on or off, for the views that show it (the private-mode indicator).
   public final NullableMutableObservable<Boolean> privateModeState() {
      return this.enabledObservable;
   }

   // Leaves private mode: with clearData the private tabs' cookies and site settings are dropped, else they are kept
   // for the next private session; the regular cookies come back either way.
   public final void clear(boolean clearData, WebView webView) {
      this.clearWebData(clearData, webView);
   }
}
