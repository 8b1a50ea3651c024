/*
 * Holds a theme's colours, each in its own Compose snapshot state, so composables that read a
 * colour through its getter are recomposed when that colour changes. Base colours come straight
 * from the constructor. The primary, error and on-surface families are derived once, at
 * construction, by replacing the alpha of primary, error or onSecondary. The only public way to
 * change values is copyFrom, which pushes every colour of another scheme through the private
 * setters into these states. copy builds a separate instance from the current base colours, while
 * copyFrom retargets an existing scheme in place without replacing the object its readers hold.
 */
package app.theme

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.graphics.Color

/**
 * The constructor parameters are plain values, not properties; each is read only to seed the
 * states below, so later reads go through the getters.
 */
class ColorScheme(
    primary: Color, secondary: Color, secondaryAccent: Color, secondaryMuted: Color,
    secondarySubtle: Color, secondaryFaint: Color, surface: Color, surfaceRaised: Color,
    surfaceSunken: Color, background: Color, backgroundAlt: Color, onPrimary: Color,
    onSecondary: Color, error: Color, tertiary: Color, tertiaryAccent: Color,
    tertiaryMuted: Color, tertiarySubtle: Color, tertiaryFaint: Color, highlight: Color,
    highlightAlt: Color, shadow: Color, isLight:Boolean
) {
    /**
     * structuralEqualityPolicy makes a write of an equal Color, by equals, a no-op for observers,
     * so re-applying an unchanged scheme does not invalidate readers.
     */
    private val primaryState = mutableStateOf(primary, structuralEqualityPolicy())
    /**
     * Color.copy(alpha = ...) replaces the alpha rather than scaling it: a primary with alpha 0.5
     * still gives primaryAccent alpha 0.8, with the same red, green and blue. These four are
     * computed once here and do not follow later writes to primaryState.
     */
    private val primaryAccentState = mutableStateOf(primary.copy(alpha = 0.8f), structuralEqualityPolicy())
    private val primaryMutedState = mutableStateOf(primary.copy(alpha = 0.5f), structuralEqualityPolicy())
    private val primarySubtleState = mutableStateOf(primary.copy(alpha = 0.3f), structuralEqualityPolicy())
    private val primaryFaintState = mutableStateOf(primary.copy(alpha = 0.2f), structuralEqualityPolicy())
    /**
     * The secondary shades are taken as given, unlike the primary family, so callers choose their
     * own accent, muted, subtle and faint colours.
     */
    private val secondaryState = mutableStateOf(secondary, structuralEqualityPolicy())
    private val secondaryAccentState = mutableStateOf(secondaryAccent, structuralEqualityPolicy())
    private val secondaryMutedState = mutableStateOf(secondaryMuted, structuralEqualityPolicy())
    private val secondarySubtleState = mutableStateOf(secondarySubtle, structuralEqualityPolicy())
    private val secondaryFaintState = mutableStateOf(secondaryFaint, structuralEqualityPolicy())
    private val surfaceState = mutableStateOf(surface, structuralEqualityPolicy())
    private val surfaceRaisedState = mutableStateOf(surfaceRaised, structuralEqualityPolicy())
    private val surfaceSunkenState = mutableStateOf(surfaceSunken, structuralEqualityPolicy())
    private val backgroundState = mutableStateOf(background, structuralEqualityPolicy())
    private val backgroundAltState = mutableStateOf(backgroundAlt, structuralEqualityPolicy())
    private val onPrimaryState = mutableStateOf(onPrimary, structuralEqualityPolicy())
    private val onSecondaryState = mutableStateOf(onSecondary, structuralEqualityPolicy())
    /**
     * The on-surface ladder steps down from onSecondary: alphas 0.8, 0.6 and 0.4 for strong,
     * medium and weak, then 0.2 and 0.1 for the two background colours and 0.05 for faint.
     */
    private val onSurfaceStrongState = mutableStateOf(onSecondary.copy(alpha = 0.8f), structuralEqualityPolicy())
    private val onSurfaceMediumState = mutableStateOf(onSecondary.copy(alpha = 0.6f), structuralEqualityPolicy())
    private val onSurfaceWeakState = mutableStateOf(onSecondary.copy(alpha = 0.4f), structuralEqualityPolicy())
    private val onBackgroundState = mutableStateOf(onSecondary.copy(alpha = 0.2f), structuralEqualityPolicy())
    private val onBackgroundAltState = mutableStateOf(onSecondary.copy(alpha = 0.1f), structuralEqualityPolicy())
    private val onSurfaceFaintState = mutableStateOf(onSecondary.copy(alpha = 0.05f), structuralEqualityPolicy())
    private val errorState = mutableStateOf(error, structuralEqualityPolicy())
    /**
     * Error shades use alphas 0.8, 0.6, 0.4 and 0.2, a different ladder from primary's 0.8, 0.5,
     * 0.3 and 0.2.
     */
    private val errorAccentState = mutableStateOf(error.copy(alpha = 0.8f), structuralEqualityPolicy())
    private val errorMutedState = mutableStateOf(error.copy(alpha = 0.6f), structuralEqualityPolicy())
    private val errorSubtleState = mutableStateOf(error.copy(alpha = 0.4f), structuralEqualityPolicy())
    private val errorFaintState = mutableStateOf(error.copy(alpha = 0.2f), structuralEqualityPolicy())
    /**
     * Both outline colours are the error colour at alpha 0.1 and 0.05, so a different error colour
     * passed to the constructor changes the outlines as well.
     */
    private val outlineState = mutableStateOf(error.copy(alpha = 0.1f), structuralEqualityPolicy())
    private val outlineFaintState = mutableStateOf(error.copy(alpha = 0.05f), structuralEqualityPolicy())
    /**
     * Tertiary shades, like the secondary ones, are stored as passed.
     */
    private val tertiaryState = mutableStateOf(tertiary, structuralEqualityPolicy())
    private val tertiaryAccentState = mutableStateOf(tertiaryAccent, structuralEqualityPolicy())
    private val tertiaryMutedState = mutableStateOf(tertiaryMuted, structuralEqualityPolicy())
    private val tertiarySubtleState = mutableStateOf(tertiarySubtle, structuralEqualityPolicy())
    private val tertiaryFaintState = mutableStateOf(tertiaryFaint, structuralEqualityPolicy())
    private val highlightState = mutableStateOf(highlight, structuralEqualityPolicy())
    private val highlightAltState = mutableStateOf(highlightAlt, structuralEqualityPolicy())
    private val shadowState = mutableStateOf(shadow, structuralEqualityPolicy())
    /**
     * isLight is kept as state too, so readers that branch on it are recomposed when copyFrom
     * changes it.
     */
    private val isLightState = mutableStateOf(isLight, structuralEqualityPolicy())

    /**
     * The setters are private and each writes exactly one state; copyFrom is their only caller, so
     * outside code cannot change a single colour.
     */
    private fun setTertiaryFaint(value: Color) {
        tertiaryFaintState.value = value
    }
    private fun setSecondary(value: Color) {
        secondaryState.value = value
    }
    private fun setTertiarySubtle(value: Color) {
        tertiarySubtleState.value = value
    }
    private fun setShadow(value: Color) {
        shadowState.value = value
    }
    private fun setSurfaceSunken(value: Color) {
        surfaceSunkenState.value = value
    }
    private fun setTertiaryAccent(value: Color) {
        tertiaryAccentState.value = value
    }
    private fun setOnPrimary(value: Color) {
        onPrimaryState.value = value
    }
    private fun setIsLight(value: Boolean) {
        isLightState.value = value
    }
    private fun setBackground(value: Color) {
        backgroundState.value = value
    }
    private fun setBackgroundAlt(value: Color) {
        backgroundAltState.value = value
    }
    private fun setTertiaryMuted(value: Color) {
        tertiaryMutedState.value = value
    }
    private fun setSecondaryMuted(value: Color) {
        secondaryMutedState.value = value
    }
    private fun setSecondarySubtle(value: Color) {
        secondarySubtleState.value = value
    }
    private fun setSecondaryFaint(value: Color) {
        secondaryFaintState.value = value
    }
    private fun setSurface(value: Color) {
        surfaceState.value = value
    }
    private fun setSurfaceRaised(value: Color) {
        surfaceRaisedState.value = value
    }
    private fun setError(value: Color) {
        errorState.value = value
    }
    private fun setOutline(value: Color) {
        outlineState.value = value
    }
    private fun setErrorFaint(value: Color) {
        errorFaintState.value = value
    }
    private fun setErrorSubtle(value: Color) {
        errorSubtleState.value = value
    }
    private fun setOutlineFaint(value: Color) {
        outlineFaintState.value = value
    }
    private fun setErrorMuted(value: Color) {
        errorMutedState.value = value
    }
    private fun setErrorAccent(value: Color) {
        errorAccentState.value = value
    }
    private fun setHighlight(value: Color) {
        highlightState.value = value
    }
    private fun setOnSecondary(value: Color) {
        onSecondaryState.value = value
    }
    private fun setOnBackgroundAlt(value: Color) {
        onBackgroundAltState.value = value
    }
    private fun setOnBackground(value: Color) {
        onBackgroundState.value = value
    }
    private fun setOnSurfaceWeak(value: Color) {
        onSurfaceWeakState.value = value
    }
    private fun setOnSurfaceFaint(value: Color) {
        onSurfaceFaintState.value = value
    }
    private fun setOnSurfaceMedium(value: Color) {
        onSurfaceMediumState.value = value
    }
    private fun setOnSurfaceStrong(value: Color) {
        onSurfaceStrongState.value = value
    }
    private fun setPrimary(value: Color) {
        primaryState.value = value
    }
    private fun setPrimaryFaint(value: Color) {
        primaryFaintState.value = value
    }
    private fun setPrimarySubtle(value: Color) {
        primarySubtleState.value = value
    }
    private fun setPrimaryMuted(value: Color) {
        primaryMutedState.value = value
    }
    private fun setPrimaryAccent(value: Color) {
        primaryAccentState.value = value
    }
    private fun setHighlightAlt(value: Color) {
        highlightAltState.value = value
    }
    private fun setTertiary(value: Color) {
        tertiaryState.value = value
    }
    private fun setSecondaryAccent(value: Color) {
        secondaryAccentState.value = value
    }

    /**
     * Each getter reads its state's value, which registers the read with Compose so the reading
     * scope is recomposed on change.
     */
    val onSurfaceWeak: Color
        get() = onSurfaceWeakState.value

    val onSurfaceFaint: Color
        get() = onSurfaceFaintState.value

    /**
     * Overwrites every state, derived shades included, with the values read from other, so
     * afterwards this scheme's getters match other's one for one. Derived shades are copied as
     * stored values, not recomputed from the new base colours. Passing this itself rewrites each
     * state with its own value, which the equality policy treats as no change.
     */
    fun copyFrom(other:ColorScheme){
        // Each step reads a getter of other and writes the matching state here; no step reads a
        // value this call has already written, so the order of the steps does not change the
        // result.
        setPrimary(other.primary)
        setPrimaryAccent(other.primaryAccent)
        setPrimaryMuted(other.primaryMuted)
        setPrimarySubtle(other.primarySubtle)
        setPrimaryFaint(other.primaryFaint)
        setSecondary(other.secondary)
        setSecondaryAccent(other.secondaryAccent)
        setSecondaryMuted(other.secondaryMuted)
        setSecondarySubtle(other.secondarySubtle)
        setSecondaryFaint(other.secondaryFaint)
        setSurface(other.surface)
        setSurfaceRaised(other.surfaceRaised)
        setSurfaceSunken(other.surfaceSunken)
        setBackground(other.background)
        setBackgroundAlt(other.backgroundAlt)
        setOnPrimary(other.onPrimary)
        setOnSecondary(other.onSecondary)
        setOnSurfaceStrong(other.onSurfaceStrong)
        setOnSurfaceMedium(other.onSurfaceMedium)
        setOnSurfaceWeak(other.onSurfaceWeak)
        setOnBackground(other.onBackground)
        setOnBackgroundAlt(other.onBackgroundAlt)
        setOnSurfaceFaint(other.onSurfaceFaint)
        setError(other.error)
        setErrorAccent(other.errorAccent)
        setErrorMuted(other.errorMuted)
        setErrorSubtle(other.errorSubtle)
        setErrorFaint(other.errorFaint)
        setOutline(other.outline)
        setOutlineFaint(other.outlineFaint)
        setTertiary(other.tertiary)
        setTertiaryAccent(other.tertiaryAccent)
        setTertiaryMuted(other.tertiaryMuted)
        setTertiarySubtle(other.tertiarySubtle)
        setTertiaryFaint(other.tertiaryFaint)
        setHighlight(other.highlight)
        setHighlightAlt(other.highlightAlt)
        setShadow(other.shadow)
        setIsLight(other.isLight)
    }

    val onSurfaceMedium: Color
        get() = onSurfaceMediumState.value

    val onSurfaceStrong: Color
        get() = onSurfaceStrongState.value

    /**
     * primary is the colour the primary shades were derived from at construction; after copyFrom
     * it and its shades all come from the other scheme.
     */
    val primary: Color
        get() = primaryState.value

    val primaryFaint: Color
        get() = primaryFaintState.value

    val primarySubtle: Color
        get() = primarySubtleState.value

    val primaryMuted: Color
        get() = primaryMutedState.value

    val primaryAccent: Color
        get() = primaryAccentState.value

    val highlightAlt: Color
        get() = highlightAltState.value

    val tertiary: Color
        get() = tertiaryState.value

    val secondaryAccent: Color
        get() = secondaryAccentState.value

    val tertiaryFaint: Color
        get() = tertiaryFaintState.value

    /**
     * isLight is stored as given and is not computed from any colour.
     */
    val isLight: Boolean
        get() = isLightState.value
    /**
     * Builds an independent scheme from the current base colours; its derived shades are
     * recomputed by the constructor rather than copied. The result has its own states, so copyFrom
     * on either instance leaves the other unchanged.
     */
    fun copy(): ColorScheme {
        // Arguments are positional and must follow the constructor's order; onSecondary feeds the
        // on-surface ladder and error feeds the outlines, so swapping two of them would shift the
        // derived shades too.
        return ColorScheme(
            primary,
            secondary,
            secondaryAccent,
            secondaryMuted,
            secondarySubtle,
            secondaryFaint,
            surface,
            surfaceRaised,
            surfaceSunken,
            background,
            backgroundAlt,
            onPrimary,
            onSecondary,
            error,
            tertiary,
            tertiaryAccent,
            tertiaryMuted,
            tertiarySubtle,
            tertiaryFaint,
            highlight,
            highlightAlt,
            shadow,
            isLight
        )
    }
    val secondary: Color
        get() = secondaryState.value

    val tertiarySubtle: Color
        get() = tertiarySubtleState.value

    val shadow: Color
        get() = shadowState.value

    val surfaceSunken: Color
        get() = surfaceSunkenState.value

    val tertiaryAccent: Color
        get() = tertiaryAccentState.value

    val onPrimary: Color
        get() = onPrimaryState.value

    val background: Color
        get() = backgroundState.value

    val backgroundAlt: Color
        get() = backgroundAltState.value

    val tertiaryMuted: Color
        get() = tertiaryMutedState.value

    val secondaryMuted: Color
        get() = secondaryMutedState.value

    val secondarySubtle: Color
        get() = secondarySubtleState.value

    val secondaryFaint: Color
        get() = secondaryFaintState.value

    val surface: Color
        get() = surfaceState.value

    val surfaceRaised: Color
        get() = surfaceRaisedState.value

    val error: Color
        get() = errorState.value

    val outline: Color
        get() = outlineState.value

    val errorFaint: Color
        get() = errorFaintState.value

    val errorSubtle: Color
        get() = errorSubtleState.value

    val outlineFaint: Color
        get() = outlineFaintState.value

    val errorMuted: Color
        get() = errorMutedState.value

    val errorAccent: Color
        get() = errorAccentState.value

    val highlight: Color
        get() = highlightState.value

    val onSecondary: Color
        get() = onSecondaryState.value

    val onBackgroundAlt: Color
        get() = onBackgroundAltState.value

    /**
     * Like the other getters, this reads live state, so a value captured once in a variable will
     * not update after copyFrom.
     */
    val onBackground: Color
        get() = onBackgroundState.value

    // Content on surfaces at full strength (the onSurface* family are this colour at lower alphas).
    val onSurface: Color
        get() = onSecondaryState.value

}
