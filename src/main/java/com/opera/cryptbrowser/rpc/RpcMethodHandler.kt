/*
 * Base for handlers that supply an argument count and an argument array for a reflected Method.
 */
package com.opera.cryptbrowser.rpc

import java.lang.reflect.Method

abstract class RpcMethodHandler {
    companion object;

    abstract fun argumentCount(): Int
    abstract fun getArguments(method: Method): Array<Any?>
}
