/*
 * Immutable pair of a chain id and a coin type that compares, hashes and prints by both values.
 * Instances built from the same numbers are therefore interchangeable as map keys.
 */
package analytics;

public final class ChainInfo2 {
    private final long chainId;

    private final int coinType;

    public ChainInfo2(long chainId, int coinType) {
        this.chainId = chainId;
        this.coinType = coinType;
    }

    public final long getChainId() {
        return this.chainId;
    }

    public final int getCoinType() {
        return this.coinType;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof ChainInfo2)) return false;
        final ChainInfo2 o2 = (ChainInfo2) other;
        if (this.chainId != o2.chainId) return false;
        if (this.coinType != o2.coinType) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Combines both fields with the multiplier 31: chainId 1 and coinType 60 give 1 * 31 + 60
        // = 91.
        int result = Long.hashCode(this.chainId);
        result = result * 31 + Integer.hashCode(this.coinType);
        return result;
    }

    @Override
    public String toString() {
        return "Chain(chainId=" + this.chainId + ", coinType=" + this.coinType + ")";
    }
}
