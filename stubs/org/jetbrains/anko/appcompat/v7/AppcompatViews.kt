// Stand-in for the Anko library (org.jetbrains.anko), which no registry serves.
package org.jetbrains.anko.appcompat.v7

import android.view.ViewManager
import androidx.appcompat.widget.SwitchCompat
import org.jetbrains.anko.custom.ankoView

inline fun ViewManager.switchCompat(init: SwitchCompat.() -> Unit): SwitchCompat =
    ankoView({ ctx -> SwitchCompat(ctx) }, 0, init)
