/*
 * Turns pending permission requests from a PermissionRequestQueue into bottom sheets and returns
 * each answer to the queue. Observing the queue's flow filters the pending requests and enqueues
 * one sheet per match. Each sheet picks its content by request type. The user's answer, or the
 * sheet being hidden, is sent back by request id.
 */
package permission

import androidx.compose.runtime.Composable
import app.requestauth.sheet
import app.sheet.BottomSheetCoordinator
import daltezo.approveAddTokenSheet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import signing.ui.ApproveSignTransactionScreen
import signing.ui.approveSheet
import signing.ui.approveSignMessageSheet
import web3.ui.approveSwitchChainSheet
import web3.ui.approveWeb3AddChainSheet

class PermissionRequestHandlerUI(
    private val requestHandler: PermissionRequestQueue,
    private val bottomSheetUI: BottomSheetCoordinator
) {
    @Composable
    private fun RequestContent(
        request: PermissionRequest2,
        handler: PermissionRequest2.RequestHandler
    ) {
        // The when covers the whole sealed hierarchy, so adding a new request subtype will not
        // compile until it gets a branch here.
        when (request) {
            is PermissionRequest2.ChainRequest.SwitchChainRequest -> approveSwitchChainSheet(request, handler)
            is PermissionRequest2.ChainRequest.AddChainRequest -> approveWeb3AddChainSheet(request, handler)
            is PermissionRequest2.SignMessage -> approveSignMessageSheet(request, handler)
            is PermissionRequest2.SignTypedMessage -> approveSheet(request, handler)
            is PermissionRequest2.SignTransaction -> ApproveSignTransactionScreen(request, handler)
            is PermissionRequest2.AddTokenRequest -> approveAddTokenSheet(request, handler)
            is PermissionRequest2.NoneRequest -> sheet { handler.onResponse(true) }
        }
    }

    private fun enqueue(pending: PendingPermissionRequest) {
        bottomSheetUI.enqueue(
            content = { handle ->
                RequestContent(
                    request = pending.request,
                    handler = object : PermissionRequest2.RequestHandler {
                        override fun onResponse(result: Boolean) {
                            // The answer is recorded under the request's id first, and only then
                            // does handle.perform() act on the sheet.
                            sendResponse(pending.id, result)
                            handle.perform()
                        }
                    }
                )
            },
            onHidden = { sendResponse(pending.id, false) }
        )
    }

    fun observePendingRequests(scope: CoroutineScope, filter: (PendingPermissionRequest) -> Boolean) {
        // Each change of the pending list re-reads the queue through the filter and shows every match.
        requestHandler.pendingFlow().mapLatest {
            requestHandler.filterPending(filter).forEach {
                enqueue(it)
            }
        }.launchIn(scope)
    }

    /**
     * The id is the key the queue uses to match this answer to its pending request.
     */
    private fun sendResponse(id: Int, response: Boolean) = requestHandler.respond(id, response)
}
