/*
 * Builds an Android bottom navigation bar whose row of buttons changes with the app's current main
 * tab, hosting Compose content inside an Anko FrameLayout. ButtonStateHolder combines the mode,
 * tab count, navigation state and active-page changes into one current ButtonSet. It then
 * publishes a map holding one entry per set type, with only the latest entry marked visible.
 * buildView creates that holder, collects its flow and draws every set in the map stacked in one
 * Box, so outgoing and incoming rows can cross-fade and slide. Taps go through onButtonClick,
 * which switches the mode, navigates the page or calls into MainActivity.
 */
package bottombar

import analytics.Analytics
import analytics.WalletOpenEvent
import android.widget.FrameLayout
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomAppBar
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.opera.cryptobrowser.BaseActivity2
import com.opera.cryptobrowser.MainActivity
import com.opera.cryptobrowser.R
import com.opera.cryptobrowser.ui.LazyUI
import com.opera.cryptobrowser.uiModels.MainViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.frameLayout
import app.theme.Theme
import app.history.TabModel
import explore.ExploreDappsShowModel
import app.pageview.ActivePageViewModel
import app.ui.MainTab
import app.browser.IncrementingCounter
import app.browser.MediatorObservable
import app.browser.NonNullMutableObservable

/**
 * The bottom bar UI, showing one animated set of buttons per button set type.
 */
class BottomBarUI(
    private val mainActivity: MainActivity,
    mainViewModel: MainViewModel,
    private val tabModel: TabModel,
    private val analytics: Analytics,
    private val viewModel: BottomBarViewModel,
    private val activePageViewModel: ActivePageViewModel,
    private val exploreDappsShowModel: ExploreDappsShowModel,
) : LazyUI<BaseActivity2>(mainActivity, viewModel.visible) {
    /**
     * This is the same observable as MainViewModel.modeState, read once at construction: setting
     * it here switches the main tab, and its changes rebuild the row.
     */
    private val modeState: NonNullMutableObservable<MainTab> = mainViewModel.modeState

    /**
     * The defaults give an empty, hidden NONE set, which serves as the mediator's starting value;
     * visible is changed only through copy inside the holder.
     */
    private data class ButtonSet(
        val type: ButtonSet.ButtonSetType = ButtonSet.ButtonSetType.NONE,
        val set: List<Button> = emptyList(),
        val visible: Boolean = false,
    ) {
        enum class ButtonSetType {
            NONE, WALLET, BROWSER,
        }
    }

    private inner class ButtonStateHolder {
        /**
         * The map is keyed by set type, so it holds at most three entries, and a set that was
         * shown once stays in it, hidden, so it can animate out later.
         */
        private val _state = MutableStateFlow<Map<ButtonSet.ButtonSetType, ButtonSet>>(emptyMap())
        val buttonsFlow: StateFlow<Map<ButtonSet.ButtonSetType, ButtonSet>> = _state.asStateFlow()

        init {
            // Changes to the active page or to its id only bump this counter; as a mediator source
            // it makes the row rebuild and re-read canGoBack and canGoForward for the new page.
            val pageUpdates = IncrementingCounter()
            activePageViewModel.getActivePage().observe(lifecycleOwner) { pageUpdates.increment() }
            activePageViewModel.activePageId.observe(lifecycleOwner) { pageUpdates.increment() }
            val activeButtonSet = MediatorObservable(ButtonSet())
            // When any of these four sources fires, the lambda rebuilds the set by reading current
            // values directly, not from the emitted values.
            activeButtonSet.addSources(modeState, tabModel.tabCountState, viewModel.navigationState, pageUpdates) {
                when (modeState.value) {
                    MainTab.Wallet -> ButtonSet(ButtonSet.ButtonSetType.WALLET, buildScanButtons())
                    // exploreDappsShowModel.shown is read at the moment a source fires: when it is
                    // true, Home takes the last slot, otherwise Notifications does.
                    MainTab.Browser -> ButtonSet(
                        ButtonSet.ButtonSetType.BROWSER,
                        if (exploreDappsShowModel.shown.value == true) buildBrowserButtons() else buildNextButtons(),
                    )
                    else -> ButtonSet(ButtonSet.ButtonSetType.NONE, buildDefaultButtons())
                }
            }
            // Only the latest set is shown; every other known set is hidden.
            activeButtonSet.observe(lifecycleOwner) { buttonSet ->
                _state.value = _state.value.mapValues { it.value.copy(visible = false) } +
                    (buttonSet.type to buttonSet.copy(visible = true))
            }
        }

        /**
         * This row is used for any mode other than Wallet and Browser; Previous's enabled flag and
         * the Tabs count are captured when the row is built.
         */
        private fun buildDefaultButtons(): List<Button> {
            return listOf(
                Button.Previous(viewModel.canGoBack()),
                Button.Search,
                Button.Wallet,
                Button.Tabs((tabModel.tabCountState.value)),
                Button.Notifications,
            )
        }

        private fun buildNextButtons(): List<Button> {
            return listOf(
                Button.Previous(viewModel.canGoBack()),
                Button.Next(viewModel.canGoForward()),
                Button.Wallet,
                Button.Tabs((tabModel.tabCountState.value)),
                Button.Notifications,
            )
        }

        private fun buildBrowserButtons(): List<Button> {
            return listOf(
                Button.Previous(viewModel.canGoBack()),
                Button.Next(viewModel.canGoForward()),
                Button.Wallet,
                Button.Tabs((tabModel.tabCountState.value)),
                Button.Home,
            )
        }

        /**
         * The Wallet row has three buttons, and ScanQrCode is disabled by its own Button
         * definition.
         */
        private fun buildScanButtons(): List<Button> {
            return listOf(
                Button.ScanQrCode,
                Button.Browser,
                Button.Notifications,
            )
        }
    }

    /**
     * enabled defaults to true; Previous and Next set it per instance, and ScanQrCode fixes it to
     * false.
     */
    private sealed class Button(val iconRes: Int, open val enabled: Boolean = true) {
        /**
         * Browser and Wallet get the pill background and the selected tint in BottomBarButtonIcon.
         */
        val isSelectable get() = this is Browser || this is Wallet

        object Search : Button(R.drawable.bottom_search)

        object Home : Button(R.drawable.bottom_home)

        object Browser : Button(R.drawable.bottom_browser)

        object Notifications : Button(R.drawable.bottom_notifications)

        data class Tabs(val tabs: Int) : Button(R.drawable.bottom_tabs)

        object Wallet : Button(R.drawable.bottom_wallet)

        data class Previous(override val enabled: Boolean) : Button(R.drawable.bottom_previous, enabled)

        data class Next(override val enabled: Boolean) : Button(R.drawable.bottom_next, enabled)

        object ScanQrCode : Button(R.drawable.bottom_scan_qrcode, false)
    }

    @Composable
    private fun AnimatedBottomBarButtons(buttonSet: ButtonSet, duration: Int = 100) {
        // The fade-out starts only after a delay equal to the fade-in time, and the visible set
        // has zIndex 1, so the incoming row draws over the outgoing one while it fades in.
        AnimatedVisibility(
            visible = buttonSet.visible,
            modifier = Modifier.zIndex(if (buttonSet.visible) 1f else 0f),
            enter = fadeIn(tween(durationMillis = duration)),
            exit = fadeOut(tween(delayMillis = duration)),
        ) {
            BottomBarButtons(buttonSet.set, Modifier.fillMaxWidth())
        }
    }

    /**
     * The AnimatedVisibilityScope receiver lets animateEnterExit tie each button's slide to the
     * enclosing AnimatedVisibility.
     */
    @OptIn(ExperimentalAnimationApi::class)
    @Composable
    private fun AnimatedVisibilityScope.BottomBarButtons(buttons: List<Button>, modifier: Modifier = Modifier) {
        BottomAppBar(modifier, backgroundColor = Theme.colors.bottomBar) {
            // Each button gets an equal width. With 5 buttons and a 56 px row, slideOffset starts
            // index 0 at 56*1/5 = 11 px below and index 4 at 56 px below, and exits move up by the
            // same amounts, so buttons further right travel further.
            buttons.forEachIndexed { index, button ->
                BottomBarButtonIcon(
                    button,
                    Modifier
                        .weight(1f)
                        .animateEnterExit(
                            enter = slideInVertically(initialOffsetY = slideOffset(index, buttons.size, 1)),
                            exit = slideOutVertically(targetOffsetY = slideOffset(index, buttons.size, -1)),
                        )
                        .clickable(enabled = button.enabled) { onButtonClick(button) },
                )
            }
        }
    }

    @Composable
    private fun BottomBarButtonIcon(button: Button, modifier: Modifier = Modifier) {
        Box(modifier, contentAlignment = Alignment.Center) {
            if (button.isSelectable) {
                // RoundedCornerShape(100) is in percent, so the 72x40 dp background is a fully
                // rounded pill behind the icon.
                Image(
                    ColorPainter(Theme.colors.selectedBackground),
                    null,
                    Modifier.size(72.dp, 40.dp).clip(RoundedCornerShape(100)),
                )
            }
            val painter = painterResource(button.iconRes)
            // Enabled selectable buttons get the selected tint, other enabled buttons the normal
            // tint, and disabled buttons the disabled tint.
            val tint = if (button.enabled && button.isSelectable) {
                Theme.colors.selectedIcon
            } else if (button.enabled) {
                Theme.colors.icon
            } else {
                Theme.colors.disabledIcon
            }
            Icon(painter, "", tint = tint)
            // The label is the Kotlin class name, such as Previous or Notifications, drawn 18 dp
            // below the centre in the icon's tint.
            Text(button.javaClass.simpleName, Modifier.offset(y = 18.dp), tint, 8.sp) // the word below the stand-in icon
            if (button is Button.Tabs) {
                // The badge count is read live from tabModel, not from Tabs.tabs: 7 shows "7", 150
                // shows "99+", and 0 shows no badge.
                val tabCount = tabModel.tabCountState.value
                if (tabCount > 0) {
                    Text(tabCount.takeIf { it <= 99 }?.toString() ?: "99+", fontSize = 8.sp)
                }
            }
        }
    }

    private fun onButtonClick(button: Button) {
        when (button) {
            Button.Notifications -> modeState.set(MainTab.Notifications)
            Button.Search -> modeState.set(MainTab.Search)
            is Button.Tabs -> mainActivity.showTabs()
            Button.Home -> {
                // Clearing shown first means the next rebuild in Browser mode picks the row with
                // Notifications instead of Home.
                exploreDappsShowModel.shown.set(false)
                viewModel.goHome()
            }
            Button.ScanQrCode -> Unit
            Button.Browser -> modeState.set(MainTab.Browser)
            is Button.Previous -> {
                // In Browser mode with history, Previous goes back a page; otherwise it falls back
                // to the activity's back handling.
                if (modeState.value == MainTab.Browser && viewModel.canGoBack()) {
                    viewModel.goBack()
                } else {
                    mainActivity.onBackPressed()
                }
            }
            is Button.Next -> viewModel.goForward()
            Button.Wallet -> {
                // The analytics event fires only when switching into Wallet from another tab, not
                // on repeated taps while Wallet is already open.
                if (modeState.value != MainTab.Wallet) {
                    analytics.logEvent(WalletOpenEvent())
                }
                modeState.set(MainTab.Wallet)
            }
        }
    }

    // Vertical slide offset for the button at the given position in the row.
    private fun slideOffset(index: Int, count: Int, direction: Int): (Int) -> Int = { fullHeight ->
        direction * fullHeight * (index + 1) / count
    }

    override fun buildView(ui: AnkoContext<BaseActivity2>): FrameLayout {
        return ui.frameLayout {
            // Being clickable makes the bar consume touches instead of letting them reach the
            // views beneath it.
            isClickable = true
            // The holder is created when the view is built, and that is when its observers
            // register with lifecycleOwner.
            val buttonHolder = ButtonStateHolder()

            addView(
                ComposeView(context).apply {
                    setContent {
                        val buttonSets by buttonHolder.buttonsFlow.collectAsState()
                        Box {
                            // Every known set stays composed in the same Box; AnimatedVisibility
                            // shows only the visible one, while a hidden set animates out beneath
                            // it.
                            buttonSets.values.forEach { AnimatedBottomBarButtons(it) }
                        }
                    }
                },
            )
        }
    }
}
