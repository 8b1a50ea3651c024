package com.opera.cryptobrowser.ui

import android.graphics.drawable.RippleDrawable
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.dip
import theme.Palette

// The names that the page's dialogs (BadSslDialog, StartExternalActivityDialog) use for the view factory's parts
// and the theme's colours.

internal val <A : com.opera.cryptobrowser.BaseActivity2> ViewFactory<A>.activity2: A get() = activity

internal val ViewFactory<*>.selectableBackground: Int get() = selectableBackgroundRes

/** The side padding of the items of a dialog. */
internal val ViewFactory<*>.dialogItemPadding: Int get() = activity.dip(24)

internal fun Palette.highlightColour(): Int = primary100
internal fun Palette.accentColour(): Int = primary100
internal fun Palette.textColour(): Int = highEmphasis
internal fun Palette.iconColour(): Int = mediumEmphasis
internal fun Palette.rippleColour(): Int = n2
internal fun Palette.primaryButtonColour(): Int = bgSolid
internal fun Palette.buttonBackgroundColour(): Int = primary100

/**
 * Gives the view a background shape ([shapeRes]) tinted [colour], with a ripple of the shape [rippleShapeRes]
 * tinted [rippleColour] on touch.
 */
internal fun View.rippleWithBackground(
    @ColorInt colour: Int,
    @DrawableRes shapeRes: Int,
    @ColorInt rippleColour: Int,
    @DrawableRes rippleShapeRes: Int,
) {
    val shape = ResourcesCompat.getDrawable(resources, shapeRes, null)?.mutate()?.apply { setTint(colour) }
    val mask = ResourcesCompat.getDrawable(resources, rippleShapeRes, null)?.mutate()
    background = RippleDrawable(android.content.res.ColorStateList.valueOf(rippleColour), shape, mask)
}
