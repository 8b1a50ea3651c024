/*
 * Starts MainActivity through the overflow UI's activity with the open_settings action, building
 * the intent from the layout's context.
 */
package com.opera.cryptobrowser.ui

import android.content.Intent
import android.widget.LinearLayout
import com.opera.cryptobrowser.MainActivity

internal class SettingsIntentLauncher(private val layout: LinearLayout, private val overflowUI: OverflowUI) : Function0<Unit> {
    override fun invoke() {
        val intent = Intent(layout.context, MainActivity::class.java).setAction("open_settings")
        overflowUI.activity.startActivity(intent)
    }
}
