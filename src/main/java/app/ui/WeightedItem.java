/*
 * Holds one suggestion during ranking: its type, the stripped match key, and a weight that starts
 * at 0 and that SuggestionRanker raises through setWeight. equals and hashCode compare all four
 * fields, weight included.
 */
package app.ui;

import app.history.Suggestions;

import kotlin.jvm.internal.Intrinsics;

final class WeightedItem {
    /**
     * Running score; the ranker adds bonuses such as +50 or +30 to it.
     */
    private int weight;
    private final Suggestions.SuggestionType type;
    private final Suggestions.SuggestionItem item;
    private String trimmedValue;

    public WeightedItem(int weight, Suggestions.SuggestionType type, Suggestions.SuggestionItem item, String trimmedVal) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(trimmedVal, "trimmedVal");
        this.weight = weight;
        this.type = type;
        this.item = item;
        this.trimmedValue = trimmedVal;
    }

    public final Suggestions.SuggestionItem getItem() {
        return item;
    }

    public final String getTrimmedValue() {
        return trimmedValue;
    }

    public final Suggestions.SuggestionType getType() {
        return type;
    }

    public final int getWeight() {
        return weight;
    }

    public final void setWeight(int weight) {
        this.weight = weight;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof WeightedItem)) {
            return false;
        }
        // Weight is compared too, so two items with the same suggestion but different scores are
        // unequal.
        if(weight != ((WeightedItem)other).weight) {
            return false;
        }
        if(type != ((WeightedItem)other).type) {
            return false;
        }
        if(!Intrinsics.areEqual(item, ((WeightedItem)other).item)) {
            return false;
        }
        return Intrinsics.areEqual(trimmedValue, ((WeightedItem)other).trimmedValue);
    }

    @Override
    public int hashCode() {
        // Combines weight, type, item and key with multiplier 31, so the hash changes whenever
        // setWeight changes the weight.
        return ((Integer.hashCode(weight) * 0x1F + type.hashCode()) * 0x1F + item.hashCode()) * 0x1F + trimmedValue.hashCode();
    }

    @Override
    public String toString() {
        return "WeightedItem(weight=" + weight + ", type=" + type + ", item=" + item + ", trimmedVal=" + trimmedValue + ")";
    }
}
