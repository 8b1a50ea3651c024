/*
 * Compares two weights as right minus left, so 80 against 30 gives -50 and higher weights sort
 * first in SuggestionRanker's TreeMap.
 */
package app.ui;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class WeightComparator extends Lambda<Integer> implements Function2<Integer, Integer, Integer> {
    public static final WeightComparator INSTANCE = new WeightComparator();

    WeightComparator() {
        super(2);
    }

    @Override
    public final Integer invoke(Integer left, Integer right) {
        Intrinsics.checkNotNullExpressionValue(left, "l");
        return right - left;
    }
}
