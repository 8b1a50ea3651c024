/*
 * Parses the "feature_flags" remote-config string with Gson into a FeatureFlags object for the
 * BlacklistSource base.
 */
package app.remoteconfig;

import com.google.gson.Gson;
import com.opera.cryptobrowser.core.firebase.config.FeatureFlags;

import app.dispatchers.AppDispatchers;

import kotlin.coroutines.Continuation;

public final class FeatureFlagsConfig extends BlacklistSource<FeatureFlags> {
    private final RemoteConfig remoteConfig;
    private final Gson gson;

    public FeatureFlagsConfig(
        AppDispatchers dispatchers,
        RemoteConfig remoteConfig,
        Gson gson) {
        super(dispatchers, remoteConfig);
        this.remoteConfig = remoteConfig;
        this.gson = gson;
    }

    @Override
    public Object fetch(Continuation<? super FeatureFlags> continuation) {
        // Parsing runs at once on the calling thread and the result is returned directly, so the
        // continuation is never used.
        return gson.fromJson(remoteConfig.getString("feature_flags"),
            FeatureFlags.class);
    }
}
