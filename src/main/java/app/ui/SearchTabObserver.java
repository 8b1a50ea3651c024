/*
 * Recomputes a boolean search mode from the main tab each time the mediator source fires.
 * SearchViewModel registers it on mainUiState.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.browser.LiveDataWrapper;
import app.browser.MediatorObservable;
import app.browser.MutableObservable;

public final class SearchTabObserver extends Lambda implements Function1 {
    final LiveDataWrapper mainUiState;
    final MediatorObservable searchMode;

    public void update(Object value) {
        // The emitted value is ignored and the tab is read back from mainUiState, so the result is
        // true only while that tab is MainTab.Search.
        boolean searchTabSelected = (MainTab)mainUiState.getValue() == MainTab.Search;
        searchMode.set(searchTabSelected);
    }

    public SearchTabObserver(LiveDataWrapper mainUiState, MediatorObservable searchMode) {
        super(1);
        this.mainUiState = mainUiState;
        this.searchMode = searchMode;
    }

    @Override
    public Object invoke(Object value) {
        this.update(value);
        // Returns Unit because Function1 needs a result.
        return Unit.INSTANCE;
    }
}
