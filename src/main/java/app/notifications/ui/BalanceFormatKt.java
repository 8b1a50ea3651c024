/*
 * Converts a Balance's amount into a token-denominated BigDecimal by dividing by ten to the power
 * of the token's decimals, then rounds it to a fixed number of fractional digits, by default 3.
 */
package app.notifications.ui;

import java.math.BigDecimal;
import java.math.RoundingMode;

import kotlin.jvm.internal.Intrinsics;

import notification.Balance;

import wallet.token.Token;

public final class BalanceFormatKt {
    public static BigDecimal formatBalance$default(Balance balance, Token token, int i10, int i11, Object obj) {
        // Bit 2 of the mask means the caller left the scale out, so 3 is used; other bits are
        // ignored.
        if ((i11 & 2) != 0) {
            i10 = 3;
        }
        return formatBalance(balance, token, i10);
    }

    /** The default form ({@code scale} 3) that Kotlin callers reach without the {@code $default} bridge. */
    public static final BigDecimal formatBalance(Balance balance, Token token) {
        return formatBalance(balance, token, 3);
    }

    public static final BigDecimal formatBalance(Balance balance, Token token, int i10) {
        Intrinsics.checkNotNullParameter(balance, "<this>");
        Intrinsics.checkNotNullParameter(token, "token");
        // Dividing by a power of ten always terminates, so this unbounded divide never throws for
        // a non-terminating result; e.g. amount 1234567 with 6 decimals gives 1.234567.
        BigDecimal divide = new BigDecimal(balance.getAmount()).divide(BigDecimal.TEN.pow(token.getDecimals()));
        // With HALF_EVEN, 1.234567 becomes 1.235 and a tie such as 1.2345 becomes 1.234, while 5
        // is padded to 5.000.
        divide = divide.setScale(i10, RoundingMode.HALF_EVEN);
        Intrinsics.checkNotNullExpressionValue(divide, "decimal");
        return divide;
    }
}
