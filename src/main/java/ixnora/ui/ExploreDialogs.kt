package ixnora.ui

import androidx.lifecycle.lifecycleScope
import com.opera.cryptobrowser.BaseActivity2
import com.opera.cryptobrowser.R
import com.opera.cryptobrowser.ui.DialogUI
import com.opera.cryptobrowser.ui.OwnedViewController
import kotlinx.coroutines.CoroutineScope
import org.jetbrains.anko._FrameLayout
import theme.Palette

// The explore screen's names for the parts of its dialog layer and theme.

/** The explore screen's colours and offsets. */
internal class ExploreTheme(private val activity: BaseActivity2, private val palette: Palette) {
    fun backgroundColor(): Int = palette.bgSolid

    /** How far above the bottom a toast shows: clear of the bottom bar. */
    fun bottomOffset(): Int = activity.resources.getDimensionPixelSize(R.dimen.bottomBarHeight)
}

internal fun DialogUI.getActivity(): BaseActivity2 = activity

internal fun DialogUI.getTheme(): ExploreTheme = ExploreTheme(activity, themeColours)

/** Shows [content] in the dialog layer (the layer places it; gravity and offsets are the caller's wish). */
internal fun DialogUI.show(
    content: OwnedViewController<*, in _FrameLayout>,
    gravity: Int,
    verticalOffset: Int,
    horizontalOffset: Int,
) {
    showDialog(content)
}

internal fun DialogUI.hide() = dismissDialog()

internal fun BaseActivity2.getUiScope(): CoroutineScope = lifecycleScope
