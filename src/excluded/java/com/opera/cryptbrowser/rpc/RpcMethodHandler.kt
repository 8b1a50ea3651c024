package com.opera.cryptbrowser.rpc

import java.lang.reflect.Method

internal sealed class RpcMethodHandler {
    companion object

    abstract val argumentCount: Int
    abstract fun argumentsFor(method: Method): Array<Any>
}
