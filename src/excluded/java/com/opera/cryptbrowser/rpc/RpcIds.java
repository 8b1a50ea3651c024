package com.opera.cryptbrowser.rpc;

public final class RpcIds {
    private static final StringId unknownId = new StringId("-1");
    private static final NullId nullId = NullId.INSTANCE;

    public static final StringId getUnknownId() {
        return unknownId;
    }

    public static final NullId getNullId() {
        return nullId;
    }
}
