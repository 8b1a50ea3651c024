/*
 * Connects coroutine callers to a string-based message stream for one RPC module. Outgoing
 * requests are encoded to JSON strings and queued in a bounded channel exposed as requests.
 * Incoming responses are broadcast through a shared flow. call pairs the two by waiting for the
 * first response whose id equals the request id, and notify only sends. handle picks between them
 * by the request id, and accepts takes module requests whose module name equals name.
 */
package app.rpc2

import app.dispatchers.AppDispatchers
import com.opera.cryptbrowser.rpc.RpcCallHandler
import com.opera.cryptbrowser.rpc.RpcError
import com.opera.cryptbrowser.rpc.RpcIds
import com.opera.cryptbrowser.rpc.RpcRequest
import com.opera.cryptbrowser.rpc.RpcResponse
import com.opera.cryptbrowser.rpc.toDoubleEncodedJson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.take
import java.util.NoSuchElementException

abstract class AsyncRpcHandler(
    private val name: String,
    private val tag: String,
    private val mainScope: CoroutineScope,
    private val dispatchers: AppDispatchers,
    private val useDoubleEncoding: Boolean
) : RpcCallHandler {

    private val requestChannel = Channel<String>(100)
    /**
     * receiveAsFlow hands each queued request to only one collector. Once 100 requests are unread,
     * send suspends.
     */
    val requests = requestChannel.receiveAsFlow()
    private val responses = MutableSharedFlow<RpcResponse>()

    override suspend fun handle(request: RpcRequest): RpcResponse? {
        // Requests with the null id are treated as notifications. They get no response, and null
        // is returned.
        return if (request.id == RpcIds.nullId) {
            notify(request)
            null
        } else {
            call(request)
        }
    }

    override fun accepts(req: RpcRequest) =
        req.isModuleMethod && req.moduleName() == this.name

    suspend fun call(request: RpcRequest): RpcResponse {
        // UNDISPATCHED starts the block on the caller's thread and runs it until the collector
        // suspends on responses. The wait is therefore subscribed before the request is sent
        // below. responses keeps no replay, so a reply emitted before subscribing would never
        // reach this call.
        val result = mainScope.async(dispatchers.ioDispatcher, CoroutineStart.UNDISPATCHED) {
            val response = try {
                responses.filter { it.id == request.id }.take(1).first()
            } catch (e: NoSuchElementException) {
                logger.w(tag) { "call: no response" }
                RpcResponse.Error(
                    id = request.id,
                    error = RpcError.ErrorCode.INTERNAL_ERROR
                        .toError("No response found.")
                )
            }
            logger.v(tag) { "call: response=${response}" }
            response
        }
        logger.v(tag) { "call: request=${request}" }

        // The request is sent only after the wait above is in place. call returns once
        // handleRpcResponse emits a response with a matching id.
        requestChannel.send(encodeRequest(request))
        return result.await()
    }

    suspend fun notify(request: RpcRequest) {
        logger.v(tag) { "notify: request=${request}" }
        requestChannel.send(encodeRequest(request))
    }

    suspend fun handleRpcResponse(response: RpcResponse) {
        logger.v(tag) { "handleRpcResponse: response=$response" }

        // With no waiting call the emission is simply dropped. Responses whose id no call waits
        // for are discarded the same way.
        this.responses.emit(response)
    }

    fun encodeRequest(request: RpcRequest): String {
        return if (useDoubleEncoding) {
            request.toDoubleEncodedJson()
        } else {
            request.toJson()
        }
    }
}
