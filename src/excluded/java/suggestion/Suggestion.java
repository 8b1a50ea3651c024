package suggestion;

import app.history.Suggestions;

import runtime.Intrinsics;

public final class Suggestion {
    private final Suggestions.SuggestionItem item;
    private final String searchTerm;

    public Suggestion(String str, Suggestions.SuggestionItem suggestionItem) {
        Intrinsics.h(str, "searchTerm");
        Intrinsics.h(suggestionItem, "item");
        this.searchTerm = str;
        this.item = suggestionItem;
    }

    public final Suggestions.SuggestionItem getItem() {
        return this.item;
    }

    public final String getSearchTerm() {
        return this.searchTerm;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Suggestion) || !Intrinsics.c(this.searchTerm, ((Suggestion) obj).searchTerm) || !Intrinsics.c(this.item, ((Suggestion) obj).item)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return (this.searchTerm.hashCode() * 31) + this.item.hashCode();
    }

    @Override
    public String toString() {
        return "Suggestion(searchTerm=" + this.searchTerm + ", item=" + this.item + ")";
    }
}
