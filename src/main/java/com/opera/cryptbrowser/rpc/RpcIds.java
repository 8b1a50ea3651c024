/*
 * Shared id constants: the string id "-1", used when a request's id is unknown, and the JSON null
 * id.
 */
package com.opera.cryptbrowser.rpc;

public final class RpcIds {
    public static final StringId unknownId = new StringId("-1");
    public static final NullId nullId = NullId.INSTANCE;

    public static final StringId getUnknownId() {
        return unknownId;
    }

    public static final NullId getNullId() {
        return nullId;
    }
}
