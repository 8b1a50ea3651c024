/*
 * Central Gson setup for RPC messages: one builder registers the adapters for params, doubles,
 * requests, responses and ids, and a single Gson built lazily from it serves all parsing and
 * serialization.
 */
package com.opera.cryptbrowser.rpc;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class RpcJson {

    /**
     * getGson exposes this builder, so adapters registered on it before the first getJsonParser
     * call also reach the shared parser.
     */
    private static final GsonBuilder gson = new GsonBuilder()
            .registerTypeAdapter(RpcMethodHandler.class, new ParamsAdapter())
            .registerTypeAdapter(double.class, new DoubleAdapter())
            .registerTypeAdapter(RpcResponse.class, new RpcResponse.ResponseDeserializer())
            .registerTypeAdapter(RpcRequest.class, new RpcRequest.RequestDeserializer())
            .registerTypeAdapter(JsonId.class, new JsonId.JsonIdAdapter());

    public static final <T> T fromJson(JsonElement json, Class<T> type) {
        return getJsonParser().fromJson(json, type);
    }

    // A parameter's declared (generic) type, e.g. a list of model objects.
    public static final Object fromJson(JsonElement json, java.lang.reflect.Type type) {
        return getJsonParser().fromJson(json, type);
    }

    public static final GsonBuilder getGson() {
        return gson;
    }

    /**
     * The parser is created once, on first use, and also writes null fields; changes made to the
     * builder after that do not affect it.
     */
    private static final Lazy<Gson> jsonParser = LazyKt.lazy(() -> getGson().serializeNulls().create());

    public static final Gson getJsonParser() {
        return jsonParser.getValue();
    }

    public static final String toJson(Object any) {
        return getJsonParser().toJson(any);
    }

    public static final String toDoubleEncodedJson(Object any) {
        // Serializes twice, producing a JSON string literal that holds JSON, so a map {a=1}
        // becomes "{\"a\":1}" with escaped quotes.
        return toJson(toJson(any));
    }

    public static final JsonElement toJsonTree(Object any) {
        return getJsonParser().toJsonTree(any);
    }
}
