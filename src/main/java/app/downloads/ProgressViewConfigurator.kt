/*
 * Singleton that prepares a ProgressSnackView: hidden at first, colored background, and content
 * clipped to its outline.
 */
package app.downloads

import androidx.core.view.isVisible
import com.opera.cryptobrowser.R
import org.jetbrains.anko.backgroundResource

object ProgressViewConfigurator : (ProgressSnackView) -> Unit {

    override fun invoke(progressView: ProgressSnackView) {
        with(progressView) {
            isVisible = false
            backgroundResource = R.color.downloadProgressBg
            clipToOutline = true
            clipChildren = true
        }
        // Clipping to the outline uses this provider's 2dp rounded rectangle.
        progressView.outlineProvider = RoundedOutlineProvider(progressView)
    }

}
