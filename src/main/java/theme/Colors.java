/*
 * Builds ARGB ints. opaque() ORs in a full alpha byte and keeps the RGB bits, so opaque(0) is
 * -16777216. withAlpha() replaces only the alpha byte, through AndroidX
 * ColorUtils.setAlphaComponent.
 */
package theme;

public final class Colors {
    public static final int withAlpha(int $this$withAlpha, int alpha) {
        return setAlpha($this$withAlpha, alpha);
    }

    public static final int opaque(int $this$opaque) {
        return forceOpaque($this$opaque);
    }

    // Sets the alpha byte to 0xff.
    private static final int forceOpaque(int $this$forceOpaque) {
        return $this$forceOpaque | (-16777216);
    }

    private static final int setAlpha(int $this$withAlpha, int alpha) {
        return androidx.core.graphics.ColorUtils.setAlphaComponent($this$withAlpha, alpha);
    }
}
