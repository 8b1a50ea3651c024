/*
 * Backs the home search field. It holds a boolean search mode that follows whether the main tab is
 * Search, a collapse progress for the app bar, two counters that signal keyboard-hide and focus
 * events, and the selected search engine type. When search mode turns false, the suggestions
 * search term is cleared. Submitted text is trimmed, converted to a URL when it is a valid Yat
 * name, and loaded through PageViewsController. Many public getters are second names for the same
 * objects, so UI code that uses either name shares one state.
 */
package app.ui;

import androidx.lifecycle.Observer;

import app.browser.IncrementingCounter;
import app.browser.LiveDataWrapper;
import app.browser.MediatorObservable;
import app.browser.MutableObservable;
import app.browser.NonNullMutableObservable;
import app.browser.FunctionObserver;

import app.history.Originator;
import app.history.Preferences;

import app.pageview.PageViewsController;

import kotlin.jvm.internal.Intrinsics;

import yat.url.YatUrl;

public final class SearchViewModel {
    private final NonNullMutableObservable<Float> progress;
    private final LiveDataWrapper<Preferences.PreferenceItem.CookieSettings.ListSettingOptions.SearchEngine.SearchEngineType> searchEngineType;
    private final IncrementingCounter hideSignal;
    private final IncrementingCounter showSignal;
    private final PageViewsController pageViewsController;
    private final MediatorObservable<Boolean> searchMode;
    private final SuggestionsViewModel suggestionsViewModel;
    private final YatUrl yatUriUtils;
    public SearchViewModel(NonNullMutableObservable<MainTab> mainUiState, androidx.lifecycle.LifecycleOwner lifecycleOwner, PageViewsController pageViewsController, SuggestionsViewModel suggestionsViewModel, YatUrl yatUriUtils) {
        Intrinsics.checkNotNullParameter(mainUiState, "mainUiState");
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        Intrinsics.checkNotNullParameter(pageViewsController, "pageViewsController");
        Intrinsics.checkNotNullParameter(suggestionsViewModel, "suggestionsViewModel");
        Intrinsics.checkNotNullParameter(yatUriUtils, "yatUriUtils");
        this.pageViewsController = pageViewsController;
        this.suggestionsViewModel = suggestionsViewModel;
        this.yatUriUtils = yatUriUtils;
        // Starts false until mainUiState's first emission reaches the mediator.
        this.searchMode = new MediatorObservable<>(Boolean.FALSE);
        // 0.0 means expanded; setScrollFraction and setProgress both write it.
        this.progress = new NonNullMutableObservable<>(0.0f);
        this.searchEngineType = Preferences.PreferenceItem.CookieSettings.ListSettingOptions.SearchEngine.INSTANCE.getObservable().map(SearchModeInitializer.INSTANCE);
        // fireHide and fireShow each add one, so every call changes the counter's value, even when
        // it is repeated.
        this.hideSignal = new IncrementingCounter();
        this.showSignal = new IncrementingCounter();
        // The loop runs exactly once; it registers mainUiState with SearchTabObserver so that each
        // tab change recomputes searchMode.
        for(int i = 0; i < 1; ++i) {
            LiveDataWrapper source = mainUiState;
            this.searchMode.getMediator().addSource(source.getLiveData(), new FunctionObserver(new SearchTabObserver(source, this.searchMode)));
        }

        Observer searchModeObserver = new Observer() {
            @Override
            public final void onChanged(Object o) {
                Intrinsics.checkNotNull(o);
                if((boolean)o == false) {
                    // Leaving the Search tab drops the typed term; entering it leaves the
                    // suggestions as they are.
                    getSuggestionsViewModel(SearchViewModel.this).clearSearchTerm();
                }
            }
        };
        // Delivered only while lifecycleOwner is active, and removed once that owner is destroyed.
        this.searchMode.getLiveData().observe(lifecycleOwner, searchModeObserver);
    }

    /**
     * Same steps as AddressBarViewModel.submitQuery: trim, rewrite a valid Yat name with toUrl,
     * then loadUrl with the default Originator; for example, " text " is loaded as "text".
     */
    public final void search(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        String trimmedText = kotlin.text.StringsKt.trim(text).toString();
        if(yatUriUtils.isValidYat(trimmedText)) {
            trimmedText = yatUriUtils.toUrl(trimmedText);
        }
        pageViewsController.loadUrl(trimmedText, Originator.Companion.getDefault());
    }

    /**
     * Static accessor the anonymous observer uses to reach the private field.
     */
    public static final SuggestionsViewModel getSuggestionsViewModel(SearchViewModel searchViewModel) {
        return searchViewModel.suggestionsViewModel;
    }

    public final NonNullMutableObservable<Float> getProgress() {
        return progress;
    }

    /**
     * Same object as getSearchEngine().
     */
    public final LiveDataWrapper<Preferences.PreferenceItem.CookieSettings.ListSettingOptions.SearchEngine.SearchEngineType> getSearchModeState() {
        return searchEngineType;
    }

    public final IncrementingCounter getHideSignal() {
        return hideSignal;
    }

    public final IncrementingCounter getShowSignal() {
        return showSignal;
    }

    public final YatUrl getYatUriUtils() {
        return yatUriUtils;
    }

    public final MediatorObservable<Boolean> getSearchMode() {
        return searchMode;
    }

    public final void setProgress(float p) {
        // The fraction is stored as given; no clamping to 0..1 is done here.
        progress.set(p, false);
    }

    public final void fireHide() {
        hideSignal.increment();
    }

    public final void fireShow() {
        showSignal.increment();
    }

    // --- The names the search field (SearchFieldUI) and the home screen use

    // The search field is being edited: the search tab is open
    public final MediatorObservable<Boolean> getIsEditing() {
        // Same object as getSearchMode() and getGradient().
        return searchMode;
    }

    // The home page's blend overlay shows while searching
    public final MediatorObservable<Boolean> getGradient() {
        // Same object as getIsEditing(), so the overlay follows the Search tab.
        return searchMode;
    }

    // How far the home app bar is collapsed (0 expanded .. 1 collapsed)
    public final NonNullMutableObservable<Float> getCollapseProgress() {
        return progress;
    }

    public final void setScrollFraction(float fraction) {
        // Same as setProgress.
        setProgress(fraction);
    }

    // The selected search engine (its icon shows in the field)
    public final LiveDataWrapper<Preferences.PreferenceItem.CookieSettings.ListSettingOptions.SearchEngine.SearchEngineType> getSearchEngine() {
        return searchEngineType;
    }

    // Fires when the keyboard must hide
    public final IncrementingCounter getKeyboardEvents() {
        // The counter that fireHide increments.
        return hideSignal;
    }

    // Fires when the search field takes the focus
    public final IncrementingCounter getFocusTime() {
        // The counter that fireShow increments.
        return showSignal;
    }

    public final YatUrl getYatResolver() {
        return yatUriUtils;
    }

    // Opens the typed URL, Yat name or the search engine's results for the text
    public final void submitQuery(String text) {
        // Delegates to search.
        search(text);
    }
}
