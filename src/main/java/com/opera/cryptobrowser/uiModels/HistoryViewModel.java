/*
 * Exposes browsing history as a paged list through one MediatorLiveData, resultsLiveData, which
 * the UI observes for its whole life. The constructor attaches a pager over the full history. Each
 * search detaches the current pager, builds one over the history model's search results and
 * attaches that instead, so the observed stream switches source without the UI resubscribing.
 * Opening an entry launches MainActivity with a navigation intent, and removing one deletes by URL
 * through the history model.
 */
package com.opera.cryptobrowser.uiModels;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.opera.cryptobrowser.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.Dispatchers;

import app.history.HistoryEntry;
import app.history.HistoryModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;
import androidx.paging.PagingLiveData;

import androidx.paging.PagingSource;
import app.browser.NonNullMutableObservable;

public final class HistoryViewModel extends ViewModel {

    private final HistoryModel historyModel;

    /**
     * The pager stream currently attached to resultsLiveData, kept so that search can detach
     * exactly this one before attaching its replacement.
     */
    private LiveData<PagingData<HistoryEntry>> results;
    /**
     * Re-emits whatever the attached source emits, so observers get full-history pages or search
     * pages through the same object.
     */
    private final MediatorLiveData<PagingData<HistoryEntry>> resultsLiveData;

    /**
     * Starts false; only the search observer sets it, on each page emission.
     */
    private final NonNullMutableObservable<Boolean> loading = new NonNullMutableObservable<>(false);

    public HistoryViewModel(HistoryModel historyModel) {
        Intrinsics.checkNotNullParameter(historyModel, "historyModel");
        this.historyModel = historyModel;

        // Pager calls this factory for every new PagingSource it needs, so each generation asks
        // the history model for a fresh source instead of reusing an old one.
        class HistorySourceFactory extends Lambda<PagingSource<Integer, HistoryEntry>> implements Function0<PagingSource<Integer, HistoryEntry>> {
            HistorySourceFactory() {
                super(0);
            }

            @Override // kotlin.jvm.functions.Function0
            public final PagingSource<Integer, HistoryEntry> invoke() {
                return HistoryViewModel.getHistoryModel(HistoryViewModel.this).getHistoryFactory();
            }
        }

        // Pages of 50 entries; cachedIn keeps loaded pages in the ViewModel scope, so they outlive
        // observer changes and are cancelled when the ViewModel is cleared.
        this.results = PagingLiveData.cachedIn(PagingLiveData.getLiveData(new Pager<>(
                new PagingConfig(50),
                null, new HistorySourceFactory())), ViewModelKt.getViewModelScope(this));

        resultsLiveData = new MediatorLiveData<>();


        LiveData<PagingData<HistoryEntry>> results = this.results;

        class HistoryResultObserver extends Lambda implements Function1 {
            HistoryResultObserver() {
                super(1);
            }

            @Override // kotlin.jvm.functions.Function1
            public Object invoke(Object obj) {
                update((PagingData<HistoryEntry>) obj);
                return Unit.INSTANCE;
            }

            public final void update(PagingData<HistoryEntry> value) {
                getResultsLiveData().setValue(value);
            }
        }

        Function1 function = new HistoryResultObserver();
        // Each PagingData emitted by the full-history pager is forwarded unchanged into
        // resultsLiveData.
        resultsLiveData.addSource(results, o -> observeResults(function, o));
    }

    public final void openItem(Context context, HistoryEntry item) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(item, "item");

        String url = item.getUrl().toString();
        Intrinsics.checkNotNullExpressionValue(url, "item.url.toString()");

        // The navigation intent is built from the entry's URL as a string.
        context.startActivity(MainActivity.Companion.createNavigateIntent(context, url, true));
    }

    // Swaps the current source of the results for a paged search over the history.
    public final void search(String text) {
        Intrinsics.checkNotNullParameter(text, "text");

        // The old source must be detached first; otherwise the previous pager would keep pushing
        // pages into resultsLiveData, interleaved with the search results.
        resultsLiveData.removeSource(this.results);

        // Same page size and caching as the full-history pager, but the search factory creates its
        // paging sources on the IO dispatcher.
        final LiveData data =  PagingLiveData.cachedIn(PagingLiveData.getLiveData(new Pager<>(
                new PagingConfig(50), null,
                historyModel.searchFactory(text).asPagingSourceFactory(Dispatchers.getIO()))), ViewModelKt.getViewModelScope(this));

        this.results = data;

        MediatorLiveData<PagingData<HistoryEntry>> resultsLiveData = this.resultsLiveData;

        class SearchResultObserver extends Lambda implements Function1 {
            SearchResultObserver() {
                super(1);
            }

            @Override // kotlin.jvm.functions.Function1
            public Object invoke(Object obj) {
                update((PagingData<HistoryEntry>) obj);
                return Unit.INSTANCE;
            }

            public final void update(PagingData<HistoryEntry> value) {
                // The flag follows the query text on every emission: "" gives false, "eth" gives
                // true.
                getLoading().set(text.length() > 0);
                getResultsLiveData().setValue(value);
            }
        }

        Function1 function = new SearchResultObserver();
        resultsLiveData.addSource(data, o -> observeSearch(function, o));
    }

    private static final void observeResults(Function1 function, Object o) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(o);
    }

    public static final HistoryModel getHistoryModel(HistoryViewModel p0) {
        return p0.historyModel;
    }

    private static final void observeSearch(Function1 function, Object o) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(o);
    }

    public final MediatorLiveData<PagingData<HistoryEntry>> getResultsLiveData() {
        return this.resultsLiveData;
    }

    public final NonNullMutableObservable<Boolean> getLoading() {
        return this.loading;
    }

    public final void removeItem(HistoryEntry item) {
        Intrinsics.checkNotNullParameter(item, "item");

        // Deletion is keyed on the entry's URL, not on the entry object.
        this.historyModel.delete(item.getUrl());
    }
}
