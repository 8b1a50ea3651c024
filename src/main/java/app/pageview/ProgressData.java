/*
 * Immutable value holding a progress amount and a progressive flag, compared and hashed by both
 * fields.
 */
package app.pageview;

public final class ProgressData {
    private final float progress;
    private final boolean progressive;

    public ProgressData(float progress, boolean progressive) {
        this.progress = progress;
        this.progressive = progressive;
    }

    public final float getProgress() {
        return this.progress;
    }

    public final boolean getProgressive() {
        return this.progressive;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ProgressData)) return false;
        ProgressData progressData = (ProgressData) other;
        // Float.compare instead of == makes NaN equal to itself and treats 0.0 and -0.0 as
        // different, which matches Float.hashCode below.
        if (Float.compare(this.progress, progressData.progress) != 0) return false;
        return this.progressive == progressData.progressive;
    }

    /**
     * Computes 31 × the float hash, plus 1 when progressive. For example, progress 0.0 with
     * progressive true gives 0 × 31 + 1 = 1.
     */
    public int hashCode() {
        int hash = Float.hashCode(this.progress);
        int result = hash * 31;
        boolean b = this.progressive;
        return result + (b ? 1 : 0);
    }

    public String toString() {
        return "ProgressData(progress=" + this.progress + ", progressive=" + this.progressive + ')';
    }
}
