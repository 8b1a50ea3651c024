/*
 * Builds a full-screen panel that hosts an explore fragment between inset spacers, driven by two
 * observable flags on the show model. When the visibility flag turns true, a new fragment is
 * placed into the container by a back-stack transaction and a back callback is registered. When it
 * turns false, the callback is removed and the stack is popped. A second flag opens an
 * edit-favorite bottom sheet for adding a site. A saved result logs an analytics event and briefly
 * shows a toast dialog layered over the screen.
 */
package ixnora.ui

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import androidx.lifecycle.LiveData
import app.browser.NonNullMutableObservable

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

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.verticalLayout

/**
 * The show model's visibility observable is handed to the LazyUI base together with the activity.
 */
class ExploreDappsUI(
        activity: MainActivity,
        mainViewModel: MainViewModel,
        private val viewModel: ExploreDappsShowModel,
        private val analytics: Analytics,
        private val bottomSheetUI: BottomSheetUI,
        private val editFavoriteBottomSheetViewModelFactory: EditFavoriteViewModel.Factory,
) : LazyUI<MainActivity>(activity, viewModel.visibility()) {

    /**
     * Set when visibility turns true and reset to null when it turns false, so the back handler
     * and the overlay observer reach it only through safe calls.
     */
    private var currentSheet: ExploreDappsFragment? = null

    /**
     * Created enabled, but it is only added to the dispatcher while the panel is shown.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // An open board takes priority: the first back press closes it, and a later one hides
            // the whole panel and clears dials.
            if (currentSheet?.isBoardVisible() == true) {
                currentSheet?.hideBoard()
            } else {
                // Setting the flag to false runs the visibility observer in buildView, which
                // removes this callback and pops the fragment.
                viewModel.visibility().set(false)
                ixnoRaViewModel.clearDials()
            }
        }
    }

    /**
     * The lambda given to DialogUI sets the add-site flag back to false; the field is assigned
     * here and never reassigned.
     */
    private var toastDialog: DialogUI? = DialogUI(activity) {
        viewModel.addSiteSheetVisibility().set(false)
    }

    /**
     * Scoped to the activity, so this screen shares the activity's IxnoRaViewModel instance.
     */
    private val ixnoRaViewModel = ViewModelProvider(activity)[IxnoRaViewModel::class.java]

    init {
        // The inverse mapping: while the overlay is visible the fragment's empty view is hidden,
        // and it shows again once the overlay goes away.
        mainViewModel.overlayVisibility().observe(lifecycleOwner) { visible ->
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
                // 2000 ms, counted on the activity's UI scope.
                delay(2000)
                dialog.hide()
            }
        }
    }

    override fun buildView(ui: AnkoContext<MainActivity>): View = with(ui) {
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
                                // A fresh fragment is made on every true value, and its filter is
                                // taken from the view model before the transaction commits.
                                currentSheet = ExploreDappsFragment().also { fragment ->
                                    fragment.setSelectedFilter(viewModel)
                                }
                                (getActivity() as MainActivity).supportFragmentManager
                                        .beginTransaction()
                                        .addToBackStack(null)
                                        .replace(R.id.exploreDappsFragmentContainer, currentSheet!!, null)
                                        .commit()
                                (getActivity() as MainActivity).onBackPressedDispatcher.addCallback(backCallback)
                            } else {
                                // The callback is detached first so that later back presses fall
                                // through to other handlers once the panel is gone.
                                backCallback.remove()
                                (getActivity() as MainActivity).supportFragmentManager.popBackStack()
                                // Clears the fragment's filter before the reference is dropped.
                                currentSheet?.setSelectedFilter(null)
                                currentSheet = null
                            }
                        }
                        viewModel.addSiteSheetVisibility().liveData().observe(getActivity()) {
                            if (it) {
                                // The lambda after the sheet builder resets the flag, so another
                                // true value is needed to open the sheet again.
                                bottomSheetUI.show({ handle ->
                                    EditFavoriteBottomSheet(
                                            viewModel {
                                                // A favorite with the invalid parent id and no url
                                                // or title gives the sheet an empty form.
                                                editFavoriteBottomSheetViewModelFactory.create(
                                                        Favorite(parentId = Favorite.invalid.id, url = null, title = null)
                                                )
                                            }
                                    ) { favorite ->
                                        handle.dismiss()
                                        // A null result means the sheet closed without saving;
                                        // only a saved favorite is logged, with its id as a
                                        // string, and followed by the toast.
                                        if (favorite != null) {
                                            analytics.logEvent(EldeViaClickedEvent("dapp_add_sd_custom", favorite.id.toString()))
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
            // A FrameLayout draws later children above earlier ones, so the dialog layer added
            // last sits over the content.
            attachDialog(toastDialog!!, this)
        }
    }

    // The names this screen uses for the parts of its UI base.
    private fun getActivity(): MainActivity = activity

    /**
     * Builds a new ExploreTheme from the activity and themeColours on every call.
     */
    private fun getTheme(): ExploreTheme = ExploreTheme(activity, themeColours)

    /**
     * Exposes the observable's LiveData so it can be observed with the activity as lifecycle
     * owner.
     */
    private fun <T> NonNullMutableObservable<T>.liveData(): LiveData<T> = liveData

    // Spacers that keep the screen clear of the status bar, the navigation bar and the keyboard.
    private fun ViewManager.startSpacer() = navBarLeftPlaceholderView()

    private fun ViewManager.endSpacer() = navBarRightPlaceholderView()

    private fun ViewManager.topSpacer() = statusBarPlaceholderView()

    private fun ViewManager.bottomSpacer() = navBarOrImePlaceholderView()

    // Adds the dialog layer (where the toast shows) on top of the screen.
    private fun attachDialog(dialog: DialogUI, parent: ViewGroup) {
        // Adds the dialog's view into the given parent.
        include(dialog, parent)
    }
}
