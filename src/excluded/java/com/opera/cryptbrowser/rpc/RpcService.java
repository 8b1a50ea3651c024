/*
 * Contract for a named RPC service: callers look up an exposed method by name and parameters, then
 * invoke it with a coroutine continuation.
 */
package com.opera.cryptbrowser.rpc;

import java.lang.reflect.InvocationTargetException;

import kotlin.coroutines.Continuation;

import app.rpc.RpcMethod;

public interface RpcService {
    String getName();

    Object invoke(String name, RpcMethodHandler params, Continuation<Object> completion)
            throws IllegalAccessException, InvocationTargetException;

    RpcMethod getExposedMethod(String name, RpcMethodHandler params);
}
