/*
 * Reads the "default_browser_hosts" remote-config string and has Gson parse it into a set of
 * strings. The result goes to the BlacklistSource base, which also receives the dispatchers and
 * config.
 */
package app.remoteconfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Set;

import app.dispatchers.AppDispatchers;

import kotlin.coroutines.Continuation;

public final class DefaultBrowserHostsConfig extends BlacklistSource {

    private final RemoteConfig remoteConfig;
    private final Gson gson;

    public DefaultBrowserHostsConfig(
        AppDispatchers dispatchers,
        RemoteConfig remoteConfig,
        Gson gson) {
        super(dispatchers, remoteConfig);
        this.remoteConfig = remoteConfig;
        this.gson = gson;
    }

    @Override
    public Object fetch(Continuation continuation) {
        // The anonymous TypeToken keeps the generic element type, which a raw Set.class would
        // lose.
        TypeToken<Set<? extends String>> typeCapture = new TypeToken<Set<? extends String>>() {
        };
        return gson.fromJson(
            remoteConfig.getString("default_browser_hosts"), typeCapture.getType());
    }
}
