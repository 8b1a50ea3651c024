/*
 * Exact, case-sensitive comparisons of a scheme string against three fixed names; a null argument
 * yields false.
 */
package app.browser;

import kotlin.jvm.internal.Intrinsics;

public final class SchemeChecksKt {
public static final boolean isIntentScheme(String str) {
return Intrinsics.areEqual(str, "intent");
}

public static final boolean isMarketScheme(String str) {
return Intrinsics.areEqual(str, "market");
}

public static final boolean isTelegramScheme(String str) {
return Intrinsics.areEqual(str, "tg");
}
}
