/*
 * Stands for an RPC call with no parameters: one shared instance reports zero arguments and
 * supplies an empty argument array.
 */
package com.opera.cryptbrowser.rpc;

import java.lang.reflect.Method;

public final class NoParams extends RpcMethodHandler {
    public static final NoParams INSTANCE = new NoParams();

    private NoParams() {
        super();
    }

    @Override
    public int argumentCount() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        return other == null || other instanceof NoParams;
    }

    @Override
    public Object[] getArguments(Method method) {
        // A trailing continuation parameter is not counted, so a suspending method with no other
        // parameters still matches.
        Class<?>[] paramTypes = ReflectionUtils.dropContinuationParam(method.getParameterTypes());
        if (paramTypes.length != 0) {
            throw new AssertionError("No arguments expected");
        }
        return new Object[0];
    }
}
