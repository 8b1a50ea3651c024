/*
 * Maps an overflow value to a bounded resistance along a quarter sine wave, scaled by basis and a
 * per-sign factor, with value-based equality and hashing.
 */
package app.compose.buttons;

import kotlin.ranges.RangesKt;

public final class ResistanceConfig {
    private final float basis;
    private final float factorAtMax;
    private final float factorAtMin;

    public ResistanceConfig(float basis, float factorAtMin, float factorAtMax) {
        this.basis = basis;
        this.factorAtMin = factorAtMin;
        this.factorAtMax = factorAtMax;
    }

    /**
     * Negative overflow uses factorAtMin; zero or positive overflow uses factorAtMax; a zero
     * factor returns 0. Example: basis 100, factor 10, overflow 50 gives 10 × sin(π/4) ≈ 7.07. An
     * overflow of 100 or more clamps to the maximum of 10.
     */
    public final float computeResistance(float overflow) {
        float factor = overflow < 0.0f ? this.factorAtMin : this.factorAtMax;
        if (factor == 0.0f) {
            return 0.0f;
        }
        return (this.basis / factor) * ((float) Math.sin((RangesKt.coerceIn(overflow / this.basis, -1.0f, 1.0f) * 3.1415927f) / 2));
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ResistanceConfig)) {
            return false;
        }
        if (!(this.basis == ((ResistanceConfig) other).basis)) {
            return false;
        }
        if (!(this.factorAtMin == ((ResistanceConfig) other).factorAtMin)) {
            return false;
        }
        return this.factorAtMax == ((ResistanceConfig) other).factorAtMax;
    }

    public int hashCode() {
        return (((Float.hashCode(this.basis) * 31) + Float.hashCode(this.factorAtMin)) * 31) + Float.hashCode(this.factorAtMax);
    }

    public String toString() {
        return "ResistanceConfig(basis=" + this.basis + ", factorAtMin=" + this.factorAtMin + ", factorAtMax=" + this.factorAtMax + ')';
    }
}
