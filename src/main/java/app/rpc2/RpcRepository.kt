/*
 * Connects the handler's queued request strings to the RPC bus. requestFlow re-exports the
 * handler's requests. call sends a request string to the bus and queues any non-null reply on
 * responseFlow, whose channel holds up to 100 unread items. handleResponse parses a reply string
 * and passes it to the handler so a waiting call can finish.
 */
package app.rpc2

import app.delegate.Supplier
import app.delegate.getValue
import com.opera.cryptbrowser.rpc.RpcBus
import com.opera.cryptbrowser.rpc.RpcError
import com.opera.cryptbrowser.rpc.RpcIds
import com.opera.cryptbrowser.rpc.RpcResponse
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * RPC (Remote procedure call) API.
 */
open class RpcRepository(
    private val tag: String,
    lazyRpcBus: Supplier<RpcBus>,
    private val rpcHandler: AsyncRpcHandler,
) {
    private val rpcBus by lazyRpcBus

    val requestFlow = rpcHandler.requests

    private val responseChannel = Channel<String>(100)
    val responseFlow = responseChannel.receiveAsFlow()

    suspend fun call(request: String) {
        logger.v(tag) { "call: request=$request" }
        val response = rpcBus.call(request)
        if (response != null) {
            responseChannel.send(response)
        }
    }

    suspend fun handleResponse(response: String) {
        logger.v(tag) { "call: response=$response" }

        // A reply that cannot be parsed becomes an INTERNAL_ERROR with RpcIds.unknownId. It
        // reaches only a call whose request id equals that value.
        val rpcResponse = RpcResponse.fromJson(response)
            ?: RpcResponse.Error(
                id = RpcIds.unknownId,
                error = RpcError(
                    code = RpcError.ErrorCode.INTERNAL_ERROR.code,
                    message = "No response from server"
                )
            )
        rpcHandler.handleRpcResponse(rpcResponse)
    }
}
