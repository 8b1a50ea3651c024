/*
 * Converts the params member of a JSON-RPC message to and from an RpcMethodHandler: a JSON array
 * becomes positional parameters, and anything else means no parameters.
 */
package com.opera.cryptbrowser.rpc;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ParamsAdapter implements JsonDeserializer<RpcMethodHandler>, JsonSerializer<RpcMethodHandler> {

    @Override
    public RpcMethodHandler deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        if (json.isJsonArray()) {
            // The array elements are kept as raw JsonElement values, so [1, "a"] yields a
            // two-element list.
            List values = CollectionsKt.toList(json.getAsJsonArray());
            return new RpcListParams(values);
        } else {
            return NoParams.INSTANCE;
        }
    }

    @Override
    public JsonElement serialize(RpcMethodHandler src, Type typeOfSrc, JsonSerializationContext context) {
        if (src instanceof RpcListParams) {
            return RpcJson.toJsonTree(((RpcListParams) src).getValues());
        }
        // Handlers other than RpcListParams, such as NoParams, get null from this serializer.
        return null;
    }
}
