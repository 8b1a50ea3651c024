package app.history

import android.content.Context

class HistorySuggestionsProvider(
    private val context: Context,
    private val history: HistoryModel
) : Suggestions.SuggestionProvider {

    override suspend fun query(text: String): Suggestions.SuggestionResult {
        return Suggestions.SuggestionResult(
            Suggestions.SuggestionType.History,
            this.history.search(text, 10).map {
                Suggestions.SuggestionItem(it.title, it.url.toString(), Suggestions.SuggestionType.History)
            }
        )
    }
}
