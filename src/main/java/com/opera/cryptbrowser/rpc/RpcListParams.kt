/*
 * Holds positional RPC arguments as JSON elements and converts them into a method's parameter
 * types before invocation.
 */
package com.opera.cryptbrowser.rpc

import com.google.gson.JsonElement as JsonValue
import com.opera.cryptbrowser.rpc.RpcJson.fromJson
import java.lang.reflect.Method

data class RpcListParams(val values: List<JsonValue>) : RpcMethodHandler() {

    constructor(vararg value: Any?) : this(value.map(Any?::toJsonTree))

    override fun argumentCount() = values.size

    override fun getArguments(method: Method): Array<Any?> {
        val types = method.parameterTypes.dropContinuationParam()
        if (types.size != argumentCount()) {
            throw AssertionError("Parameter count mismatch, expected ${types.size} got ${argumentCount()}")
        }
        // Each value is converted with the generic parameter type at its index, so the element
        // types of collections are kept. A count mismatch throws AssertionError instead.
        return types.indices.map { index -> fromJson(values[index], method.genericParameterTypes[index]) }.toTypedArray()
    }

}
