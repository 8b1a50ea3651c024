/*
 * Line callback for reading the TLD list. Each line that does not start with '#' is lower-cased
 * and added to the set passed to the constructor, which the caller owns and builds.
 */
package app.browser;

import java.util.Locale;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

final class TldLineAdder extends Lambda<Unit> implements Function1<String, Unit> {
    final Set<String> set;

    TldLineAdder(Set<String> set) {
        super(1);
        this.set = set;
    }

    // Lines starting with '#' are comments in the TLD list.
    public final void addTld(String line) {
        Intrinsics.checkNotNullParameter(line, "it");
        if (!StringsKt.startsWith(line, '#', false)) {
            // Locale.ROOT keeps lower-casing independent of the device locale, matching how
            // TldValidator lower-cases its lookups.
            String lowerCase = line.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            this.set.add(lowerCase);
        }
    }

    @Override
    public Unit invoke(String line) {
        addTld(line);
        return Unit.INSTANCE;
    }
}
