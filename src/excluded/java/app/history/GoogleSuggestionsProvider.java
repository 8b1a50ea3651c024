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
  private final gm.g_2 queueLazy;

  public GoogleSuggestionsProvider(final Context context, final Analytics analytics) {
    rm.q_2.h(context, "context");
    rm.q_2.h(analytics, "analytics");
    this.context = context;
    this.analytics = analytics;
    final class QueueInitializer extends rm.r_2<com.android.volley.f_2> implements Function0<com.android.volley.f_2> {
      @Override
      public final com.android.volley.f_2 invoke() {
        com.android.volley.f_2 queue = f7.m_2.a(GoogleSuggestionsProvider.this.getContext());
        queue.i();
        return queue;
      }

      QueueInitializer() {
        super(0);
      }
    }
    this.queueLazy = gm.h_2.b(new QueueInitializer());
  }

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
          rm.q_2.g(element, "this@map.get(i)");
          Object suggestion;
          if (element instanceof JSONArray && ((JSONArray) element).length() > 0) {
            suggestion = new Suggestions.Suggestion(((JSONArray) element).get(0).toString(), "", Suggestions.SuggestionType.Web, null, null, 24, null);
          } else {
            suggestion = null;
          }

          mapped.add(suggestion);
        }
      } else {
        items = kotlin.collections.u_2.k();
      }

      List nonNullItems = kotlin.collections.u_2.R(items);
      return new Suggestions.SuggestionResult(Suggestions.SuggestionType.Web, nonNullItems);
    } catch (JSONException e) {
      this.analytics.logError((Throwable) e);
    } catch (IndexOutOfBoundsException e) {
      this.analytics.logError((Throwable) e);
    }

    Suggestions.SuggestionType type = Suggestions.SuggestionType.Web;
    List empty = kotlin.collections.u_2.k();
    return new Suggestions.SuggestionResult(type, empty);
  }

  // Returns the text between the first '(' and the last ')' of the response.
  private final String extractPayload(String response) {
    String payload = response.substring(1 + kotlin.text.k_2.W(response, "(", 0, false, 6, null), kotlin.text.k_2.b0(response, ")", 0, false, 6, null));
    rm.q_2.g(payload, "this as java.lang.String\u2026ing(startIndex, endIndex)");
    return payload;
  }

  private final com.android.volley.f_2 queue() {
    return (com.android.volley.f_2) this.queueLazy.getValue();
  }

  public final Analytics getAnalytics() {
    return this.analytics;
  }

  public final Context getContext() {
    return this.context;
  }

  @Override
  public Object query(String query, kotlin.coroutines.d_2<? super Suggestions.SuggestionResult> completion) {
    final kotlinx.coroutines.q_2 cancellable = new kotlinx.coroutines.q_2(jm.b_2.b(completion), 1);
    final kotlinx.coroutines.p_2 continuation = (kotlinx.coroutines.p_2) cancellable;
    cancellable.y();
    Uri.Builder builder = new Uri.Builder();
    builder.scheme("https").authority("clients1.google.com").appendPath("complete").appendPath("search").appendQueryParameter("client", "YOUR_CLIENT_ID").appendQueryParameter("hl", Locale.getDefault().getLanguage()).appendQueryParameter("q", query);
    this.queue().d("google_suggestions");
    String url = builder.toString();
    GoogleSuggestionsProvider.SuggestionResponseListener listener = new GoogleSuggestionsProvider.SuggestionResponseListener(continuation, this);
    f7.k_2 request = new f7.k_2(0, url, (com.android.volley.g_2.b_2) listener, new com.android.volley.g_2.a_2() {
      @Override
      public final void a(VolleyError error) {
        if (!(error instanceof NetworkError) && !(error instanceof TimeoutError)) {
          GoogleSuggestionsProvider.this.getAnalytics().logError(error);
        }

        AppDispatchers.INSTANCE.resumeSafely(continuation, (Suggestions.SuggestionResult) null);
      }
    });
    request.V("google_suggestions");
    this.queue().a(request);
    cancellable.w(new CancelRequestOnError(request));
    Object result = cancellable.u();
    if (result == jm.b_2.c()) {
      km.h_2.c(completion);
    }

    return result;
  }

  static final class CancelRequestOnError extends rm.r_2 implements Function1 {
    final f7.k_2 request;

    CancelRequestOnError(f7.k_2 request) {
      super(1);
      this.request = request;
    }

    public final void cancel(Throwable cause) {
      this.request.h();
    }

    public Object invoke(Object cause) {
      this.cancel((Throwable) cause);
      return Unit.a;
    }
  }

  static final class SuggestionResponseListener<T> implements com.android.volley.g_2.b_2 {
    final kotlinx.coroutines.p_2<Suggestions.SuggestionResult> continuation;
    final GoogleSuggestionsProvider provider;

    SuggestionResponseListener(kotlinx.coroutines.p_2<? super Suggestions.SuggestionResult> continuation, GoogleSuggestionsProvider provider) {
      this.continuation = (kotlinx.coroutines.p_2) continuation;
      this.provider = provider;
    }

    @Override
    public void a(Object response) {
      this.deliver((String) response);
    }

    public final void deliver(String response) {
      AppDispatchers.INSTANCE.resumeSafely(this.continuation, this.provider.parseResponse(response));
    }
  }
}
