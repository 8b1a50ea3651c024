package com.opera.cryptobrowser.ui

import android.view.View
import analytics.Analytics
import app.sheet.BottomSheetUI
import com.opera.cryptobrowser.MainActivity
import com.opera.cryptobrowser.uiModels.MainViewModel
import explore.ExploreDappsShowModel
import favorites.EditFavoriteViewModel
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.frameLayout

/**
 * TEMPORARY: stands for ixnora.ui.ExploreDappsUI (explore zone) in MainUI until that class is built; MainUI's import
 * names it `ExploreDappsUI` by an alias. Same constructor; it shows nothing (an empty, hidden frame).
 * Once ixnora.ui.ExploreDappsUI builds: restore MainUI's first-commit import line and delete this file.
 */
class ExploreDappsPanelStandIn(
    activity: MainActivity,
    mainViewModel: MainViewModel,
    viewModel: ExploreDappsShowModel,
    analytics: Analytics,
    bottomSheetUI: BottomSheetUI,
    editFavoriteBottomSheetViewModelFactory: EditFavoriteViewModel.Factory,
) : BaseActivityUI<MainActivity>(activity) {

    override fun createView(ui: AnkoContext<MainActivity>): View = ui.frameLayout {
        visibility = View.GONE
    }
}
