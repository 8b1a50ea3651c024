/*
 * Reads the "webview_blacklist" remote-config string and has Gson parse it into a set of integers
 * for the BlacklistSource base.
 */
package app.remoteconfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Set;

import app.dispatchers.AppDispatchers;

import kotlin.coroutines.Continuation;

public final class WebviewBlacklistConfig extends BlacklistSource<Set<Integer>> {
    private final RemoteConfig remoteConfig;
    private final Gson gson;

    public WebviewBlacklistConfig(
        AppDispatchers dispatchers,
        RemoteConfig remoteConfig,
        Gson gson) {
        super(dispatchers, remoteConfig);
        this.remoteConfig = remoteConfig;
        this.gson = gson;
    }

    @Override
    public Object fetch(Continuation continuation) {
        // The TypeToken subclass keeps the Integer element type, so Gson builds Integer values
        // rather than its default Double for JSON numbers.
        TypeToken<Set<? extends Integer>> typeCapture = new TypeToken<Set<? extends Integer>>() {
        };
        return gson.fromJson(
            remoteConfig.getString("webview_blacklist"), typeCapture.getType());
    }
}
