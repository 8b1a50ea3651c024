/*
 * Contract for a script bridge: a token, payload dispatch on named channels, handler registration
 * and a j_2<String> result.
 */
package app.scripting;

import androidx.annotation.NonNull;

import db.j_2;

public interface ScriptBridge {

    String getToken();

    void dispatch(@NonNull String channel, @NonNull String payload);

    void register(BridgeHandler handler);

    @NonNull
    j_2<String> awaitResult();

    interface BridgeHandler {
    }
}
