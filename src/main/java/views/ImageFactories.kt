package views

import android.content.Context
import android.widget.ImageView

/** Makes the image views of the icon bubbles (app.tabs.ui.FaviconBubbleView builds its favicon and site-icon views by it). */
class ImageFactories private constructor() {

    /** A plain [ImageView] for the given context. */
    fun imageFactory(): (Context) -> ImageView = { context -> ImageView(context) }

    companion object {
        val instance = ImageFactories()
    }
}
