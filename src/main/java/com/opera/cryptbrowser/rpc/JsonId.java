/*
 * Models a JSON-RPC request id, which may be a number, a string or null, and converts it to and
 * from Gson trees with one adapter registered for the JsonId interface.
 */
package com.opera.cryptbrowser.rpc;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

import kotlin.NoWhenBranchMatchedException;

public interface JsonId {

    final class JsonIdAdapter implements JsonSerializer<JsonId>, JsonDeserializer<JsonId> {

        @Override
        public JsonId deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            // getAsJsonPrimitive throws for objects and arrays, so only primitive ids reach the
            // checks below.
            JsonPrimitive jsonId = json.getAsJsonPrimitive();

            if (jsonId.isNumber()) {
                return new NumberId(jsonId.getAsLong());
            } else if (jsonId.isString()) {
                return new StringId(jsonId.getAsString());
            } else {
                // A boolean primitive is neither a number nor a string, so it ends here.
                throw new JsonSyntaxException("ID cannot be deserialized");
            }
        }

        @Override
        public JsonElement serialize(JsonId jsonId, Type typeOfSrc, JsonSerializationContext context) {
            // Serialization mirrors deserialization: NumberId becomes a JSON number, StringId a
            // string and NullId an explicit JSON null, while any other JsonId implementation
            // raises NoWhenBranchMatchedException.
            if (jsonId instanceof NumberId) {
                return new JsonPrimitive(Long.valueOf(((NumberId) jsonId).getId()));
            } else if (jsonId instanceof StringId) {
                return new JsonPrimitive(((StringId) jsonId).getId());
            } else if (jsonId instanceof NullId) {
                return JsonNull.INSTANCE;
            }
            throw new NoWhenBranchMatchedException();
        }
    }
}
