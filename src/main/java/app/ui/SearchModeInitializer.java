/*
 * Maps each emission of the search engine preference observable to the engine type read fresh from
 * the SearchEngine preference singleton. SearchViewModel passes the shared INSTANCE to map() to
 * build its search engine observable.
 */
package app.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.history.Preferences;

final class SearchModeInitializer extends Lambda<Preferences.PreferenceItem.CookieSettings.ListSettingOptions.SearchEngine.SearchEngineType> implements Function1<Preferences.PreferenceItem.CookieSettings.ListSettingOptions.SearchEngine.SearchEngineType, Preferences.PreferenceItem.CookieSettings.ListSettingOptions.SearchEngine.SearchEngineType> {
    public static final SearchModeInitializer INSTANCE = new SearchModeInitializer();

    SearchModeInitializer() {
        // Arity one, matching Function1.
        super(1);
    }

    @Override
        public final Preferences.PreferenceItem.CookieSettings.ListSettingOptions.SearchEngine.SearchEngineType invoke(Preferences.PreferenceItem.CookieSettings.ListSettingOptions.SearchEngine.SearchEngineType searchEngineType) {
        // The incoming value is ignored; the current setting is read instead.
        return Preferences.PreferenceItem.CookieSettings.ListSettingOptions.SearchEngine.INSTANCE.getCurrent();
    }
}
