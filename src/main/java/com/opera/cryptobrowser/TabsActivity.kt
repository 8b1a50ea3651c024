/*
 * Hosts the tab list built by TabsUI, handing it the tab model, the private-mode controller
 * provider, the bottom sheet coordinator and the current tab id from the launch intent. When the
 * list reports a pick through its Delegate callback, the activity sends MainActivity an
 * "activate_tab" intent carrying that id and closes itself.
 */
package com.opera.cryptobrowser

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.history.TabModel
import app.sheet.BottomSheetCoordinator
import app.tabs.ui.BrowserModeController
import com.opera.cryptobrowser.ui.TabsUI
import org.jetbrains.anko.setContentView
import javax.inject.Inject
import javax.inject.Provider

/** The tabs screen ([TabsUI]); a tab picked there is shown on the main screen. */
class TabsActivity : TabsActivityBase(), TabsUI.Delegate {

    companion object {
        private const val EXTRA_CURRENT_TAB_ID = "current_tab_id"

        fun createIntent(context: Context, currentTabId: Long): Intent =
            Intent(context, TabsActivity::class.java).putExtra(EXTRA_CURRENT_TAB_ID, currentTabId)
    }

    @Inject
    lateinit var leavePrivateModeUseCase: Provider<BrowserModeController>

    @Inject
    lateinit var tabModel: TabModel

    @Inject
    lateinit var coordinatedBottomSheetUI: BottomSheetCoordinator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A launch without the extra, one not made by createIntent, gives -1.
        val currentTabId = intent.getLongExtra(EXTRA_CURRENT_TAB_ID, -1L)
        TabsUI(this, this, tabModel, leavePrivateModeUseCase, coordinatedBottomSheetUI, currentTabId).setContentView(this)
    }

    override fun onTabSelected(id: Long) {
        // CLEAR_TOP with SINGLE_TOP reuses a running MainActivity and delivers this intent to it
        // instead of starting a new copy.
        val intent = Intent(this, MainActivity::class.java)
            .setAction("activate_tab")
            .putExtra("tab_id", id)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
        finish()
    }
}
