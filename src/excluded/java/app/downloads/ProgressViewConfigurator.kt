package app.downloads

import androidx.core.view.isVisible
import com.opera.cryptobrowser.R
import sq.k_2

object ProgressViewConfigurator : (ProgressSnackView) -> Unit {

    override fun invoke(progressView: ProgressSnackView) {
        with(progressView) {
            isVisible = false
            k_2.a(this, R.color.downloadProgressBg)
            clipToOutline = true
            clipChildren = true
        }
        progressView.outlineProvider = RoundedOutlineProvider(progressView)
    }

}
