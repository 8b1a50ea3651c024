/*
 * Holds one theme's colours as twenty ARGB ints plus an isLight flag, all set once by the
 * constructor. Getters return fields directly, several of them under two names. A few getters
 * build translucent variants with Colors.withAlpha on each call instead of storing them. equals,
 * hashCode and toString cover all 21 fields, so two palettes built from the same arguments compare
 * equal.
 */
package theme;

public final class Palette {
    private final int backgroundBlendColor;
    private final int bgSolid;
    private final int blue;
    private final int disabled;
    private final int green;
    private final int highEmphasis;
    private final boolean isLight;
    private final int lowEmphasis;
    private final int mediumEmphasis;
    private final int modal;
    private final int n1;
    private final int n2;
    private final int n3;
    private final int n4;
    private final int negative;
    private final int orange;
    private final int positive;
    private final int primary100;
    private final int purple;
    private final int red;
    private final int yellow;

    /**
     * AppTheme passes all 21 values positionally in this order. Since every parameter but the last
     * is int, reordering or inserting one would shift later colours into the wrong slots without
     * any compile error.
     */
    public Palette(int primary100, int bgSolid, int modal, int n1, int n2, int n3, int n4, int disabled, int lowEmphasis, int mediumEmphasis, int highEmphasis, int positive, int negative, int red, int green, int blue, int yellow, int orange, int purple, int backgroundBlendColor, boolean isLight) {
        this.primary100 = primary100;
        this.bgSolid = bgSolid;
        this.modal = modal;
        this.n1 = n1;
        this.n2 = n2;
        this.n3 = n3;
        this.n4 = n4;
        this.disabled = disabled;
        this.lowEmphasis = lowEmphasis;
        this.mediumEmphasis = mediumEmphasis;
        this.highEmphasis = highEmphasis;
        this.positive = positive;
        this.negative = negative;
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.yellow = yellow;
        this.orange = orange;
        this.purple = purple;
        this.backgroundBlendColor = backgroundBlendColor;
        this.isLight = isLight;
    }

    public final int getPrimary100() {
        return this.primary100;
    }

    public final int getPrimary100Faded() {
        // Alpha 127 of 255, about half, with primary100's RGB bits kept. getRippleColour returns
        // this same value.
        return Colors.withAlpha(this.primary100, 127);
    }

    public final int getBgSolid() {
        return this.bgSolid;
    }

    public final int getModal() {
        return this.modal;
    }

    public final int getN1() {
        return this.n1;
    }

    public final int getN2() {
        return this.n2;
    }

    public final int getN3() {
        return this.n3;
    }

    public final int getN4() {
        return this.n4;
    }

    public final int getDisabled() {
        return this.disabled;
    }

    public final int getLowEmphasis() {
        return this.lowEmphasis;
    }

    public final int getMediumEmphasis() {
        return this.mediumEmphasis;
    }

    // Text colours by emphasis (the licence list of the credits screen names them so).
    public final int textPrimary() {
        // Same field as getHighEmphasis, so the two names always agree.
        return this.highEmphasis;
    }

    /**
     * textSecondary and textTertiary likewise share their fields with getMediumEmphasis and
     * getLowEmphasis.
     */
    public final int textSecondary() {
        return this.mediumEmphasis;
    }

    public final int textTertiary() {
        return this.lowEmphasis;
    }

    // The licence list of the credits screen: its cards, highlighted frames and links.
    public final int cardBackground() {
        // cardBackground shares n1 with getN1, and highlightBackground shares n2 with getN2.
        return this.n1;
    }

    public final int highlightBackground() {
        return this.n2;
    }

    public final int getLink() {
        // Same primary100 as getPrimary100 and getButtonTextColour, so changing it recolours all
        // three.
        return this.primary100;
    }

    // Text of flat buttons (the clear-browsing-data button) and the colour of their ripple.
    public final int getButtonTextColour() {
        return this.primary100;
    }

    public final int getRippleColour() {
        return getPrimary100Faded();
    }

    public final int getHighEmphasis() {
        return this.highEmphasis;
    }

    public final int getNegative() {
        return this.negative;
    }

    public final int getRed() {
        return this.red;
    }

    public final int getGreen() {
        return this.green;
    }

    public final int getPurple() {
        return this.purple;
    }

    /**
     * AppTheme sets this to withAlpha(0, 204) in both palettes.
     */
    public final int getBackgroundBlendColor() {
        return this.backgroundBlendColor;
    }

    public final boolean isLight() {
        // Passed in explicitly rather than derived from the colours.
        return this.isLight;
    }

    /**
     * positive is read only through these three variants, at alpha 51, 102 and 204 of 255, which
     * is 20%, 40% and 80%.
     */
    public final int getPositiveFaded() {
        return Colors.withAlpha(this.positive, 51);
    }

    public final int getPositiveMuted() {
        return Colors.withAlpha(this.positive, 102);
    }

    public final int getPositiveDeep() {
        return Colors.withAlpha(this.positive, 204);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Palette)) {
            return false;
        }
        Palette palette = (Palette) other;
        // Compares all twenty colour ints and isLight with ==, including blue, yellow and orange.
        return this.primary100 == palette.primary100 && this.bgSolid == palette.bgSolid && this.modal == palette.modal && this.n1 == palette.n1 && this.n2 == palette.n2 && this.n3 == palette.n3 && this.n4 == palette.n4 && this.disabled == palette.disabled && this.lowEmphasis == palette.lowEmphasis && this.mediumEmphasis == palette.mediumEmphasis && this.highEmphasis == palette.highEmphasis && this.positive == palette.positive && this.negative == palette.negative && this.red == palette.red && this.green == palette.green && this.blue == palette.blue && this.yellow == palette.yellow && this.orange == palette.orange && this.purple == palette.purple && this.backgroundBlendColor == palette.backgroundBlendColor && this.isLight == palette.isLight;
    }

    public int hashCode() {
        // Folds the fields in constructor order with multiplier 31 and adds isLight as 1 or 0. It
        // uses the same fields as equals, so equal palettes hash alike.
        int result = Integer.hashCode(this.primary100);
        result = result * 31 + Integer.hashCode(this.bgSolid);
        result = result * 31 + Integer.hashCode(this.modal);
        result = result * 31 + Integer.hashCode(this.n1);
        result = result * 31 + Integer.hashCode(this.n2);
        result = result * 31 + Integer.hashCode(this.n3);
        result = result * 31 + Integer.hashCode(this.n4);
        result = result * 31 + Integer.hashCode(this.disabled);
        result = result * 31 + Integer.hashCode(this.lowEmphasis);
        result = result * 31 + Integer.hashCode(this.mediumEmphasis);
        result = result * 31 + Integer.hashCode(this.highEmphasis);
        result = result * 31 + Integer.hashCode(this.positive);
        result = result * 31 + Integer.hashCode(this.negative);
        result = result * 31 + Integer.hashCode(this.red);
        result = result * 31 + Integer.hashCode(this.green);
        result = result * 31 + Integer.hashCode(this.blue);
        result = result * 31 + Integer.hashCode(this.yellow);
        result = result * 31 + Integer.hashCode(this.orange);
        result = result * 31 + Integer.hashCode(this.purple);
        result = result * 31 + Integer.hashCode(this.backgroundBlendColor);
        return result * 31 + (this.isLight ? 1 : 0);
    }

    public String toString() {
        int i = this.primary100;
        int i2 = this.bgSolid;
        int i3 = this.modal;
        int i4 = this.n1;
        int i5 = this.n2;
        int i6 = this.n3;
        int i7 = this.n4;
        int i8 = this.disabled;
        int i9 = this.lowEmphasis;
        int i10 = this.mediumEmphasis;
        int i11 = this.highEmphasis;
        int i12 = this.positive;
        int i13 = this.negative;
        int i14 = this.red;
        int i15 = this.green;
        int i16 = this.blue;
        int i17 = this.yellow;
        int i18 = this.orange;
        int i19 = this.purple;
        int i20 = this.backgroundBlendColor;
        // Colours print as signed decimal ints, so opaque colours appear negative, e.g. -16777216
        // for opaque(0).
        return "Palette(primary100=" + i + ", bgSolid=" + i2 + ", modal=" + i3 + ", n1=" + i4 + ", n2=" + i5 + ", n3=" + i6 + ", n4=" + i7 + ", disabled=" + i8 + ", lowEmphasis=" + i9 + ", mediumEmphasis=" + i10 + ", highEmphasis=" + i11 + ", positive=" + i12 + ", negative=" + i13 + ", red=" + i14 + ", green=" + i15 + ", blue=" + i16 + ", yellow=" + i17 + ", orange=" + i18 + ", purple=" + i19 + ", backgroundBlendColor=" + i20 + ", isLight=" + this.isLight + ")";
    }
}
