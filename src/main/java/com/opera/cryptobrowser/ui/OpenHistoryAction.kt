/*
 * A callable with no arguments that starts the history search screen, using the overflow menu's
 * activity as the launching context.
 */
package com.opera.cryptobrowser.ui

import android.content.Context
import com.opera.cryptobrowser.HistorySearchActivity
import org.jetbrains.anko.intentFor

class OpenHistoryAction(private val overflow: OverflowUI) : () -> Unit {
    override fun invoke() {
        val context: Context = overflow.activity
        context.startActivity(context.intentFor<HistorySearchActivity>())
    }

}
