// Stand-in for the Anko library (org.jetbrains.anko), which no registry serves.
package org.jetbrains.anko.appcompat.v7

import android.content.Context
import android.view.ViewManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import org.jetbrains.anko.custom.ankoView

/**
 * Takes no theme argument and always passes 0, where Anko's switchCompat also takes one.
 */
inline fun ViewManager.switchCompat(init: SwitchCompat.() -> Unit): SwitchCompat =
    ankoView({ ctx -> SwitchCompat(ctx) }, 0, init)

object `$$Anko$Factories$AppcompatV7View` {
    val TINTED_IMAGE_VIEW: (Context) -> AppCompatImageView = { ctx -> AppCompatImageView(ctx) }
    val TINTED_TEXT_VIEW: (Context) -> AppCompatTextView = { ctx -> AppCompatTextView(ctx) }
}
