/*
 * Parses the "geofence_countries" remote-config string with Gson into a GeofenceConfig object for
 * the BlacklistSource base.
 */
package app.remoteconfig;

import com.google.gson.Gson;
import com.opera.cryptobrowser.core.firebase.config.GeofenceConfig;

import app.dispatchers.AppDispatchers;

import kotlin.coroutines.Continuation;

public final class GeofenceCountriesConfig extends BlacklistSource<GeofenceConfig> {
    private final RemoteConfig remoteConfig;
    private final Gson gson;

    public GeofenceCountriesConfig(
        AppDispatchers dispatchers,
        RemoteConfig remoteConfig,
        Gson gson) {
        super(dispatchers, remoteConfig);
        this.remoteConfig = remoteConfig;
        this.gson = gson;
    }

    @Override
    public Object fetch(Continuation<? super GeofenceConfig> continuation) {
        // The read and the parse finish within this call; the method never suspends, so the
        // continuation goes unused.
        return gson.fromJson(remoteConfig.getString("geofence_countries"),
            GeofenceConfig.class);
    }
}
