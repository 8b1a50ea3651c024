/*
 * Builds the wallet screen as a view tree and shows or hides it as the selected main tab changes.
 * The init block maps mainUiState into the walletVisible flow, which is true only for
 * MainTab.Wallet. createView collects that flow to switch the root view, the scoped visibility
 * controller and the activity's secure flag, while the Compose content reads the same flow for its
 * own visible flag. Web3 permission requests without a source are shown through a bottom sheet
 * coordinator built on this UI's scoped coordinator.
 */
package app.wallet

import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import app.browser.MediatorObservable
import app.browser.NonNullMutableObservable
import flows.collectIn
import app.sheet.BottomSheetCoordinator
import app.sheet.BottomSheetUI
import app.ui.MainTab
import di.VisibilityController
import app.wallet.content.WalletContent
import com.opera.cryptobrowser.MainActivity
import com.opera.cryptobrowser.R
import com.opera.cryptobrowser.theme.AppTheme
import com.opera.cryptobrowser.ui.BaseActivityUI
import com.opera.cryptobrowser.ui.coordinator.UiCoordinator
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.custom.customView
import org.jetbrains.anko.dimen
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.view
import permission.PermissionRequestHandlerUI
import permission.Web3RequestHandler

class WalletUI(
    activity: MainActivity,
    web3RequestHandler: Web3RequestHandler,
    bottomSheetUI: BottomSheetUI,
    private val mainUiState: NonNullMutableObservable<MainTab>,
    private val showBottomBar: MediatorObservable<Boolean>,
) : BaseActivityUI<MainActivity>(activity) {

    /**
     * Starts false, so the first value collected in createView hides the root until the wallet tab
     * is chosen.
     */
    private val walletVisible = MutableStateFlow(false)
    private val visibilityController = VisibilityController()
    private val coordinator = UiCoordinator.UiCoordinatorScoped(
        visibilityController = visibilityController,
        parent = activity.uiCoordinator,
    )
    private val bottomSheet = BottomSheetCoordinator(coordinator, bottomSheetUI)
    private val requestDispatcher = PermissionRequestHandlerUI(
        requestHandler = web3RequestHandler,
        bottomSheetUI = bottomSheet
    )

    init {
        // Only requests whose source is null are dispatched to this UI's bottom sheet.
        requestDispatcher.observePendingRequests(
            scope = activity.lifecycleScope,
            filter = { it.source == null }
        )
        // Choosing MainTab.Wallet sets true, and any other tab sets false.
        mainUiState.observe(activity) { tab -> walletVisible.value = tab == MainTab.Wallet }
    }

    override fun createView(ui: AnkoContext<MainActivity>): View {
        val root = ui.frameLayout {
            // While the keyboard is showing, showBottomBar gets false, and the layout is requested
            // again so the new insets apply.
            activity.insetsState.observe(owner) { insets ->
                showBottomBar.update(!insets.isImeVisible)
                requestLayout()
            }
        }
        // Content is added to root before collection starts, so the layout.parent == root check in
        // onVisibleChanged holds on the first value.
        val content = createContentView(ankoContext)
        content.layoutParams = FrameLayout.LayoutParams(matchParent, matchParent)
        root.addView(content)

        // Pending job that hides the root after the wallet became invisible
        var hideLayoutJob: Job? = null

        // Showing cancels any pending hide and shows root at once. Hiding runs as a job in the
        // activity lifecycle, and a hide that arrives while one is still active is skipped, so
        // repeated false values start at most one job.
        fun onVisibleChanged(root: FrameLayout, layout: View, visible: Boolean) {
            visibilityController.setVisible(visible)
            // The secure flag is on exactly while the wallet is visible.
            activity.setSecureFlag(visible)

            if (visible) {
                hideLayoutJob?.cancel()
                root.setVisibleOrGone(true)
            } else if (layout.parent == root && hideLayoutJob?.isActive != true) {
                hideLayoutJob = activity.activityLifecycle.launch {
                    root.setVisibleOrGone(false)
                }
            }
        }

        // The StateFlow hands its current value to the collector first, so the initial false hides
        // root right away.
        walletVisible.collectIn(owner.lifecycleScope) { visible ->
            onVisibleChanged(root, content, visible)
        }
        return root
    }

    fun createContentView(ui: AnkoContext<MainActivity>): View = ui.frameLayout {
        verticalLayout {
            backgroundColor = themeColours.bgSolid

            statusBarPlaceholderView()

            customView<ComposeView> {
                setContent {
                    AppTheme {
                        val visible by walletVisible.collectAsState()
                        WalletContent(visible)
                    }
                }
            }.lparams(matchParent, matchParent, 1F)

            // Reserves the bottom bar's height only while showBottomBar is true.
            frameLayout {
                bindVisibility(showBottomBar)
                setBackgroundColor(Color.TRANSPARENT)
            }.lparams(matchParent, activity.dimen(R.dimen.bottomBarHeight))

            // Its height follows the bottom inset and drops to 0 while the keyboard is up; for
            // example, a 48 px inset with no keyboard gives 48. The initial lparams read the
            // current insets so the height is right before the first update.
            view {
                backgroundColor = Color.BLACK
                activity.insetsState.observe(owner) { insets ->
                    layoutParams?.height = if (insets.isImeVisible) 0 else insets.bottom
                    requestLayout()
                }
            }.lparams(matchParent, activity.insetsState.value.let { if (it.isImeVisible) 0 else it.bottom })
        }.lparams(matchParent, matchParent)
    }

    // The names this UI reads its view factory's parts by
    private val owner get() = lifecycleOwner
    private val ankoContext get() = createComponentBinder()

    /**
     * Each emitted value toggles this view between visible and gone for as long as owner's
     * lifecycle lasts.
     */
    private fun View.bindVisibility(visible: MediatorObservable<Boolean>) {
        visible.observe(owner) { setVisibleOrGone(it) }
    }
}
