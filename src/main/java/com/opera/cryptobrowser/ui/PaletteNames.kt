/*
 * Every alias is a getter with no backing field, so it reads the palette each time it is used.
 * Several aliases share one palette role; for example, text, textPrimary and primaryTextColor all
 * return highEmphasis.
 */
package com.opera.cryptobrowser.ui

import theme.Palette

// The theme palette's colours under the names the main-screen views use.
val Palette.text: Int get() = highEmphasis
val Palette.textPrimary: Int get() = highEmphasis
val Palette.primaryTextColor: Int get() = highEmphasis
val Palette.textSecondary: Int get() = mediumEmphasis
val Palette.disabledTextColor: Int get() = disabled
val Palette.accent: Int get() = primary100
val Palette.textAccent: Int get() = primary100
val Palette.icon: Int get() = mediumEmphasis
val Palette.iconTint: Int get() = mediumEmphasis
val Palette.buttonIconColor: Int get() = mediumEmphasis
val Palette.divider: Int get() = lowEmphasis
val Palette.separator: Int get() = lowEmphasis
/**
 * itemBackground, backgroundTint and backgroundSecondary all resolve to n1, while
 * buttonBackgroundColor and overlay resolve to n2. Changing a mapping here moves only that one
 * alias.
 */
val Palette.itemBackground: Int get() = n1
val Palette.backgroundTint: Int get() = n1
val Palette.buttonBackgroundColor: Int get() = n2
val Palette.popupBackground: Int get() = modal
val Palette.background: Int get() = bgSolid
val Palette.toolbar: Int get() = bgSolid
val Palette.backgroundSecondary: Int get() = n1
val Palette.overlay: Int get() = n2
val Palette.blendColor: Int get() = backgroundBlendColor
val Palette.primary: Int get() = primary100
val Palette.secondary: Int get() = mediumEmphasis
