package com.opera.cryptobrowser.speeddial.amg;

import android.content.Context;
import android.content.SharedPreferences;

import preferences.Preference;
import preferences.Preferences;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class SpeedDialAttributesStore extends Preferences {

    private final Preference<String> checksum = Preferences.stringPreference(this, "speed_dials.checksum", null, null, 6, null);
    private final Preference<String> homeCountry = Preferences.stringPreference(this, "attributes.home_country", null, null, 6, null);
    private final Preference<String> latestOperator = Preferences.stringPreference(this, "attributes.latest_operator", null, null, 6, null);

    public SpeedDialAttributesStore(Context context, CoroutineScope mainScope, CoroutineDispatcher backgroundDispatcher) {
        super(context, "amg", mainScope, backgroundDispatcher);
        initialize();
    }

    public final void saveAttributes(String homeCountry, String latestOperator) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString("attributes.home_country", homeCountry);
        editor.putString("attributes.latest_operator", latestOperator);
        editor.apply();
    }

    public final Preference<String> getHomeCountry() {
        return this.homeCountry;
    }

    public final Preference<String> getLatestOperator() {
        return this.latestOperator;
    }

    public final Preference<String> getChecksum() {
        return this.checksum;
    }
}
