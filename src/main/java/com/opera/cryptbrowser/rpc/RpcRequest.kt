/*
 * Models an incoming JSON-RPC request that is parsed from a string by a custom Gson deserializer.
 * A missing or null id becomes RpcIds.nullId, and that value is what marks the request as a
 * notification. The method name is expected in "Module_Method" form, and the module and method
 * parts are derived from it on each call. fromJson returns null for any parse failure.
 */
package com.opera.cryptbrowser.rpc

import androidx.annotation.Keep
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Type

@Keep
data class RpcRequest(val id: JsonId = RpcIds.nullId,
                      @SerializedName("jsonrpc") val version: String? = "2.0",
                      @SerializedName("method")  val methodName: String? = null,
                      @SerializedName("params")  val params: RpcMethodHandler? = null) {

    /**
     * Splits the "Module_Method" formatted method name.
     *
     * @return The module and method parts, or null unless there are exactly two.
     */
    private fun moduleAndMethod(): List<String>? {
        // For example, "Wallet_send" gives ["Wallet", "send"], while "send" or "a_b_c" give null
        // because they do not split into exactly two parts.
        return methodName?.split("_")?.takeIf { it.size == 2 }
    }

    val isModuleMethod
        get() = moduleAndMethod()?.let {
            // The empty checks matter because "_send" or "Wallet_" still split into two parts, one
            // of them empty.
            it.size == 2 && (it[0].isNotEmpty()) && (it[1].isNotEmpty()) } ?: false

    /**
     * When the name is not a two-part "Module_Method" name, this returns an empty string rather
     * than null.
     */
    fun methodName(): String = moduleAndMethod()?.get(1) ?: ""

    fun moduleName(): String = moduleAndMethod()?.get(0) ?: ""

    override fun toString(): String {
        val result = ArrayList<String>()
        if (version != null) {
            result.add("jsonrpc=$version")
        }
        if (methodName != null) {
            result.add("method=$methodName")
        }
        result.add("params=$params")
        result.add("id=$id")
        result.add("isNotification=$isNotification")
        return "RpcRequest(${result.joinToString(", ")})"
    }

    val isNotification
        get() = (id == RpcIds.nullId)

    fun toJson(): String {
        return RpcJson.toJson(this)
    }

    companion object Companion {
        private const val TAG = "RpcRequest"
        fun fromJson(json: String): RpcRequest? {
            return try {
                // Any exception is caught, including a non-object JSON value rejected by the
                // deserializer, so callers see only null.
                RpcJson.getJsonParser().fromJson(json, RpcRequest::class.java)
            } catch (e: Exception) {
                // Json parse errors cause this.
                null
            }
        }
    }

    class RequestDeserializer: JsonDeserializer<RpcRequest> {
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): RpcRequest {
            val jsonObject = json.asJsonObject
            // get returns null when the key is absent, so this comparison is true only for an id
            // that is present and not JSON null.
            val id = if (jsonObject.get("id")?.isJsonNull == false) {
                context.deserialize<JsonId>(jsonObject.get("id"),
                        JsonId::class.java)
            } else RpcIds.nullId
            // Values are passed explicitly, so the constructor defaults such as "2.0" do not apply
            // here.
            val version = context.deserialize<String>(jsonObject.get("jsonrpc"),
                    String::class.java)
            val methodName = context.deserialize<String>(jsonObject.get("method"),
                    String::class.java)
            val params = context.deserialize<RpcMethodHandler>(jsonObject.get("params"),
                    RpcMethodHandler::class.java)
            return RpcRequest(id, version, methodName, params)
        }
    }
}
