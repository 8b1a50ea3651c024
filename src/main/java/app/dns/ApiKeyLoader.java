/*
 * Zero-argument function that reads the suggestions API key from remote config. ApiKeyInterceptor
 * wraps it in a Kotlin lazy value, so it runs only once.
 */
package app.dns;

import app.remoteconfig.RemoteConfig;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class ApiKeyLoader extends Lambda<String> implements Function0<String> {
    final /* synthetic */ RemoteConfig $remoteConfig;

    ApiKeyLoader(RemoteConfig remoteConfig) {
        super(0);
        this.$remoteConfig = remoteConfig;
    }

    @Override // kotlin.jvm.functions.Function0
    public final String invoke() {
        // This key string is the exact remote config entry that is read, so editing it changes
        // which value is returned.
        return this.$remoteConfig.getString("dapp_suggesion_api_key");
    }
}
