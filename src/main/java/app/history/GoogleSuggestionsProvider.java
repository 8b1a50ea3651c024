/*
 * Fetches web search suggestions for a query over HTTP and hands them to a suspended coroutine.
 * query() builds the request URL from suggestUrl, the device language and the query. It cancels
 * earlier requests with the same tag and adds a Volley string request to a queue that is created
 * lazily. On success the listener runs the body through extractPayload and parseResponse and
 * resumes the caller with a Web result. Any Volley error resumes it with null instead, and
 * cancelling the coroutine cancels the request.
 */
package app.history;

import android.content.Context;
import android.net.Uri;

import com.android.volley.NetworkError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.functions.Function0;

import org.json.JSONArray;
import org.json.JSONException;

import analytics.Analytics;

import app.browser.AppDispatchers;
import app.browser.SingletonHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GoogleSuggestionsProvider implements Suggestions.SuggestionProvider {
  private final Analytics analytics;
  private final Context context;
  /**
   * Holds the Volley queue, which is built and started on the first call to queue() rather than in
   * the constructor, so a provider that never queries creates no queue.
   */
  private final kotlin.Lazy queueLazy;
  private final String suggestUrl;

  // The suggestion server of the first commit: the app's default; tests and runs hand in a local one.
  public static final String DEFAULT_URL = "https://clients1.google.com/complete/search";

  public GoogleSuggestionsProvider(final Context context, final Analytics analytics, final String suggestUrl) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(analytics, "analytics");
    this.suggestUrl = suggestUrl;
    this.context = context;
    this.analytics = analytics;
    // Creates the queue from the stored context and starts it before returning it, so requests
    // added later are processed without a separate start call.
    final class QueueInitializer extends kotlin.jvm.internal.Lambda<com.android.volley.RequestQueue> implements Function0<com.android.volley.RequestQueue> {
      @Override
      public final com.android.volley.RequestQueue invoke() {
        com.android.volley.RequestQueue queue = com.android.volley.toolbox.Volley.newRequestQueue(GoogleSuggestionsProvider.this.getContext());
        queue.start();
        return queue;
      }

      QueueInitializer() {
        super(0);
      }
    }
    this.queueLazy = kotlin.LazyKt.lazy(new QueueInitializer());
  }

  /**
   * Index 1 of the payload array holds the suggestions. Each entry that is a non-empty array gives
   * its first element as text, and every other entry becomes null and is dropped by filterNotNull.
   * Example: payload ["ja",[["java",0],["jam",0],7]] gives the items java and jam.
   */
  private final Suggestions.SuggestionResult parseResponse(String response) {
    try {
      List items;
      JSONArray suggestions = (new JSONArray(this.extractPayload(response))).getJSONArray(1);
      SingletonHolder holder = SingletonHolder.INSTANCE;
      if (suggestions != null) {
        ArrayList mapped = new ArrayList(suggestions.length());
        items = mapped;
        int count = suggestions.length();

        for (int i = 0; i < count; ++i) {
          Object element = suggestions.get(i);
          kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(element, "this@map.get(i)");
          Object suggestion;
          if (element instanceof JSONArray && ((JSONArray) element).length() > 0) {
            suggestion = new Suggestions.SuggestionItem(((JSONArray) element).get(0).toString(), "", Suggestions.SuggestionType.Web, null, null);
          } else {
            suggestion = null;
          }

          mapped.add(suggestion);
        }
      } else {
        items = kotlin.collections.CollectionsKt.emptyList();
      }

      List nonNullItems = kotlin.collections.CollectionsKt.filterNotNull(items);
      return new Suggestions.SuggestionResult(Suggestions.SuggestionType.Web, nonNullItems);
    } catch (JSONException e) {
      // A payload that is not a JSON array, or that has no array at index 1, ends up here. The
      // error is logged and an empty Web result is returned below.
      this.analytics.logError((Throwable) e);
    } catch (IndexOutOfBoundsException e) {
      // Raised by extractPayload when the body has no closing parenthesis, and handled the same
      // way as a parse error.
      this.analytics.logError((Throwable) e);
    }

    Suggestions.SuggestionType type = Suggestions.SuggestionType.Web;
    List empty = kotlin.collections.CollectionsKt.emptyList();
    return new Suggestions.SuggestionResult(type, empty);
  }

  // Returns the text between the first '(' and the last ')' of the response.
  private final String extractPayload(String response) {
    // Example: f(["a",[]]) yields ["a",[]]. With no '(' the start is -1 + 1 = 0. With no ')' the
    // end is -1, so substring throws StringIndexOutOfBoundsException, which parseResponse catches.
    String payload = response.substring(1 + response.indexOf("("), response.lastIndexOf(")"));
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(payload, "this as java.lang.String\u2026ing(startIndex, endIndex)");
    return payload;
  }

  private final com.android.volley.RequestQueue queue() {
    return (com.android.volley.RequestQueue) this.queueLazy.getValue();
  }

  public final Analytics getAnalytics() {
    return this.analytics;
  }

  public final Context getContext() {
    return this.context;
  }

  /**
   * Suspends until the request answers. The caller gets a parsed result on success and null on any
   * Volley error, and cancelling the coroutine cancels the request.
   */
  @Override
  public Object query(String query, kotlin.coroutines.Continuation<? super Suggestions.SuggestionResult> completion) {
    final kotlinx.coroutines.CancellableContinuationImpl cancellable = new kotlinx.coroutines.CancellableContinuationImpl(kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(completion), 1);
    final kotlinx.coroutines.CancellableContinuation continuation = (kotlinx.coroutines.CancellableContinuation) cancellable;
    cancellable.initCancellability();
    Uri.Builder builder = Uri.parse(this.suggestUrl).buildUpon();
    // hl carries the default locale's language code, for example en, and appendQueryParameter
    // encodes the query text.
    builder.appendQueryParameter("client", "YOUR_CLIENT_ID").appendQueryParameter("hl", Locale.getDefault().getLanguage()).appendQueryParameter("q", query);
    // Cancels every queued request that carries the tag set below, so this provider's earlier
    // requests are stopped before the new one is added.
    this.queue().cancelAll("google_suggestions");
    String url = builder.toString();
    GoogleSuggestionsProvider.SuggestionResponseListener listener = new GoogleSuggestionsProvider.SuggestionResponseListener(continuation, this);
    com.android.volley.toolbox.StringRequest request = new com.android.volley.toolbox.StringRequest(0, url, (com.android.volley.Response.Listener) listener, new com.android.volley.Response.ErrorListener() {
      @Override
      public final void onErrorResponse(VolleyError error) {
        // Network and timeout failures are not logged, while every other Volley error is. In each
        // case the caller resumes with null rather than an exception.
        if (!(error instanceof NetworkError) && !(error instanceof TimeoutError)) {
          GoogleSuggestionsProvider.this.getAnalytics().logError(error);
        }

        AppDispatchers.INSTANCE.resumeSafely(continuation, (Suggestions.SuggestionResult) null);
      }
    });
    request.setTag("google_suggestions");
    this.queue().add(request);
    // Ties coroutine cancellation to this exact request. Volley then delivers neither a response
    // nor an error for it.
    cancellable.invokeOnCancellation(new CancelRequestOnError(request));
    // Returns COROUTINE_SUSPENDED until one of the listeners resumes the continuation. A result
    // that is already present is returned directly.
    Object result = cancellable.getResult();
    if (result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
      kotlin.coroutines.jvm.internal.DebugProbesKt.probeCoroutineSuspended(completion);
    }

    return result;
  }

  static final class CancelRequestOnError extends kotlin.jvm.internal.Lambda implements Function1 {
    final com.android.volley.toolbox.StringRequest request;

    CancelRequestOnError(com.android.volley.toolbox.StringRequest request) {
      super(1);
      this.request = request;
    }

    public final void cancel(Throwable cause) {
      this.request.cancel();
    }

    public Object invoke(Object cause) {
      this.cancel((Throwable) cause);
      return Unit.INSTANCE;
    }
  }

  /**
   * Parses the string body and hands the result to resumeSafely. parseResponse never returns null,
   * even when parsing fails.
   */
  static final class SuggestionResponseListener<T> implements com.android.volley.Response.Listener {
    final kotlinx.coroutines.CancellableContinuation<Suggestions.SuggestionResult> continuation;
    final GoogleSuggestionsProvider provider;

    SuggestionResponseListener(kotlinx.coroutines.CancellableContinuation<? super Suggestions.SuggestionResult> continuation, GoogleSuggestionsProvider provider) {
      this.continuation = (kotlinx.coroutines.CancellableContinuation) continuation;
      this.provider = provider;
    }

    @Override
    public void onResponse(Object response) {
      this.deliver((String) response);
    }

    public final void deliver(String response) {
      AppDispatchers.INSTANCE.resumeSafely(this.continuation, this.provider.parseResponse(response));
    }
  }
}
