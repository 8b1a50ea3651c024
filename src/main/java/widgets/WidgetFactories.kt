package widgets

import android.content.Context
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

/** Anko's widget factories under the name that app.tabs.ui.TabViewFactory builds a tab card with. */
object WidgetFactories {
    val imageView: (Context) -> ImageView = { ImageView(it) }
    val textView: (Context) -> TextView = { TextView(it) }
    val imageButton: (Context) -> ImageButton = { ImageButton(it) }
}
