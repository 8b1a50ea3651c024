/*
 * Represents a JSON-RPC response as either a Result or an Error, with both variants sharing the
 * id. The custom deserializer requires a non-null id and exactly one of "result" or "error", and
 * it throws JsonSyntaxException otherwise. fromJson turns those failures into null.
 */
package com.opera.cryptbrowser.rpc

import androidx.annotation.Keep
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonIOException
import com.google.gson.JsonNull
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Type

sealed interface RpcResponse {
    val id: JsonId

    @Keep
    data class Result(@SerializedName("jsonrpc") val version: String = "2.0",
                      override val id: JsonId,
                      val result: JsonElement) : RpcResponse {
        override fun toString(): String {
            return "RpcResponse.Result{jsonrpc=$version, id=$id, result=$result}"
        }
    }

    @Keep
    data class Error(@SerializedName("jsonrpc") val version: String = "2.0",
                     override val id: JsonId,
                     val error: RpcError) : RpcResponse {
        override fun toString(): String {
            return "RpcResponse.Error{jsonrpc=$version, id=$id, error=$error}"
        }
    }

    companion object Companion {
        fun fromJson(json: String): RpcResponse? {
            return try {
                // Unlike RpcRequest.fromJson, only these two Gson exception types are mapped to
                // null, and any other exception reaches the caller.
                RpcJson.getJsonParser().fromJson(json, RpcResponse::class.java)
            } catch (e: JsonSyntaxException) {
                // Json parse errors and non-jsonrpc responses cause this.
                null
            } catch (e: JsonIOException) {
                null
            }
        }
    }

    class ResponseDeserializer: JsonDeserializer<RpcResponse> {
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): RpcResponse {
            val jsonObject = json.asJsonObject

            // The check is true both when "id" is absent (null != false) and when it is JSON null,
            // so responses are never matched to a null id.
            if (jsonObject.get("id")?.isJsonNull != false) {
                throw JsonSyntaxException("jsonrpc responses must have an ID.")
            }
            val id = context.deserialize<JsonId>(jsonObject.get("id"),
                    JsonId::class.java)

            val hasError = jsonObject.has("error")
            val hasResult = jsonObject.has("result")
            // Exactly one key must be present; a body with both "result" and "error", or with
            // neither, is rejected.
            val result = if (hasError xor hasResult) {
                if (hasError) {
                    // Only "error" may not be null; an explicit "result": null is accepted and
                    // stored as JsonNull.
                    if (jsonObject.get("error") is JsonNull) {
                        throw JsonSyntaxException("jsonrpc does not allow 'error' to be null.")
                    }
                    val error = context.deserialize<RpcError>(jsonObject.get("error"),
                            RpcError::class.java)
                    Error(id = id, error = error)
                } else {
                    // The result stays a raw JsonElement, so callers decode it to their own type.
                    val result = jsonObject.get("result")
                    Result(id = id, result = result)
                }
            } else {
                throw JsonSyntaxException("jsonrpc requires either result or error to be included in the response.")
            }

            return result
        }
    }
}
