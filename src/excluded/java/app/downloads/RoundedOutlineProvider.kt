package app.downloads

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import sq.l_2

class RoundedOutlineProvider(
        private val progressSnack: ProgressSnackView
) : ViewOutlineProvider() {

    override fun getOutline(view: View?, outline: Outline?) {
        if (view == null || outline == null) return
        outline.setRoundRect(
                0, 0, view.width, view.height,
                l_2.c(progressSnack.context, 2).toFloat()
        )
    }
}
