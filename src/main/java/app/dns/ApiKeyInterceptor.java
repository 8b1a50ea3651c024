/*
 * OkHttp interceptor that adds an Api-Key header to HTTPS requests aimed at the suggestions tree
 * endpoint and passes every other request through unchanged. The key is read from remote config
 * through a lazy ApiKeyLoader, so the lookup happens on the first matching request and its value
 * is reused afterwards.
 */
package app.dns;

import app.browser.DataUriParser;
import app.remoteconfig.RemoteConfig;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import kotlin.Lazy;
import kotlin.LazyKt;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class ApiKeyInterceptor implements Interceptor {
    private final Lazy apiKey;

    public ApiKeyInterceptor(RemoteConfig remoteConfig) {
        Intrinsics.checkNotNullParameter(remoteConfig, "remoteConfig");
        // Remote config is not read here, only when getApiKey first runs.
        this.apiKey = LazyKt.lazy(new ApiKeyLoader(remoteConfig));
    }

    private final Request withApiKey(Request request) {
        // Plain HTTP requests never carry the key, even if their path matches the endpoint.
        if (!request.isHttps()) {
            return request;
        }
        if (!DataUriParser.INSTANCE.matchesUrl(request.url().toString(), "https://dapp-suggestions.example/v1/tree")) {
            return request;
        }
        // header() replaces any Api-Key value already on the request instead of adding a second
        // one.
        return request.newBuilder().header("Api-Key", getApiKey()).build();
    }

    private final String getApiKey() {
        return (String) this.apiKey.getValue();
    }

    @Override // okhttp3.Interceptor
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        return chain.proceed(withApiKey(chain.request()));
    }
}
