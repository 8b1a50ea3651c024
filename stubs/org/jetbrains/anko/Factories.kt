// Stand-in for the Anko library (org.jetbrains.anko), which no registry serves.
// The view factories that Anko's generated DSL functions use (decompiled callers name them directly).
package org.jetbrains.anko

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

object `$$Anko$Factories$Sdk27ViewGroup` {
    val FRAME_LAYOUT: (Context) -> _FrameLayout = { ctx -> _FrameLayout(ctx) }
    val LINEAR_LAYOUT: (Context) -> _LinearLayout = { ctx -> _LinearLayout(ctx) }
}

object `$$Anko$Factories$Sdk27View` {
    val VIEW: (Context) -> View = { ctx -> View(ctx) }
    val TEXT_VIEW: (Context) -> TextView = { ctx -> TextView(ctx) }
    val IMAGE_VIEW: (Context) -> ImageView = { ctx -> ImageView(ctx) }
    val BUTTON: (Context) -> Button = { ctx -> Button(ctx) }
}

object `$$Anko$Factories$CustomViews` {
    val VERTICAL_LAYOUT_FACTORY: (Context) -> _LinearLayout = { ctx -> _LinearLayout(ctx).apply { orientation = LinearLayout.VERTICAL } }
}
