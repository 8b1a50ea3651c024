/*
 * Parses JSON-RPC request strings, passes each one to the first registered handler that accepts
 * it, and serializes the reply. Before dispatch, the caller's id is swapped for a fresh number
 * from idCounter and the original is kept in pendingIds. This lets replies be checked against the
 * internal id and then mapped back to the caller's id. Validation and response checks throw errors
 * as exceptions, which call turns into Error responses. Handlers must be registered before calls,
 * because call answers with an error while the list is empty.
 */
package com.opera.cryptbrowser.rpc

import com.opera.cryptbrowser.rpc.RpcJson.toJson
import java.util.HashMap
import java.util.concurrent.atomic.AtomicLong

class RpcBus() {

    /**
     * Tried in registration order; the first whose accepts returns true handles the request.
     */
    private val handlers = ArrayList<RpcCallHandler>()
    private val idCounter = AtomicLong(1)
    private val pendingIds = HashMap<Long, JsonId>()

    private fun methodNotFound(request: RpcRequest): RpcResponse {
        val params = request.params ?: NoParams.INSTANCE
        return RpcResponse.Error(
            id = request.id,
            error = RpcError.ErrorCode.METHOD_NOT_FOUND.toError(
                message = "No such method '${request.methodName}' that takes ${params.argumentCount()} params"
            )
        )
    }

    private fun validateRequest(request: RpcRequest) {
        // Only the exact string 2.0 passes; any other or missing version is rejected.
        if (request.version != "2.0") {
            throw RpcError.ErrorCode.INVALID_REQUEST.toError(
                message = "Wrong or invalid jsonrpc version: ${request.version}"
            ).toException()
        }
        if (request.methodName == null) {
            throw RpcError.ErrorCode.METHOD_NOT_FOUND.toError(
                message = "No method specified!"
            ).toException()
        }
        if(!request.isModuleMethod){
            throw RpcError.ErrorCode.METHOD_NOT_FOUND.toError(
                message = "No module specified"
            ).toException()
        }
    }

    private fun checkResponseId(response: RpcResponse?, request: RpcRequest) {
        val requestId = (request.id as? NumberId)?.id
        // A non-notification that got no response is an error, but only when its id was stored in
        // pendingIds.
        if (response == null && !request.isNotification) {
            val realId = pendingIds[requestId]
            if (realId != null) {
                throw RpcError.ErrorCode.INTERNAL_ERROR.toError(
                    "Expected response for request: ${request.copy(id = realId).toJson()}"
                ).toException()
            }
        } else if (response != null && response.id != request.id) {
            throw RpcError.ErrorCode.INTERNAL_ERROR.toError(
                "Invalid response, request ID is ${pendingIds[requestId]} but ${response.id} was returned."
            ).toException()
        }
    }

    suspend fun call(json: String): String? {

        var request = RpcRequest.fromJson(json) ?: return toJson(RpcResponse.Error(
            id = RpcIds.unknownId,
            error = RpcError.ErrorCode.PARSE_ERROR.toError(
                "Exception encountered while parsing json string: $json, object params are not supported"
            )
        ))

        // Example: a caller id "abc" with the counter at 5 stores pendingIds[5] = "abc" and sends
        // the request on with NumberId(5).
        val actualId = idCounter.getAndIncrement()
        val inId = request.id
        // This is an identity check. A null-id request keeps its id and gets no pendingIds entry,
        // so the lookup at the end finds nothing and call returns null, even for errors.
        if (request.id !== RpcIds.nullId) {
            pendingIds[actualId] = request.id
            request = request.copy(id = NumberId(actualId))
        }
        if (handlers.isEmpty()) {
            // Uses the caller's original id, since this reply bypasses the mapping below.
            return toJson(RpcResponse.Error(
                id = inId,
                error = RpcError.ErrorCode.INTERNAL_ERROR.toError(
                    message = "No RPC handlers registered, cannot handle request: $json"
                )
            ))
        }
        val result = try {
            validateRequest(request)

            val handler = handlers.firstOrNull { it.accepts(request) }
            if (handler == null) methodNotFound(request)
            else handler.handle(request).also { checkResponseId(it, request) }

        } catch (e: RpcException) {
            // Carries the internal id so the pendingIds lookup below restores the caller's id.
            RpcResponse.Error(id = NumberId(actualId), error = e.error)
        }

        if(result == null) return null                 // notification
        val id = (result.id as? NumberId)?.id ?: return null
        val realId = pendingIds[id] ?: return null    // no recipient

        return when (result) {
            is RpcResponse.Error -> toJson(result.copy(id = realId))

            is RpcResponse.Result -> toJson(result.copy(id = realId))
        }
    }

    fun registerHandler(rpcHandler: RpcCallHandler) {
        handlers += rpcHandler
    }

}
