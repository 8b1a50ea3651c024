/*
 * Declares one function that computes a float offset from a Density and two float inputs.
 */
package app.compose.buttons;

import androidx.compose.ui.unit.Density;

public interface OffsetCalculator {

    float computeOffset(Density density, float first, float second);
}
