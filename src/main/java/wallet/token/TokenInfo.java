/*
 * Value holder for a token's net amount, its Token details, an update time and a coin type,
 * readable only through getters. equals, hashCode and toString all use the same four fields.
 * Instances with matching fields therefore compare equal and hash alike, which keeps them
 * consistent in hash-based collections.
 */
package wallet.token;

import java.util.Date;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import app.wallet2.CoinType;

public final class TokenInfo {
    private long net;
    private Token info;
    private Date updated;
    private CoinType coinType;

    public final CoinType getCoinType() {
        return this.coinType;
    }

    public final Token getInfo() {
        return this.info;
    }

    public final long getNet() {
        return this.net;
    }

    public final Date getUpdated() {
        return this.updated;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TokenInfo)) {
            return false;
        } else {
            TokenInfo that = (TokenInfo) other;
            if (this.net != that.net) {
                return false;
            } else if (!Intrinsics.areEqual(this.info, that.info)) {
                return false;
            } else if (!Intrinsics.areEqual(this.updated, that.updated)) {
                return false;
            } else {
                // coinType is compared by reference rather than with equals.
                return this.coinType == that.coinType;
            }
        }
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier combination, where null fields contribute 0, so net 1 with
        // every other field null hashes to 1*31*31*31 = 29791.
        return ((((Long.hashCode(this.net) * 31 + Objects.hashCode(this.info)) * 31 + Objects.hashCode(this.updated)) * 31) + Objects.hashCode(this.coinType));
    }

    @Override
    public String toString() {
        return "TokenInfo(net=" + this.net + ", info=" + this.info + ", updated=" + this.updated + ", coinType=" + this.coinType + ')';
    }
}
