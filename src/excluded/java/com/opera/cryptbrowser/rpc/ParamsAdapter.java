package com.opera.cryptbrowser.rpc;

import java.lang.reflect.Type;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ParamsAdapter implements se.j_2<RpcMethodHandler>, se.p_2<RpcMethodHandler> {

    @Override
    public RpcMethodHandler b(se.k_2 json, Type type, se.i_2 context) {
        if (json.k()) {
            List values = CollectionsKt.toList(json.b());
            return new RpcListParams(values);
        } else {
            return NoParams.INSTANCE;
        }
    }

    @Override
    public se.k_2 a(RpcMethodHandler src, Type typeOfSrc, se.o_2 context) {
        if (src instanceof RpcListParams) {
            return RpcJson.toJsonTree(((RpcListParams) src).getValues());
        }
        return null;
    }
}
