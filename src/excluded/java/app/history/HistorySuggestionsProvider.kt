package app.history

import android.content.Context

class HistorySuggestionsProvider(
    private val context: Context,
    private val history: HistoryModel
) : Suggestions.SuggestionSource {

    override suspend fun query(text: String): Suggestions.SuggestionGroup {
        return Suggestions.SuggestionGroup(
            Suggestions.SuggestionType.History,
            this.history.search(text, 10).map {
                Suggestions.SuggestionItem(it.title, it.url.toString(), Suggestions.SuggestionType.History)
            }
        )
    }
}
