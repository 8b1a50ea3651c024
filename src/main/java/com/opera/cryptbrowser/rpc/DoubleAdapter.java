/*
 * Serializes doubles to JSON so that whole values are written without a fractional part.
 */
package com.opera.cryptbrowser.rpc;

import java.lang.reflect.Type;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

public final class DoubleAdapter implements JsonSerializer<Double> {
    @Override
    public JsonElement serialize(Double src, Type typeOfSrc, JsonSerializationContext context) {
        // A value that is unchanged by a cast to long is written as a long, so 3.0 becomes 3,
        // while 3.5 compares unequal to 3 and stays 3.5.
        if (src != null && Double.compare(src.doubleValue(), (long) src.doubleValue()) == 0) { // high-level comparison to prevent .0
            return new JsonPrimitive(Long.valueOf((long) src.doubleValue()));
        } else {
            return new JsonPrimitive(src);
        }
    }
}
