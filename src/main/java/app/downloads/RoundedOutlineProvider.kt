/*
 * Outline provider giving a view a rounded rectangle over its full bounds with a 2dp corner
 * radius.
 */
package app.downloads

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import org.jetbrains.anko.dip

class RoundedOutlineProvider(
        private val progressSnack: ProgressSnackView
) : ViewOutlineProvider() {

    override fun getOutline(view: View?, outline: Outline?) {
        // Null arguments are ignored; dip conversion uses the snack's context, so at density 2.0
        // the radius is 4px.
        if (view == null || outline == null) return
        outline.setRoundRect(
                0, 0, view.width, view.height,
                progressSnack.context.dip(2).toFloat()
        )
    }
}
