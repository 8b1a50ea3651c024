/*
 * Turns the speed dials returned by the repository's search into SpeedDial suggestions. Dials
 * without a url are dropped.
 */
package app.history

import app.speeddial.SpeedDialRepository

// Suggests the speed dials whose title matches the typed text.
class SpeedDialsSuggestionsProvider(
    private val speedDialRepository: SpeedDialRepository
) : Suggestions.SuggestionProvider {

    override suspend fun query(query: String): Suggestions.SuggestionResult {
        return Suggestions.SuggestionResult(
            Suggestions.SuggestionType.SpeedDial,
            speedDialRepository.search(query).mapNotNull { dial ->
                val url = dial.url ?: return@mapNotNull null
                // A dial with no title still appears, with empty text. The url string is what the
                // suggestion opens.
                Suggestions.SuggestionItem(dial.title ?: "", url.toString(), Suggestions.SuggestionType.SpeedDial)
            }
        )
    }
}
