/*
 * Singleton id standing for a JSON null request id.
 */
package com.opera.cryptbrowser.rpc;

public final class NullId implements JsonId {
    public static final NullId INSTANCE = new NullId();

    private NullId() {}
}
