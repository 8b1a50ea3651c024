/*
 * Creates a Web3JsBridge for a page. It joins the arguments that belong to that page (page view,
 * permission delegate, bottom sheet coordinator) with the app-wide scope, context, tab model, web3
 * controller, analytics, lifecycle owner and dispatchers that it holds.
 */
package web3

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import analytics.Analytics
import app.dispatchers.AppDispatchers
import app.history.TabModel
import app.pageview.PageView
import app.sheet.BottomSheetCoordinator
import com.opera.cryptobrowser.pageView.web3.Web3Controller
import kotlinx.coroutines.CoroutineScope

/** Makes the [Web3JsBridge] of each page (TabWebViewFactory attaches it), with the app's parts it needs. */
class Web3JsBridgeFactory(
    private val mainScope: CoroutineScope,
    private val context: Context,
    private val tabModel: TabModel,
    private val web3Controller: Web3Controller,
    private val analytics: Analytics,
    private val lifecycleOwner: LifecycleOwner,
    private val dispatchers: AppDispatchers,
) : Web3JsBridge.Factory {
    /**
     * Each call constructs a new bridge.
     */
    override fun create(
        pageView: PageView,
        permissionDelegate: Web3JsBridge.PermissionDelegate,
        bottomSheetUI: BottomSheetCoordinator,
    ): Web3JsBridge = Web3JsBridge(
        pageView, permissionDelegate, bottomSheetUI, mainScope, context, tabModel, web3Controller, analytics,
        lifecycleOwner, dispatchers,
    )
}
