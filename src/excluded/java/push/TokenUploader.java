package push;

import com.opera.cryptobrowser.notifications.models.CryptoInfoSubscription;

import coroutines.CoroutineIntrinsics;

import jvm.Intrinsics;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

import org.json.JSONArray;

import scanner.JsonHttpClient;

public final class TokenUploader {
    private final JsonHttpClient feedApi;

    public TokenUploader(JsonHttpClient api) {
        Intrinsics.checkNotNullParameter(api, "api");
        this.feedApi = api;
    }

    public final Object uploadTokens(CryptoInfoSubscription.SubscribeToken subscribeToken,
                                     Continuation<? super Unit> $completion) {
        JSONArray json = new JSONArray(CollectionsKt.listOf(subscribeToken.toJson()));

        Object object = JsonHttpClient.postDefault(
                feedApi,
                "https://tokens.example/token",
                json.toString(),
                TokenResponseHandler.INSTANCE,
                null,
                $completion,
                8,
                null
        );

        if (object == CoroutineIntrinsics.getCOROUTINE_SUSPENDED()) {
            return object;
        }

        return Unit.INSTANCE;
    }
}
