/*
 * Declares two composable methods, each mapping two boolean flags, plus composer and change bits,
 * to an observable State holding a Color.
 */
package app.compose.buttons;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.Color;

public interface ThemeColors {
    State<Color> borderColorState(boolean primaryFlag, boolean secondaryFlag, Composer composer, int changed);

    State<Color> colorState(boolean primaryFlag, boolean secondaryFlag, Composer composer, int changed);
}
