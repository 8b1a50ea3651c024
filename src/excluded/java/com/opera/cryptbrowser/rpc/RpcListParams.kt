package com.opera.cryptbrowser.rpc

import json.JsonValue
import java.lang.reflect.Method

data class RpcListParams(val values: List<JsonValue>) : RpcMethodHandler() {

    constructor(vararg value: Any?) : this(value.map(Any?::toJsonTree))

    override fun argumentCount() = values.size

    override fun toArguments(method: Method): Array<Any?> {
        val types = method.parameterTypes.dropContinuationParam()
        if (types.size != argumentCount()) {
            throw AssertionError("Parameter count mismatch, expected ${types.size} got ${argumentCount()}")
        }
        return types.mapIndexed { index, type -> fromJson(values[index], type) }.toTypedArray()
    }

}
