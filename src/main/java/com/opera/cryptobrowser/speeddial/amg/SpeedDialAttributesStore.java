/*
 * Keeps speed-dial data in a Preferences store named amg: a checksum plus the home country and
 * latest operator attributes, each a nullable string preference. saveAttributes writes the two
 * attributes together.
 */
package com.opera.cryptobrowser.speeddial.amg;

import android.content.Context;
import android.content.SharedPreferences;

import preferences.Preference2;
import preferences.Preferences;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class SpeedDialAttributesStore extends Preferences {

    private final Preference2<String> checksum = stringPreference("speed_dials.checksum", null, null);
    private final Preference2<String> homeCountry = stringPreference("attributes.home_country", null, null);
    private final Preference2<String> latestOperator = stringPreference("attributes.latest_operator", null, null);

    public SpeedDialAttributesStore(Context context, CoroutineScope mainScope, CoroutineDispatcher backgroundDispatcher) {
        super(context, "amg", mainScope, backgroundDispatcher);
        // init runs after the field initializers, so all three preferences already exist when it
        // is called.
        init();
    }

    /**
     * Uses the same raw keys as the homeCountry and latestOperator preferences; one editor and
     * apply save both values in a single asynchronous write.
     */
    public final void saveAttributes(String homeCountry, String latestOperator) {
        SharedPreferences.Editor editor = getInstance().edit();
        editor.putString("attributes.home_country", homeCountry);
        editor.putString("attributes.latest_operator", latestOperator);
        editor.apply();
    }

    public final Preference2<String> getHomeCountry() {
        return this.homeCountry;
    }

    public final Preference2<String> getLatestOperator() {
        return this.latestOperator;
    }

    public final Preference2<String> getChecksum() {
        return this.checksum;
    }
}
