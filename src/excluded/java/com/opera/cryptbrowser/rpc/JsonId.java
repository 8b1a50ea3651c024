package com.opera.cryptbrowser.rpc;

import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

import kotlin.NoWhenBranchMatchedException;

public interface JsonId {

    final class JsonIdAdapter implements se.p_2<JsonId>, se.j_2<JsonId> {

        @Override
        public JsonId b(se.k_2 json, Type typeOfT, se.i_2 context) {
            se.n_2 jsonId = json.f();

            if (jsonId.H()) {
                return new NumberId(jsonId.D());
            } else if (jsonId.I()) {
                return new StringId(jsonId.j());
            } else {
                throw new JsonSyntaxException("ID cannot be deserialized");
            }
        }

        @Override
        public se.k_2 a(JsonId jsonId, Type typeOfSrc, se.o_2 context) {
            if (jsonId instanceof NumberId) {
                return new se.n_2(Long.valueOf(((NumberId) jsonId).getId()));
            } else if (jsonId instanceof StringId) {
                return new se.n_2(((StringId) jsonId).getId());
            } else if (jsonId instanceof NullId) {
                return se.l_2.X;
            }
            throw new NoWhenBranchMatchedException();
        }
    }
}
