package app.json;

import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

import jsonmodel.DecodeContext;
import jsonmodel.JsonScalar;
import jsonmodel.JsonTreeElement;
import jsonmodel.ValueDeserializer;

import kotlin.text.StringsKt;

/**
 * Reads booleans given as JSON booleans, as "true"/"false" strings in any case,
 * or as whole numbers where 1 means true.
 */
public final class BooleanJsonAdapter implements ValueDeserializer<Boolean> {
	@Override
	public Boolean deserialize(JsonTreeElement json, Type typeOfT, DecodeContext context){
		if (!(json instanceof JsonScalar)) {
			return null;
		}
		JsonScalar asJson = (JsonScalar)json;
		if (asJson.isBoolean()) {
			return asJson.getBoolean();
		}
		if (asJson.isString()) {
			String asString = asJson.getString();

			if (StringsKt.q(asString, "true", true)) {
				return true;
			}

			if (StringsKt.q(asString, "false", true)) {
				return false;
			}

			throw unexpectedValue(json);
		}
		if (!asJson.isNumber()) {
			throw unexpectedValue(json);
		}
		Number asNumber = asJson.getNumber();
		double asDouble = asNumber.doubleValue();
		if (asDouble != Math.rint(asDouble)) {
			throw unexpectedValue(json);
		}
		boolean returnValue = asJson.getInt() == 1;
		return returnValue;
	}

	private JsonSyntaxException unexpectedValue(JsonTreeElement json) {
		return new JsonSyntaxException("Unexpected boolean: json=" + json);
	}
}
