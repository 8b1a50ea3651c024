package common

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import browser.ProgressSink
import com.opera.cryptobrowser.BaseActivity2
import com.opera.cryptobrowser.ui.BaseActivityUI
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.view

/**
 * The page's load progress over the bottom edge of the address bar: a thin accent line whose width follows the
 * progress; it shows while the page loads and goes when loading ends.
 */
class StatusOverlayUI(activity: BaseActivity2) : BaseActivityUI<BaseActivity2>(activity), ProgressSink {
    private var bar: View? = null
    private var progress = 0f
    private var progressive = false

    override fun createView(ui: AnkoContext<BaseActivity2>): View = ui.frameLayout {
        isClickable = false
        bar = view {
            backgroundColor = themeColours.primary100
            pivotX = 0f
        }.lparams(matchParent, dip(2)) {
            gravity = Gravity.BOTTOM
        }
        addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> update() }
        update()
    }

    override fun setProgress(progress: Float, progressive: Boolean) {
        this.progress = progress
        this.progressive = progressive
        update()
    }

    private fun update() {
        val view = bar ?: return
        view.visibility = if (progressive && progress < 1f) View.VISIBLE else View.INVISIBLE
        view.scaleX = progress.coerceIn(0f, 1f)
    }
}
