package app.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.browser.NonNullMutableObservable
import app.browser.toObservable
import app.history.Originator
import app.suggestions.SuggestionItem
import app.history.Suggestions
import app.pageview.PageViewsController
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SuggestionsViewModel(
    private val suggestionRepository: Suggestions,
    private val pageViewsController: PageViewsController,
) : ViewModel() {
    /**
     * Holds the lookup for the newest term; each new term cancels it, so an older, slower lookup
     * cannot overwrite newer results.
     */
    private var searchJob: Job? = null
    /**
     * The last term passed to setSearchTerm, compared against incoming text to skip repeats.
     */
    private var searchTerm = ""
    private val suggestionsFlow = MutableStateFlow<List<SuggestionItem>>(emptyList())
    val suggestions: StateFlow<List<SuggestionItem>> = suggestionsFlow.asStateFlow()
    val searchText = NonNullMutableObservable("")
    private val searchingFlow = MutableStateFlow(false)
    val searching: StateFlow<Boolean> = searchingFlow.asStateFlow()
    val searchingState: NonNullMutableObservable<Boolean> =
        searchingFlow.toObservable(viewModelScope)

    fun onSearchTextChanged(text: String) {
        searchText.set(text, true)
        setSearchTerm(text)
    }

    fun submitSearch(text: String) {
        pageViewsController.loadUrl(text, Originator.Default)
        clearSearchTerm()
    }

    /**
     * Returns false and does nothing when the text equals the current term; for example, passing
     * "ab" twice launches one lookup.
     */
    fun setSearchTerm(text: String): Boolean {
        if (searchTerm == text) return false // Search term the same
        searchTerm = text
        val hasText = text.isNotEmpty()
        searchJob?.cancel()
        searchJob =
            if (hasText) {
                viewModelScope.launch {
                    val suggestions = suggestionRepository[text]
                    // Stops here if a newer term cancelled this job while the repository call was
                    // suspended, so stale results are never published.
                    ensureActive()
                    val rankedSuggestions = SuggestionRanker.rank(suggestions, text)
                    suggestionsFlow.value = rankedSuggestions.map { suggestion ->
                        SuggestionItem(text, suggestion)
                    }
                }
            } else {
                null
            }
        // Set right away, before the lookup finishes, so searching is true for any non-empty term.
        searchingFlow.value = hasText
        return true // Search term changes
    }

    /**
     * Cancels any running lookup and sets searching to false.
     */
    fun clearSearchTerm() = setSearchTerm("")

    // A suggestion picked to fill the search field (the fill-in arrow of a suggestion row)
    val selectedSuggestion: NonNullMutableObservable<String> get() = searchText

    // The text typed into the search field
    fun setQuery(query: String) {
        setSearchTerm(query)
    }

    // Searches the current term again (e.g. when the search field regains the focus)
    fun refresh() {
        val term = searchTerm
        // Blanking the stored term defeats the equality check in setSearchTerm, forcing a fresh
        // lookup for the same text; an empty term still launches nothing.
        searchTerm = ""
        setSearchTerm(term)
    }
}
