/*
 * No-argument action that finishes the UI's activity, which must be a TabsActivity.
 */
package com.opera.cryptobrowser.ui

import com.opera.cryptobrowser.TabsActivity

internal class FinishActivityAction(
    private val ui: TabsUI,
) : Function0<Unit> {
    override fun invoke() {
        (ui.activity as TabsActivity).finish()
    }
}
