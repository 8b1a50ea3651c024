package app.history;

import android.content.Context;
import android.net.Uri;

import analytics.Analytics;

import app.browser.ContinuationUtils;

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
public final class YandexSuggestions implements Suggestions.SuggestionSource {
    private final Analytics analytics;
    private final gm.g_2 client$delegate;
    private final Context context;

    public YandexSuggestions(Context context, Analytics analytics) {
        rm.q_2.h(context, "context");
        rm.q_2.h(analytics, "analytics");
        this.context = context;
        this.analytics = analytics;
        this.client$delegate = gm.h_2.b(new Function0<com.android.volley.f_2>() {

            @Override
            public final com.android.volley.f_2 invoke() {
                com.android.volley.f_2 client = f7.m_2.a(YandexSuggestions.this.getContext());
                client.i();
                return client;
            }
        });
    }

    private final Suggestions.SuggestionGroup parseResponse(String response) {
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
                            : new Suggestions.SuggestionItem(obj.toString(), "", Suggestions.SuggestionType.Web, null, null, 24, null));
                }
            } else {
                items = kotlin.collections.u_2.k();
            }
            return new Suggestions.SuggestionGroup(Suggestions.SuggestionType.Web, kotlin.collections.u_2.R(items));
        } catch (JSONException exception) {
            this.analytics.logError(exception);
            return new Suggestions.SuggestionGroup(Suggestions.SuggestionType.Web, kotlin.collections.u_2.k());
        }
    }

    private final com.android.volley.f_2 getClient() {
        return (com.android.volley.f_2) this.client$delegate.getValue();
    }

    public final Context getContext() {
        return this.context;
    }

    @Override
    public Object query(String part, kotlin.coroutines.d_2<? super Suggestions.SuggestionGroup> $completion) {
        kotlinx.coroutines.q_2 cancellable = new kotlinx.coroutines.q_2(jm.b_2.b($completion), 1);
        final kotlinx.coroutines.p_2 continuation = cancellable;
        cancellable.y();
        final Uri.Builder builder = new Uri.Builder().scheme("https").authority("suggest.yandex.ru").appendPath("suggest-ff.cgi").appendQueryParameter("part", part);
        getClient().d("yandex_suggestions");
        final f7.k_2 request = new f7.k_2(0, builder.toString(), new com.android.volley.g_2.b_2<String>() {

            @Override
            public final void a(String response) {
                ContinuationUtils.INSTANCE.resumeIfActive(continuation, parseResponse(response));
            }
        }, new com.android.volley.g_2.a_2() {

            @Override
            public final void a(VolleyError it) {
                if (!((it instanceof NetworkError) || (it instanceof TimeoutError))) {
                    Analytics analytics = YandexSuggestions.this.analytics;
                    rm.q_2.g(it, "it");
                    analytics.logError(it);
                }
                ContinuationUtils.INSTANCE.resumeIfActive(continuation, null);
            }
        });
        request.V("yandex_suggestions");
        getClient().a(request);
        cancellable.w(new Function1<Throwable, Unit>() {

            @Override
            public Unit invoke(Throwable it) {
                request.h();
                return Unit.a;
            }
        });
        java.lang.Object result = cancellable.u();
        if (result == jm.b_2.c()) {
            km.h_2.c($completion);
            return result;
        }
        return result;
    }
}
