package app.suggestions

// The views' name for a suggestion shown for a search term: suggestion.Suggestion (searchTerm + item).
typealias SuggestionItem = suggestion.Suggestion
