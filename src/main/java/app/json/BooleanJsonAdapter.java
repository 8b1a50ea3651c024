/*
 * Turns a JSON primitive into a Boolean by trying, in order, a JSON boolean, a string, then a
 * number; non-primitives yield null and any other value throws JsonSyntaxException.
 */
package app.json;

import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonElement;
import com.google.gson.JsonDeserializer;

import kotlin.text.StringsKt;

/**
 * Reads booleans given as JSON booleans, as "true"/"false" strings in any case,
 * or as whole numbers where 1 means true.
 */
public final class BooleanJsonAdapter implements JsonDeserializer<Boolean> {
	@Override
	public Boolean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context){
		// Objects, arrays and JsonNull are not primitives, so they give null instead of an error.
		if (!(json instanceof JsonPrimitive)) {
			return null;
		}
		JsonPrimitive asJson = (JsonPrimitive)json;
		if (asJson.isBoolean()) {
			return asJson.getAsBoolean();
		}
		if (asJson.isString()) {
			String asString = asJson.getAsString();

			// The third argument true ignores case, so "TRUE" and "False" both match.
			if (StringsKt.equals(asString, "true", true)) {
				return true;
			}

			if (StringsKt.equals(asString, "false", true)) {
				return false;
			}

			throw unexpectedValue(json);
		}
		if (!asJson.isNumber()) {
			throw unexpectedValue(json);
		}
		Number asNumber = asJson.getAsNumber();
		double asDouble = asNumber.doubleValue();
		// Rejects fractions: 1.5 differs from rint(1.5) = 2.0, so it throws, while 2.0 passes.
		if (asDouble != Math.rint(asDouble)) {
			throw unexpectedValue(json);
		}
		// Any whole number other than 1 is false, e.g. 0, 2 or -1.
		boolean returnValue = asJson.getAsInt() == 1;
		return returnValue;
	}

	private JsonSyntaxException unexpectedValue(JsonElement json) {
		return new JsonSyntaxException("Unexpected boolean: json=" + json);
	}
}
