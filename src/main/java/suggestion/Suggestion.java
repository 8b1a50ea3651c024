/*
 * Immutable pair of the search term and the suggestion item made for it, with value equality over
 * both fields.
 */
package suggestion;

import app.history.Suggestions;

import kotlin.jvm.internal.Intrinsics;

public final class Suggestion {
    private final Suggestions.SuggestionItem item;
    private final String searchTerm;

    public Suggestion(String str, Suggestions.SuggestionItem suggestionItem) {
        // Both fields must be non-null, so equals, hashCode and toString use them without null
        // checks.
        Intrinsics.checkNotNullParameter(str, "searchTerm");
        Intrinsics.checkNotNullParameter(suggestionItem, "item");
        this.searchTerm = str;
        this.item = suggestionItem;
    }

    public final Suggestions.SuggestionItem getItem() {
        return this.item;
    }

    // The views name the item "suggestion" (SuggestionItem.suggestion).
    public final Suggestions.SuggestionItem getSuggestion() {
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
        // Equal only when the term and the item are both equal by their own equals methods.
        if (!(obj instanceof Suggestion) || !Intrinsics.areEqual(this.searchTerm, ((Suggestion) obj).searchTerm) || !Intrinsics.areEqual(this.item, ((Suggestion) obj).item)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: a term hash of 10 and an item hash of 3 give 10*31+3 = 313.
        return (this.searchTerm.hashCode() * 31) + this.item.hashCode();
    }

    @Override
    public String toString() {
        return "Suggestion(searchTerm=" + this.searchTerm + ", item=" + this.item + ")";
    }
}
