package com.opera.cryptobrowser.ui

import app.browser.TintedLottieView
import org.jetbrains.anko.AnkoContext
import theme.Palette

// Names the history list (HistoryUi) uses for the theme and its views.

internal val ViewFactory<*>.colors: Palette get() = themeColours

internal val Palette.textColor: Int get() = highEmphasis

internal val Palette.secondaryTextColor: Int get() = mediumEmphasis

internal val Palette.separatorColor: Int get() = lowEmphasis

internal val Palette.highlightColor: Int get() = primary100Faded

/** The rows' pressed-state background. */
internal val ViewFactory<*>.itemBackground: Int get() = selectableBackgroundRes

/** A new context to build a detached view (a list row) in. */
internal val <A : com.opera.cryptobrowser.BaseActivity2> ViewFactory<A>.ankoContext: AnkoContext<A> get() = createComponentBinder()

internal fun TintedLottieView.applyLottieColour(colour: Int) = tintAnimation(colour)
