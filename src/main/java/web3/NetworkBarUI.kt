/*
 * Shows the network name from Web3NetworkViewModel in an ActiveNetworkRow, inside a full-size
 * frame that hosts a Compose view. The name is copied into Compose state, which a LiveData
 * observer keeps current while the composable is on screen. Tapping the row asks the activity's
 * coordinatedTopSheetUI to show the network drop-down content.
 */
package web3

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.viewmodel.compose.viewModel
import com.opera.cryptobrowser.MainActivity
import com.opera.cryptobrowser.ui.BaseActivityUI
import com.opera.cryptobrowser.web3.uiModels.Web3NetworkViewModel
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.matchParent
import ui.components.elements.ActiveNetworkRow
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.Observer
import app.theme.CryptoTheme
import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import web3.ui.Web3NetworkDropDownUI

/**
 * The bar under the address field while it is edited: the web3 network that the page's dapp connection uses
 * (Web3NetworkViewModel's network name); a tap drops down the network picker (Web3NetworkDropDownUI).
 */
class NetworkBarUI(activity: MainActivity) : BaseActivityUI<MainActivity>(activity) {
    override fun createView(ui: AnkoContext<MainActivity>): View = ui.frameLayout {
        ankoView({ ComposeView(it) }, theme = 0) {
            setContent {
                CryptoTheme(activity.isDarkTheme) {
                    val viewModel: Web3NetworkViewModel = viewModel()
                    // The state starts from the current value, so the first composition already
                    // has a name; remember keeps it across recompositions.
                    val name = remember { mutableStateOf(viewModel.networkName.value) }
                    // The effect is keyed on viewModel, so if a different instance is returned,
                    // the old observer is removed and a new one is added.
                    DisposableEffect(viewModel) {
                        val observer = Observer<String> { name.value = it }
                        viewModel.networkName.liveData.observeForever(observer)
                        // observeForever is not tied to a lifecycle, so without this removal the
                        // observer would keep updating state after the bar leaves the composition.
                        onDispose { viewModel.networkName.liveData.removeObserver(observer) }
                    }
                    ActiveNetworkRow(name.value, Modifier.clickable { activity.coordinatedTopSheetUI.show(Web3NetworkDropDownUI.dropDownContent) })
                }
            }
        }.layoutParams = android.widget.FrameLayout.LayoutParams(matchParent, matchParent)
    }
}
