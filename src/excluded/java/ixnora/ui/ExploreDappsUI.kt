package ixnora.ui

import android.view.Gravity
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel

import com.opera.cryptobrowser.MainActivity
import com.opera.cryptobrowser.R
import com.opera.cryptobrowser.ui.DialogUI
import com.opera.cryptobrowser.ui.LazyUI
import com.opera.cryptobrowser.ui.TabsTitleView
import com.opera.cryptobrowser.uiModels.MainViewModel
import com.opera.cryptobrowser.uiModels.IxnoRaViewModel

import favorites.EditFavoriteBottomSheet
import favorites.EditFavoriteViewModel
import favorites.Favorite

import app.sheet.BottomSheetUI

import analytics.Analytics
import analytics.EldeViaClickedEvent

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import explore.ExploreDappsShowModel
import observable.set

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.verticalLayout

class ExploreDappsUI(
        activity: MainActivity,
        mainViewModel: MainViewModel,
        private val viewModel: ExploreDappsShowModel,
        private val analytics: Analytics,
        private val bottomSheetUI: BottomSheetUI,
        private val editFavoriteBottomSheetViewModelFactory: EditFavoriteViewModel.Factory,
) : LazyUI(activity, viewModel.visibility()) {

    private var currentSheet: ExploreDappsFragment? = null

    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (currentSheet?.isBoardVisible() == true) {
                currentSheet?.hideBoard()
            } else {
                viewModel.visibility().set(false)
                ixnoRaViewModel.clearDials()
            }
        }
    }

    private var toastDialog: DialogUI? = DialogUI(activity) {
        viewModel.addSiteSheetVisibility().set(false)
    }

    private val ixnoRaViewModel = ViewModelProvider(activity)[IxnoRaViewModel::class.java]

    init {
        mainViewModel.overlayVisibility().observe(getLifecycleOwner()) { visible ->
            currentSheet?.setEmptyViewVisible(!visible)
        }
    }

    private fun showToastDialog() {
        (toastDialog ?: return).also { dialog ->
            dialog.show(
                    TabsTitleView(dialog.getActivity(), R.string.explore_add_site_dialog_success),
                    gravity = Gravity.BOTTOM,
                    verticalOffset = dialog.getTheme().bottomOffset(),
                    horizontalOffset = 0
            )
            // The toast hides itself again after two seconds.
            dialog.getActivity().getUiScope().launch {
                delay(2000)
                dialog.hide()
            }
        }
    }

    override fun createContent(ui: AnkoContext<*>): View = with(ui) {
        frameLayout {
            backgroundColor = getTheme().backgroundColor()
            linearLayout {
                startSpacer()
                verticalLayout {
                    topSpacer()
                    frameLayout {
                        id = R.id.exploreDappsFragmentContainer
                        viewModel.visibility().liveData().observe(getActivity()) {
                            if (it) {
                                currentSheet = ExploreDappsFragment().also { fragment ->
                                    fragment.setSelectedFilter(viewModel)
                                }
                                (getActivity() as MainActivity).supportFragmentManager
                                        .beginTransaction()
                                        .addToBackStack(null)
                                        .c(R.id.exploreDappsFragmentContainer, currentSheet!!, null)
                                        .i()
                                (getActivity() as MainActivity).onBackPressedDispatcher.addCallback(backCallback)
                            } else {
                                backCallback.remove()
                                (getActivity() as MainActivity).supportFragmentManager.popBackStack()
                                currentSheet?.setSelectedFilter(null)
                                currentSheet = null
                            }
                        }
                        viewModel.addSiteSheetVisibility().liveData().observe(getActivity()) {
                            if (it) {
                                bottomSheetUI.show({ handle ->
                                    EditFavoriteBottomSheet(
                                            viewModel {
                                                editFavoriteBottomSheetViewModelFactory.create(
                                                        Favorite(parentId = Favorite.rootFolder().folderId(), title = null)
                                                )
                                            }
                                    ) { favorite ->
                                        handle.dismiss()
                                        if (favorite != null) {
                                            analytics.track(EldeViaClickedEvent("dapp_add_sd_custom", favorite.id().toString()))
                                            showToastDialog()
                                        }
                                    }
                                }) {
                                    viewModel.addSiteSheetVisibility().set(false)
                                }
                            }
                        }
                    }.lparams(matchParent, matchParent, 1f)
                    bottomSpacer()
                }.lparams(matchParent, matchParent, 1f)
                endSpacer()
            }
            attachDialog(toastDialog!!, this)
        }
    }
}
