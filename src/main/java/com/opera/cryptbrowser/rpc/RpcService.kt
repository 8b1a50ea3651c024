package com.opera.cryptbrowser.rpc

import app.rpc.RpcMethod
import java.lang.reflect.InvocationTargetException

/**
 * A module of JSON-RPC methods ("name_method") that the [NativeRpcHandlerImpl] calls (Kotlin form of the decompiled
 * RpcService.java: the modules override [name] as a property and [invoke] suspends).
 */
interface RpcService {
    val name: String

    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    suspend fun invoke(name: String, params: RpcMethodHandler): Any?

    fun getExposedMethod(name: String, params: RpcMethodHandler): RpcMethod?
}
