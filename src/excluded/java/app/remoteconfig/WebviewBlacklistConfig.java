package app.remoteconfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Set;

import app.dispatchers.AppDispatchers;

import kotlin.coroutines.Continuation;

public final class WebviewBlacklistConfig extends BlacklistSource {
    private final AmgPrefs remoteConfig;
    private final Gson gson;

    public WebviewBlacklistConfig(
        AppDispatchers dispatchers,
        AmgPrefs remoteConfig,
        Gson gson) {
        super(dispatchers, remoteConfig);
        this.remoteConfig = remoteConfig;
        this.gson = gson;
    }

    @Override
    protected Object fetch(Continuation continuation) {
        TypeToken<Set<? extends Integer>> typeCapture = new TypeToken<Set<? extends Integer>>() {
        };
        return gson.fromJson(
            remoteConfig.getString("webview_blacklist"), typeCapture.getType());
    }
}
