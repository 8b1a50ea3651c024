package app.downloads

import android.app.Activity
import android.net.Uri
import androidx.annotation.ColorRes
import org.jetbrains.anko.custom.ankoView
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import androidx.recyclerview.widget.RecyclerView
import app.browser.DataUriParser
import app.browser.TintedLottieView
import app.download.DownloadEntry
import com.airbnb.lottie.model.KeyPath
import com.opera.cryptobrowser.BaseActivity2
import com.opera.cryptobrowser.ui.ViewFactory
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.recyclerview.v7._RecyclerView
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.withAlpha
import theme.Palette

// Names the downloads list (DownloadsUI) uses for the theme, its views and its entries.

internal fun Palette.accentColor(): Int = primary100

internal fun Palette.textColor(): Int = highEmphasis

internal fun Palette.secondaryTextColor(): Int = mediumEmphasis

/** The file icon drawn on the accent disc. */
internal fun Palette.iconColor(): Int = bgSolid

internal fun Palette.rippleColor(): Int = n2

internal fun Palette.errorColor(): Int = red

internal fun ViewFactory<*>.selectableBackgroundRes(): Int = selectableBackgroundRes

internal fun ViewFactory<*>.selectableBorderlessBackgroundRes(): Int = selectableBorderlessRes

/** Builds [component] into [parent] and returns its root view. */
internal fun <A : BaseActivity2> ViewFactory<A>.uiComponent(component: AnkoComponent<A>, parent: ViewGroup): View =
    addSubView(component, parent)

/** Tints the whole animation with [color]. */
internal fun TintedLottieView.tintLottie(color: Int) {
    addColoredPath(color.withAlpha(255), KeyPath("**"))
}

/** Tints the background of [view] with [color]. */
internal fun tintBackground(view: View, color: Int) {
    view.background?.mutate()?.setTint(color)
}

/** A recycler view for the app's lists. */
internal inline fun ViewManager.cbRecyclerView(init: _RecyclerView.() -> Unit): RecyclerView = recyclerView(init)

/** The list defaults: no over-scroll glow, items of varying size. */
internal fun RecyclerView.setupDefaults() {
    overScrollMode = View.OVER_SCROLL_NEVER
    setHasFixedSize(false)
}

/** Sets the progress without animating it. */
internal fun ProgressSnackView.setProgress(progress: Float) = setProgress(progress, false)

internal val DownloadEntry.isNearlyComplete: Boolean
    get() = isNearlyComplete()

/** The file name at the end of a saved file's uri (a document or media uri, or a file path), or null. */
internal fun DataUriParser.filenameFromUri(url: String): String? {
    if (url.isBlank()) return null
    val uri = Uri.parse(url)
    val segment = uri.lastPathSegment ?: return null
    return when {
        uri.scheme == "file" -> segment
        // a document id such as "primary:Download/name.pdf"; media ids are bare numbers and name nothing
        segment.contains(':') || segment.contains('/') -> segment.substringAfterLast(':').substringAfterLast('/')
        else -> null
    }?.takeIf { it.isNotBlank() }
}

/**
 * A thin progress bar: the indicator in [colorRes] grows over the download progress track
 * (see [ProgressViewConfigurator]); it starts hidden.
 */
internal inline fun ViewManager.progressSnackView(
    activity: Activity,
    @ColorRes colorRes: Int,
    init: ProgressSnackView.() -> Unit
): ProgressSnackView = ankoView({ ProgressSnackView(activity, 0) }, theme = 0) {
    ProgressViewConfigurator(this)
    getChildAt(0).setBackgroundResource(colorRes)
    init()
}

/** The download snack's progress bar along the snack's top edge: a [progressSnackView] in [colorRes]. */
internal fun ViewManager.createProgressSnack(activity: Activity, @ColorRes colorRes: Int): ProgressSnackView =
    progressSnackView(activity, colorRes) {}
