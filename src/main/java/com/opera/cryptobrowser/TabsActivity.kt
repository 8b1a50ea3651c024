package com.opera.cryptobrowser

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.FrameLayout
import app.closetabs.CloseTabsSheet
import app.privatemode.ui.LeavePrivateModeSheet
import app.history.Tab
import app.history.TabModel
import app.sheet.BottomSheetCoordinator
import app.tabs.ui.BrowserModeController
import org.jetbrains.anko.button
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.listView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import javax.inject.Inject
import javax.inject.Provider

/**
 * The tabs screen: the open tabs (the current one marked), a tap switches the main screen to the tab, a long press
 * closes it; buttons open a new tab, close all tabs, or leave private mode (closing its tabs and clearing its data).
 */
class TabsActivity : TabsActivityBase() {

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

    private lateinit var adapter: ArrayAdapter<String>
    private var tabs: List<Tab> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val currentTabId = intent.getLongExtra(EXTRA_CURRENT_TAB_ID, -1L)
        adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, mutableListOf<String>())
        lateinit var list: ListView
        val root = verticalLayout {
            list = listView { }
            list.layoutParams = LinearLayout.LayoutParams(matchParent, 0, 1f)
            linearLayout {
                button {
                    setText(R.string.newTab)
                    setOnClickListener {
                        startActivity(MainActivity.createNewEmptyTabIntent(this@TabsActivity))
                        finish()
                    }
                }.layoutParams = LinearLayout.LayoutParams(0, wrapContent, 1f)
                button {
                    setText(R.string.overflowCloseAllTabs)
                    setOnClickListener {
                        coordinatedBottomSheetUI.show({ callback ->
                            CloseTabsSheet {
                                callback.perform()
                                closeAllTabs()
                            }
                        })
                    }
                }.layoutParams = LinearLayout.LayoutParams(0, wrapContent, 1f)
                button {
                    setText(R.string.leavePrivateMode)
                    setOnClickListener {
                        coordinatedBottomSheetUI.show({ callback ->
                            LeavePrivateModeSheet { clearData ->
                                callback.perform()
                                leavePrivateMode(clearData)
                            }
                        })
                    }
                }.layoutParams = LinearLayout.LayoutParams(0, wrapContent, 1f)
            }.layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent)
        }
        // Sheets (close tabs, leave private mode) are shown over the list
        val frame = FrameLayout(this)
        frame.addView(root, FrameLayout.LayoutParams(matchParent, matchParent))
        val sheetContainer = FrameLayout(this)
        sheetContainer.id = R.id.SheetContainer
        frame.addView(sheetContainer, FrameLayout.LayoutParams(matchParent, matchParent))
        setContentView(frame)
        list.adapter = adapter
        list.setOnItemClickListener { _, _, position, _ ->
            tabs.getOrNull(position)?.let { activateTab(it.id) }
        }
        list.setOnItemLongClickListener { _, _, position, _ ->
            tabs.getOrNull(position)?.let { tabModel.deleteTab(it.id) }
            true
        }
        tabModel.tabCountState.observe(this) { refresh(currentTabId) }
        refresh(currentTabId)
    }

    private fun refresh(currentTabId: Long) {
        tabs = (0 until tabModel.getTabCount()).map { tabModel.getTabAt(it) }
        adapter.clear()
        adapter.addAll(tabs.map { tab ->
            val title = tab.title.value.ifBlank { tab.url.value }
            if (tab.id == currentTabId) "\u2022 $title" else title
        })
    }

    private fun activateTab(id: Long) {
        val intent = Intent(this, MainActivity::class.java)
            .setAction("activate_tab")
            .putExtra("tab_id", id)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
        finish()
    }

    // Leaving private mode closes the private tabs; clearData also clears the private data (cookies, storage, cache)
    private fun leavePrivateMode(clearData: Boolean) {
        val controller = leavePrivateModeUseCase.get()
        if (clearData) controller.activate() else controller.refresh()
        finish()
    }

    private fun closeAllTabs() {
        tabModel.clearTabs(tabs.any { it.isPrivate })
    }
}
