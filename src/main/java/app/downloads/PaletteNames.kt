package app.downloads

import android.net.Uri
import app.browser.DataUriParser
import com.opera.cryptobrowser.BaseActivity2
import com.opera.cryptobrowser.ui.ViewFactory
import theme.Palette

// The download views name the theme's colours by their role; these map the roles onto the palette.

/** The accent: buttons, icons and progress. */
internal val Palette.accent: Int get() = primary100

/** Text and icons drawn on the accent. */
internal val Palette.onAccent: Int get() = bgSolid

/** The disc behind a file icon. */
internal val Palette.iconBackground: Int get() = n2

internal val Palette.primaryText: Int get() = highEmphasis

internal val Palette.secondaryText: Int get() = mediumEmphasis

/** Ripple and pressed-state highlight of controls. */
internal val Palette.controlHighlight: Int get() = n2

internal val Palette.ripple: Int get() = n2

/** The activity of a view factory, under the name the download views use. */
internal val <A : BaseActivity2> ViewFactory<A>.activity2: A get() = activity

/**
 * A short name for a URL to show where no file name is known: the last path segment (or the host),
 * cut to [maxLength] characters with an ellipsis.
 */
internal fun DataUriParser.displayName(url: String, maxLength: Int): String {
    val name = if (url.startsWith("data:", true)) {
        url.substringBefore(',')
    } else {
        val uri = Uri.parse(url)
        uri.lastPathSegment?.takeIf { it.isNotBlank() } ?: uri.host ?: url
    }
    return if (name.length > maxLength) name.take(maxLength - 1) + "\u2026" else name
}
