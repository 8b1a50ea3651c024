/*
 * Backs the browser address bar. It exposes the active page's URL, title, loading and security
 * state, the typed text shared with SuggestionsViewModel, and a mode that switches between normal
 * display and find-in-page. The constructor wires observers so that a title change drops back to
 * NORMAL and any switch away from FIND_IN_PAGE resets the in-page search by finding the empty
 * string. Typed text is trimmed, turned into a URL when it is a valid Yat name, and handed to
 * PageViewsController.loadUrl. Several getters return the same observable objects, so a write
 * through one name is seen through the other.
 */
package app.ui;

import androidx.lifecycle.Observer;

import app.browser.LiveDataWrapper;
import app.browser.MediatorObservable;
import app.browser.MutableObservable;
import app.browser.NonNullMutableObservable;
import app.browser.NullableObservable;

import app.history.Preferences;

import app.pageview.ActivePageViewModel;
import app.pageview.PageViewsController;
import app.browser.ValueObservable;
import app.history.Originator;

import yat.url.YatUrl;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AddressBarViewModel {
    private final ActivePageViewModel activePage;
    /**
     * Starts Insecure and is fed through SecurityStateGetter by the sources registered in the
     * constructor.
     */
    private final MediatorObservable<ActivePageViewModel.SecurityState> securityState;
    private final LiveDataWrapper<Preferences.PreferenceItem.CookieSettings.ListSettingOptions.SearchEngine.SearchEngineType> searchEngineType;
    private final NonNullMutableObservable<AddressBarMode> mode;
    private final SuggestionsViewModel suggestionsViewModel;
    /**
     * Taken from the active page rather than created here, so it carries that
     * ActivePageViewModel's own find results.
     */
    private final NonNullMutableObservable<app.pageview.ActivePageViewModel.FindInPageResult> findResult;
    private final NonNullMutableObservable<Boolean> focused;
    private final PageViewsController pageViewsController;
    /**
     * Same object as SuggestionsViewModel.getSearchText(), so typed text is shared between the two
     * models.
     */
    private final NonNullMutableObservable<String> searchText;
    private final YatUrl yatUriUtils;
    public AddressBarViewModel(PageViewsController pageViewsController, ActivePageViewModel activePage, SuggestionsViewModel suggestionsViewModel, androidx.lifecycle.LifecycleOwner lifecycleOwner, YatUrl yatUriUtils) {
        Intrinsics.checkNotNullParameter(pageViewsController, "pageViewsController");
        Intrinsics.checkNotNullParameter(activePage, "activePage");
        Intrinsics.checkNotNullParameter(suggestionsViewModel, "suggestionsViewModel");
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        Intrinsics.checkNotNullParameter(yatUriUtils, "yatUriUtils");
        this.pageViewsController = pageViewsController;
        this.activePage = activePage;
        this.suggestionsViewModel = suggestionsViewModel;
        this.yatUriUtils = yatUriUtils;
        this.focused = new NonNullMutableObservable<>(Boolean.FALSE);
        this.securityState = new MediatorObservable<>(ActivePageViewModel.SecurityState.Insecure);
        this.findResult = activePage.getFindResult();
        this.searchText = suggestionsViewModel.getSearchText();
        // map() with AddressBarModeInitializer ignores each emitted value and reads the current
        // preference instead.
        this.searchEngineType = Preferences.PreferenceItem.CookieSettings.ListSettingOptions.SearchEngine.INSTANCE.getObservable().map(AddressBarModeInitializer.INSTANCE);
        this.mode = new NonNullMutableObservable<>(AddressBarMode.NORMAL);
        class SecurityStateGetter extends Lambda<ActivePageViewModel.SecurityState> implements Function0<ActivePageViewModel.SecurityState> {
            SecurityStateGetter() {
                super(0);
            }
            @Override
        public final ActivePageViewModel.SecurityState invoke() {
                return AddressBarViewModel.getActivePage(AddressBarViewModel.this).getSecurityState();
            }
        }

        // Sources are focus, page title, load progress and SSL error; a change in any of them
        // leads to a new read of the active page's security state.
        this.securityState.addSources(new LiveDataWrapper[]{this.focused, getPageTitle(), activePage.getProgress(), activePage.getSslError()}, new SecurityStateGetter());
        LiveDataWrapper titleFlow = activePage.getTitle();
        Observer searchTextObserver = new Observer() {
            @Override
            public final void onChanged(Object o) {
                Intrinsics.checkNotNull(o);
                String s = (String)o;
                AddressBarViewModel.this.getFindMode().set(AddressBarMode.NORMAL, false);
            }
        };
        // Bound to lifecycleOwner; each title change, such as a new page loading, forces the mode
        // back to NORMAL and so ends find-in-page.
        titleFlow.getLiveData().observe(lifecycleOwner, searchTextObserver);
        Observer findModeObserver = new Observer() {
            @Override
            public final void onChanged(Object o) {
                Intrinsics.checkNotNull(o);
                if((AddressBarMode)o != AddressBarMode.FIND_IN_PAGE) {
                    AddressBarViewModel.clearInput(AddressBarViewModel.this);
                }
            }
        };
        // observeForever is not bound to a lifecycle, so this observer stays registered as long as
        // mode exists; whenever mode becomes NORMAL, the only other value, the find query is reset
        // through clearInput.
        this.mode.getLiveData().observeForever(findModeObserver);
        // Field initializers run before this constructor body, so url is already built even though
        // it is declared below; currentUrl is re-read when the active page, title or progress
        // change.
        this.url.addSources(new LiveDataWrapper[]{activePage.getActivePage(), activePage.getTitle(), activePage.getProgress()}, this::currentUrl);
    }

    // --- The names the address bar (AddressbarUI) uses

    // The active page's URL ("" without a page); recomputed as pages switch and load
    private final MediatorObservable<String> url = new MediatorObservable<>("");

    // The name of the web3 network the active page is on; the main UI feeds it (Web3NetworkModel.activeNetworkName)
    private final NonNullMutableObservable<String> selectedNetwork = new NonNullMutableObservable<>("");

    /**
     * Returns "" when no page is active, otherwise the current value of that page's tab URL
     * observable.
     */
    private String currentUrl() {
        app.pageview.PageView page = activePage.getActivePage().getValue();
        return page == null ? "" : page.getTab().getUrl().getValue();
    }

    public final MediatorObservable<String> getUrl() {
        return url;
    }

    public final NonNullMutableObservable<String> getSelectedNetwork() {
        return selectedNetwork;
    }

    // The address field has the focus
    public final NonNullMutableObservable<Boolean> getIsEditing() {
        // Same object as getFocused().
        return focused;
    }

    public final void setEditing(boolean editing) {
        // Routes through setFocused so that losing focus also clears the suggestions search term.
        setFocused(editing);
    }

    // The page is loading
    public final ValueObservable<Boolean> getLoadState() {
        return activePage.getLoadingState();
    }

    // The text to show in the field (a suggestion filled in)
    public final NonNullMutableObservable<String> getTypedText() {
        // Same object as getSearchText(), the searchText shared with SuggestionsViewModel.
        return searchText;
    }

    // Normal or find-in-page
    public final NonNullMutableObservable<AddressBarMode> getDisplayMode() {
        // Same object as getFindMode(); setting either triggers the mode observer registered in
        // the constructor.
        return mode;
    }

    public final YatUrl getYatResolver() {
        return yatUriUtils;
    }

    // Opens the typed URL, Yat name or the search engine's results for the text
    public final void commit(String text) {
        // Delegates to submitQuery, so both names run the same steps.
        submitQuery(text);
    }

    /**
     * Whitespace at both ends is removed first, so "  name  " is tested as "name"; only text that
     * isValidYat accepts is rewritten by toUrl, and any other text reaches loadUrl unchanged with
     * the default Originator.
     */
    public final void submitQuery(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        String trimmedText = kotlin.text.StringsKt.trim(text).toString();
        if(yatUriUtils.isValidYat(trimmedText)) {
            trimmedText = yatUriUtils.toUrl(trimmedText);
        }
        pageViewsController.loadUrl(trimmedText, Originator.Companion.getDefault());
    }

    public final void setFocused(boolean z) {
        focused.set(z, false);
        // Only losing focus clears the suggestions search term; gaining focus keeps what was
        // typed.
        if(!z) {
            suggestionsViewModel.clearSearchTerm();
        }
    }


    /**
     * Static accessor the anonymous mode observer uses to reach the private clearText.
     */
    public static final void clearInput(AddressBarViewModel addressBarViewModel) {
        addressBarViewModel.clearText();
    }

    /**
     * Static accessor SecurityStateGetter uses to read the private activePage field.
     */
    public static final ActivePageViewModel getActivePage(AddressBarViewModel addressBarViewModel) {
        return addressBarViewModel.activePage;
    }

    private final void clearText() {
        // Finding the empty string is how the in-page search is reset.
        activePage.findInPage("");
    }

    public final void setPageText(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        // Starts a find for the new text on the active page; getPageState() exposes that page's
        // find-result observable.
        activePage.findInPage(text);
    }

    public final void setPageFlag(boolean z) {
        // Forwards the flag unchanged to findNext on the active page.
        activePage.findNext(z);
    }

    public final NonNullMutableObservable<Boolean> getFocused() {
        return focused;
    }

    public final NonNullMutableObservable<ActivePageViewModel.FindInPageResult> getPageState() {
        return findResult;
    }

    public final NonNullMutableObservable<AddressBarMode> getFindMode() {
        return mode;
    }

    public final ValueObservable<String> getPageTitle() {
        return activePage.getTitle();
    }

    /**
     * Returns the search engine type observable that the constructor built from the preference.
     */
    public final LiveDataWrapper<Preferences.PreferenceItem.CookieSettings.ListSettingOptions.SearchEngine.SearchEngineType> getTabState() {
        return searchEngineType;
    }

    public final MediatorObservable<ActivePageViewModel.SecurityState> getSecurityLevel() {
        return securityState;
    }

    public final NonNullMutableObservable<String> getSearchText() {
        return searchText;
    }

    public final YatUrl getYatUriUtils() {
        return yatUriUtils;
    }

    public final void setFindMode(AddressBarMode addressBarMode) {
        Intrinsics.checkNotNullParameter(addressBarMode, "newMode");
        // Setting FIND_IN_PAGE keeps the current find query; setting NORMAL clears it through the
        // observer set up in the constructor.
        mode.set(addressBarMode, false);
    }

    /**
     * Only two modes exist, so any value other than FIND_IN_PAGE is NORMAL.
     */
    public enum AddressBarMode {
        NORMAL,
        FIND_IN_PAGE
    }
}
