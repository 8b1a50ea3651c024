/*
 * Handles an RPC request it accepts, producing a response through a coroutine continuation.
 */
package com.opera.cryptbrowser.rpc;

import kotlin.coroutines.Continuation;

public interface RpcCallHandler {
    boolean accepts(RpcRequest request);

    Object handle(RpcRequest request, Continuation<? super RpcResponse> completion);
}
