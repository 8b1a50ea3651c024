package com.opera.cryptobrowser.uiModels;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.e0_2;
import androidx.lifecycle.w0_2;
import androidx.lifecycle.x0_2;

import com.opera.cryptobrowser.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.a1_2;

import app.history.HistoryEntry;
import app.history.HistoryModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import z4.l0_2;
import z4.m0_2;
import z4.n0_2;
import z4.q0_2;

import app.browser.MutableObservable;
import app.browser.NonNullMutableObservable;

public final class HistoryViewModel extends w0_2 {

    private final HistoryModel historyModel;

    private LiveData<n0_2<HistoryEntry>> results;
    private final e0_2<n0_2<HistoryEntry>> resultsLiveData;

    private final NonNullMutableObservable<Boolean> loading = new NonNullMutableObservable<>(false, null, 2, null);

    public HistoryViewModel(HistoryModel historyModel) {
        Intrinsics.h(historyModel, "historyModel");
        this.historyModel = historyModel;

        class HistorySourceFactory extends Lambda<z4.r0_2<Integer, HistoryEntry>> implements Function0<z4.r0_2<Integer, HistoryEntry>> {
            HistorySourceFactory() {
                super(0);
            }

            @Override // kotlin.jvm.functions.Function0
            public final z4.r0_2<Integer, HistoryEntry> invoke() {
                return HistoryViewModel.getHistoryModel(HistoryViewModel.this).getHistoryFactory();
            }
        }

        this.results = q0_2.a(q0_2.b(new l0_2<>(
                new m0_2(50, 0, false, 0, 0, 0, 62, null),
                null, new HistorySourceFactory(), 2, null)), x0_2.a(this));

        resultsLiveData = new e0_2<>();


        LiveData<n0_2<HistoryEntry>> results = this.results;

        class HistoryResultObserver extends Lambda implements Function1 {
            HistoryResultObserver() {
                super(1);
            }

            @Override // kotlin.jvm.functions.Function1
            public Object invoke(Object obj) {
                update((n0_2) obj);
                return Unit.INSTANCE;
            }

            public final void update(n0_2<HistoryEntry> value) {
                getResultsLiveData().n(value);
            }
        }

        Function1 function = new HistoryResultObserver();
        resultsLiveData.o(results, o -> observeResults(function, o));
    }

    public final void openItem(Context context, HistoryEntry item) {
        Intrinsics.h(context, "context");
        Intrinsics.h(item, "item");

        String url = item.getUrl().toString();
        Intrinsics.g(url, "item.url.toString()");

        context.startActivity(MainActivity.Companion.createNavigateIntent(MainActivity.Companion, context, url, false, 4, null));
    }

    // Swaps the current source of the results for a paged search over the history.
    public final void search(String text) {
        Intrinsics.h(text, "text");

        resultsLiveData.p(this.results);

        final LiveData data =  q0_2.a(q0_2.b(new l0_2<>(
                new m0_2(50, 0, false, 0, 0, 0, 62, null), null,
                historyModel.searchFactory(text).a(a1_2.b()))), x0_2.a(this));

        this.results = data;

        e0_2<n0_2<HistoryEntry>> resultsLiveData = this.resultsLiveData;

        class SearchResultObserver extends Lambda implements Function1 {
            SearchResultObserver() {
                super(1);
            }

            @Override // kotlin.jvm.functions.Function1
            public Object invoke(Object obj) {
                update((n0_2) obj);
                return Unit.INSTANCE;
            }

            public final void update(n0_2<HistoryEntry> value) {
                MutableObservable.setWithDefaults(getLoading(), text.length() > 0, false, 2, null);
                getResultsLiveData().n(value);
            }
        }

        Function1 function = new SearchResultObserver();
        resultsLiveData.o(data, o -> observeSearch(function, o));
    }

    private static final void observeResults(Function1 function, Object o) {
        Intrinsics.h(function, "$tmp0");
        function.invoke(o);
    }

    public static final HistoryModel getHistoryModel(HistoryViewModel p0) {
        return p0.historyModel;
    }

    private static final void observeSearch(Function1 function, Object o) {
        Intrinsics.h(function, "$tmp0");
        function.invoke(o);
    }

    public final e0_2<n0_2<HistoryEntry>> getResultsLiveData() {
        return this.resultsLiveData;
    }

    public final NonNullMutableObservable<Boolean> getLoading() {
        return this.loading;
    }

    public final void removeItem(HistoryEntry item) {
        Intrinsics.h(item, "item");

        this.historyModel.delete(item.getUrl());
    }
}
