package app.remoteconfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Set;

import app.dispatchers.AppDispatchers;

import kotlin.coroutines.Continuation;

public final class DefaultBrowserHostsConfig extends BlacklistSource {

    private final AmgPrefs remoteConfig;
    private final Gson gson;

    public DefaultBrowserHostsConfig(
        AppDispatchers dispatchers,
        AmgPrefs remoteConfig,
        Gson gson) {
        super(dispatchers, remoteConfig);
        this.remoteConfig = remoteConfig;
        this.gson = gson;
    }

    @Override
    protected Object fetch(Continuation continuation) {
        TypeToken<Set<? extends String>> typeCapture = new TypeToken<Set<? extends String>>() {
        };
        return gson.fromJson(
            remoteConfig.getString("default_browser_hosts"), typeCapture.getType());
    }
}
