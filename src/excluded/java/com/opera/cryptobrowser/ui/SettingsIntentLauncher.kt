package com.opera.cryptobrowser.ui

import android.widget.LinearLayout
import com.opera.cryptobrowser.MainActivity

internal class SettingsIntentLauncher(private val layout: LinearLayout, private val overflowUI: OverflowUI) : Function0<Unit> {
    override fun invoke() {
        val intent = wq.a_2.c(layout.context, MainActivity::class.java, emptyArray()).setAction("open_settings")
        overflowUI.activity.startActivity(intent)
    }
}
