/*
 * Fetches search suggestions for a typed prefix from the server at suggestUrl and returns them to
 * a suspending caller. query builds a request with the prefix as the part parameter, cancels any
 * earlier request that carries the same tag, and suspends until a Volley listener resumes it with
 * the parsed result, or with null on error. Parsing takes the second element of the JSON reply as
 * the suggestion list and logs JSON errors through analytics instead of throwing. The Volley
 * request queue is created from the stored context and started on first use.
 */
package app.history;

import android.content.Context;
import android.net.Uri;

import analytics.Analytics;

import app.browser.AppDispatchers;

import com.android.volley.NetworkError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A concrete [Suggestions.SuggestionSource] that fetches suggestions from Yandex.ru
 */
public final class YandexSuggestions implements Suggestions.SuggestionProvider {
    /**
     * Receives JSON parse errors and the request failures that are not network or timeout errors.
     */
    private final Analytics analytics;
    /**
     * Lazy holder for the request queue, which is built and started only when getClient first
     * runs.
     */
    private final kotlin.Lazy client$delegate;
    /**
     * Base address that each query's part parameter is appended to.
     */
    private final String suggestUrl;

    // The suggestion server of the first commit: the app's default; tests and runs hand in a local one.
    public static final String DEFAULT_URL = "https://suggest.yandex.ru/suggest-ff.cgi";
    private final Context context;

    public YandexSuggestions(Context context, Analytics analytics, String suggestUrl) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(analytics, "analytics");
        this.suggestUrl = suggestUrl;
        this.context = context;
        this.analytics = analytics;
        this.client$delegate = kotlin.LazyKt.lazy(new Function0<com.android.volley.RequestQueue>() {

            @Override
            public final com.android.volley.RequestQueue invoke() {
                com.android.volley.RequestQueue client = com.android.volley.toolbox.Volley.newRequestQueue(YandexSuggestions.this.getContext());
                client.start();
                return client;
            }
        });
    }

    /**
     * Turns a reply into a Web-type result. Element 1 of the top-level array holds the
     * suggestions, each one becomes an item with its text, and nested arrays are dropped. For
     * ["ab", ["abc", "abd", ["x"]]] the result holds "abc" and "abd". A malformed reply is logged
     * and yields an empty list.
     */
    private final Suggestions.SuggestionResult parseResponse(String response) {
        try {
            JSONArray jsonArray = new JSONArray(response).getJSONArray(1);
            List<Suggestions.SuggestionItem> items;
            if (jsonArray != null) {
                items = new ArrayList<>(jsonArray.length());
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    Object obj = jsonArray.get(i);
                    // Nested arrays are not plain suggestions and are filtered out below
                    items.add(obj instanceof JSONArray ? null
                            : new Suggestions.SuggestionItem(obj.toString(), "", Suggestions.SuggestionType.Web, null, null));
                }
            } else {
                items = kotlin.collections.CollectionsKt.emptyList();
            }
            return new Suggestions.SuggestionResult(Suggestions.SuggestionType.Web, kotlin.collections.CollectionsKt.filterNotNull(items));
        } catch (JSONException exception) {
            this.analytics.logError(exception);
            return new Suggestions.SuggestionResult(Suggestions.SuggestionType.Web, kotlin.collections.CollectionsKt.emptyList());
        }
    }

    private final com.android.volley.RequestQueue getClient() {
        return (com.android.volley.RequestQueue) this.client$delegate.getValue();
    }

    public final Context getContext() {
        return this.context;
    }

    /**
     * Suspends until a Volley callback resumes the continuation, with a parsed result on success
     * or null on any error. Each call first cancels the queued or running requests that carry the
     * shared tag, so a new prefix replaces the one before it on this queue.
     */
    @Override
    public Object query(String part, kotlin.coroutines.Continuation<? super Suggestions.SuggestionResult> $completion) {
        kotlinx.coroutines.CancellableContinuationImpl cancellable = new kotlinx.coroutines.CancellableContinuationImpl(kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted($completion), 1);
        final kotlinx.coroutines.CancellableContinuation continuation = cancellable;
        cancellable.initCancellability();
        // The prefix is added as a query parameter, so Uri.Builder encodes it.
        final Uri.Builder builder = Uri.parse(this.suggestUrl).buildUpon().appendQueryParameter("part", part);
        getClient().cancelAll("yandex_suggestions");
        final com.android.volley.toolbox.StringRequest request = new com.android.volley.toolbox.StringRequest(0, builder.toString(), new com.android.volley.Response.Listener<String>() {

            @Override
            public final void onResponse(String response) {
                AppDispatchers.INSTANCE.resumeSafely(continuation, parseResponse(response));
            }
        }, new com.android.volley.Response.ErrorListener() {

            @Override
            public final void onErrorResponse(VolleyError it) {
                // Network failures and timeouts are not logged, while any other error is; both
                // paths resume the caller with null.
                if (!((it instanceof NetworkError) || (it instanceof TimeoutError))) {
                    Analytics analytics = YandexSuggestions.this.analytics;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it, "it");
                    analytics.logError(it);
                }
                AppDispatchers.INSTANCE.resumeSafely(continuation, null);
            }
        });
        request.setTag("yandex_suggestions");
        getClient().add(request);
        // When the coroutine is cancelled, the request is cancelled too, so a late reply is not
        // delivered.
        cancellable.invokeOnCancellation(new Function1<Throwable, Unit>() {

            @Override
            public Unit invoke(Throwable it) {
                request.cancel();
                return Unit.INSTANCE;
            }
        });
        // getResult returns COROUTINE_SUSPENDED until a listener has resumed the continuation;
        // both branches return it, and that marker tells the calling coroutine to wait.
        java.lang.Object result = cancellable.getResult();
        if (result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            kotlin.coroutines.jvm.internal.DebugProbesKt.probeCoroutineSuspended($completion);
            return result;
        }
        return result;
    }
}
