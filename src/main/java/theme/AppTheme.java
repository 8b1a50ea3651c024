/*
 * Holds a dark and a light Theme, each a Palette paired with a NativeThemes value, both built once
 * in the constructor. Each call chooses between them: currentPalette follows the appearance
 * setting, whose Auto mode defers to the system night flag, while systemPalette follows only that
 * flag.
 */
package theme;

import android.content.Context;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

import app.history.Preferences.Settings;

import style.NativeThemes;

public final class AppTheme {
    private final Context context;
    private final Theme darkPalette;
    private final Theme lightPalette;

    public AppTheme(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        // Palette takes its colours by position, and the local names do not follow the slots.
        // disabled fills modal, secondarySolid fills n1, and the three withAlpha values fill
        // disabled, lowEmphasis and mediumEmphasis.
        int opaque = Colors.opaque(971759);
        int opaque2 = Colors.opaque(988442);
        int disabled = Colors.opaque(2438209);
        int secondarySolid = Colors.opaque(461325);
        int opaque3 = Colors.opaque(1976884);
        int opaque4 = Colors.opaque(3491671);
        int opaque5 = Colors.opaque(5337743);
        // -1, -1 and -16777216 go in as they are, skipping opaque(), and fill highEmphasis,
        // positive and negative. backgroundBlendColor is withAlpha(0, 204), and isLight is false.
        Palette palette = new Palette(opaque, opaque2, disabled, secondarySolid, opaque3, opaque4, opaque5, Colors.withAlpha(13097709, 76), Colors.withAlpha(13097709, 127), Colors.withAlpha(13822463, 153), -1, -1, -16777216, Colors.opaque(15623513), Colors.opaque(5827994), Colors.opaque(5949690), Colors.opaque(16766532), Colors.opaque(16695395), Colors.opaque(13681400), Colors.withAlpha(0, 204), false);
        this.darkPalette = new Theme(palette, NativeThemes.dark);
        int opaque6 = Colors.opaque(49621);
        int opaque7 = Colors.opaque(16777215);
        int disabled2 = Colors.opaque(16777215);
        int secondarySolid2 = Colors.opaque(16777215);
        int opaque8 = Colors.opaque(16185598);
        int opaque9 = Colors.opaque(13949152);
        int opaque10 = Colors.opaque(13225172);
        int opaque11 = Colors.opaque(10925507);
        int opaque12 = Colors.opaque(11583173);
        int mediumEmphasis = Colors.opaque(6323595);
        // opaque(0) is -16777216 and opaque(16777215) is -1. So here highEmphasis and positive are
        // -16777216 and negative is -1, the reverse of the dark palette; backgroundBlendColor
        // again is withAlpha(0, 204).
        Palette palette2 = new Palette(opaque6, opaque7, disabled2, secondarySolid2, opaque8, opaque9, opaque10, opaque11, opaque12, mediumEmphasis, Colors.opaque(0), Colors.opaque(0), Colors.opaque(16777215), Colors.opaque(14963264), Colors.opaque(57197), Colors.opaque(2863096), Colors.opaque(16761600), Colors.opaque(16753970), Colors.opaque(9401311), Colors.withAlpha(0, 204), true);
        this.lightPalette = new Theme(palette2, NativeThemes.light);
    }

    /**
     * Reads the setting on every call, so currentPalette reflects a change the next time it is
     * called.
     */
    public final boolean isDarkMode() {
        Settings.AppearanceSetting.Mode mode = Settings.AppearanceSetting.INSTANCE.getValue();
        switch (mode) {
            case Dark:
                return true;
            case Light:
                return false;
            case Auto:
                return isSystemDark();
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final Theme currentPalette() {
        return isDarkMode() ? this.darkPalette : this.lightPalette;
    }

    public final Theme systemPalette() {
        // Ignores the appearance setting.
        return isSystemDark() ? this.darkPalette : this.lightPalette;
    }

    public final boolean isSystemDark() {
        // 48 is Configuration's night mask (0x30) and 32 is UI_MODE_NIGHT_YES, so undefined and
        // "no" both count as light.
        return (this.context.getResources().getConfiguration().uiMode & 48) == 32;
    }

    /**
     * Value type: equals and hashCode cover both the palette and the native theme int.
     */
    public static final class Theme {
        private final Palette colors;
        private final int nativeTheme;

        public Theme(Palette colors, int nativeTheme) {
            Intrinsics.checkNotNullParameter(colors, "colors");
            this.colors = colors;
            this.nativeTheme = nativeTheme;
        }

        public final Palette getColors() {
            return this.colors;
        }

        // The palette's colours by role, as the views name them (colors().textPrimary(), colors().accent()...).
        public final ThemeColors colors() {
            return new ThemeColors(this.colors);
        }

        public final int getNativeTheme() {
            return this.nativeTheme;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Theme)) {
                return false;
            }
            Theme theme = (Theme) other;
            return Intrinsics.areEqual(this.colors, theme.colors) && this.nativeTheme == theme.nativeTheme;
        }

        public int hashCode() {
            return (this.colors.hashCode() * 31) + Integer.hashCode(this.nativeTheme);
        }

        public String toString() {
            Palette palette = this.colors;
            int i = this.nativeTheme;
            return "Theme(colors=" + palette + ", nativeTheme=" + i + ")";
        }
    }
}
