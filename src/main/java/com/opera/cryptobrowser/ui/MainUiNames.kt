package com.opera.cryptobrowser.ui

import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import theme.Palette

// The names that MainUI's welcome sheet uses for the view factory's parts and the theme's colours.

/** The side margin of a sheet's buttons: the factory's horizontal padding. */
internal fun ViewFactory<*>.sideMargin(): Int = horizontalPadding

/** The theme's palette. */
internal fun ViewFactory<*>.colors(): Palette = themeColours

internal fun Palette.textColor(): Int = highEmphasis
internal fun Palette.accentColor(): Int = primary100
internal fun Palette.accentTextColor(): Int = bgSolid
internal fun Palette.rippleColor(): Int = n2

/** Gives [view] a [background] shape tinted [color], with a ripple of the [mask] shape tinted [rippleColor]. */
internal fun ViewFactory<*>.rippleWithBackground(
    view: View,
    @ColorInt color: Int,
    @DrawableRes background: Int,
    @ColorInt rippleColor: Int,
    @DrawableRes mask: Int
) = view.rippleWithBackground(colour = color, shapeRes = background, rippleColour = rippleColor, rippleShapeRes = mask)

internal fun Palette.buttonTextColour(): Int = primary100

/** The dialog that asks before a page in private mode opens another app (MainUI's name for it). */
internal typealias StartExternalActivityDialog2 = StartExternalActivityFromPrivateModeDialog
