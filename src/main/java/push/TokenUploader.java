/*
 * Posts one subscription token to the configured URL as a one-element JSON array, with empty
 * headers, through JsonHttpClient's suspending post. The reply goes to TokenResponseHandler.
 * uploadTokens follows the coroutine calling convention: it returns either the suspension marker
 * or Unit.
 */
package push;

import com.opera.cryptobrowser.notifications.models.CryptoInfoSubscription;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

import okhttp3.Headers;

import org.json.JSONArray;

import scanner.JsonHttpClient;

public final class TokenUploader {
    private final JsonHttpClient feedApi;
    /** Setting: the address the push tokens are posted to. */
    private final String tokenUrl;

    public TokenUploader(JsonHttpClient api, String tokenUrl) {
        Intrinsics.checkNotNullParameter(api, "api");
        this.feedApi = api;
        this.tokenUrl = tokenUrl;
    }

    public final Object uploadTokens(CryptoInfoSubscription.SubscribeToken subscribeToken,
                                     Continuation<? super Unit> $completion) {
        // The token is wrapped in a one-element list, so the request body is always a JSON array,
        // even for a single token.
        JSONArray json = new JSONArray(CollectionsKt.listOf(subscribeToken.toJson()));

        Object object = feedApi.post(
                tokenUrl,
                json.toString(),
                TokenResponseHandler.INSTANCE,
                Headers.of(),
                $completion
        );

        // If post suspended, its marker must be returned unchanged so that the caller is resumed
        // later; otherwise the post has finished and Unit is returned.
        if (object == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return object;
        }

        return Unit.INSTANCE;
    }
}
