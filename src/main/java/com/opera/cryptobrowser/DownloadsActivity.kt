package com.opera.cryptobrowser

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.downloads.DownloadsModule
import app.downloads.DownloadsUI
import kotlinx.coroutines.CoroutineScope
import org.jetbrains.anko.setContentView
import javax.inject.Inject

/**
 * The downloads screen: the list of downloads grouped by date ([DownloadsUI]), where they are opened,
 * paused, resumed, restarted, cancelled and removed.
 */
class DownloadsActivity : DownloadsActivityBase() {

    @Inject
    lateinit var downloadsUIFactory: DownloadsModule.UIFactory

    /** Scope of the screen's UI work; cancelled when the activity is destroyed. */
    val uiScope: CoroutineScope
        get() = lifecycleScope

    private var downloadsUI: DownloadsUI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val ui = downloadsUIFactory.create(this)
        ui.setContentView(this)
        ui.showAdapter()
        downloadsUI = ui
    }

    override fun onDestroy() {
        downloadsUI?.clearAdapter()
        downloadsUI = null
        super.onDestroy()
    }
}
