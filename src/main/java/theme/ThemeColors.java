package theme;

/**
 * The colours of a palette by the role that the views give them (text, background, accent, price up and down).
 * AppTheme.Theme.colors() hands it out for the current or the system palette.
 */
public final class ThemeColors {
    private final Palette palette;

    public ThemeColors(Palette palette) {
        this.palette = palette;
    }

    public int textPrimary() {
        return this.palette.getHighEmphasis();
    }

    public int textSecondary() {
        return this.palette.getMediumEmphasis();
    }

    public int background() {
        return this.palette.getBgSolid();
    }

    public int accent() {
        return this.palette.getPrimary100();
    }

    // A rising value (price up).
    public int positive() {
        return this.palette.getGreen();
    }

    // A falling value or an error (price down, update failed).
    public int negative() {
        return this.palette.getRed();
    }

    // The roles of the themed settings widgets and dialogs.
    public int primary() {
        return this.palette.getPrimary100();
    }

    public int secondary() {
        return this.palette.getDisabled();
    }

    public int text() {
        return this.palette.getHighEmphasis();
    }

    public int surface() {
        return this.palette.getBgSolid();
    }

    public int divider() {
        return this.palette.getN2();
    }

    public int highlight() {
        return this.palette.getPrimary100Faded();
    }

    public int dialogBackground() {
        return this.palette.getModal();
    }
}
