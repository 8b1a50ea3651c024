package com.opera.cryptbrowser.rpc;

public final class RpcJson {

    private static final se.f_2 gson = new se.f_2()
            .c(RpcMethodHandler.class, new ParamsAdapter())
            .c(double.class, new DoubleAdapter())
            .c(RpcResponse.class, new RpcResponse.ResponseDeserializer())
            .c(RpcRequest.class, new RpcRequest.RequestDeserializer())
            .c(JsonId.class, new JsonId.JsonIdAdapter());

    public static final <T> T fromJson(se.k_2 json, Class<T> type) {
        return getJsonParser().k(json, type);
    }

    public static final se.f_2 getGson() {
        return gson;
    }

    private static final gm.g_2 jsonParser = gm.h_2.b(() -> getGson().d().b());

    public static final se.e_2 getJsonParser() {
        return (se.e_2) jsonParser.getValue();
    }

    public static final String toJson(Object any) {
        return getJsonParser().t(any);
    }

    public static final String toDoubleEncodedJson(Object any) {
        return toJson(toJson(any));
    }

    public static final se.k_2 toJsonTree(Object any) {
        return getJsonParser().A(any);
    }
}
