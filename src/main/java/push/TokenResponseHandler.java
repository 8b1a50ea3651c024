/*
 * Parser handed to the token upload's post call; for each reply it checks only that the JSON
 * object is non-null and returns Unit, so the caller gets no data back.
 */
package push;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import org.json.JSONObject;

import scanner.JsonHttpClient;

final class TokenResponseHandler implements JsonHttpClient.ResponseParser {
    public static final TokenResponseHandler INSTANCE = new TokenResponseHandler();

    @Override
    public Object parse(JSONObject json) {
        handleResponse(json);
        return Unit.INSTANCE;
    }

    // The response body is not used.
    public final void handleResponse(JSONObject it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }
}
