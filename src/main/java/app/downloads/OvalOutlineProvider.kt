/*
 * Outline provider that shapes an oval from a given frame view's size rather than the outlined
 * view's.
 */
package app.downloads

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import org.jetbrains.anko._FrameLayout as t_2

class OvalOutlineProvider(
        val clickableFrameView: t_2
) : ViewOutlineProvider() {
    override fun getOutline(view: View?, outline: Outline?) {
        // A null outline is skipped; the view argument is never read.
        if (outline != null) {
            outline.setOval(0, 0, clickableFrameView.width, clickableFrameView.height)
        }
    }
}
