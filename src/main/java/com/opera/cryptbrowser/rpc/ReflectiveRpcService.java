package com.opera.cryptbrowser.rpc;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;

import app.rpc.RpcMethod;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlin.jvm.internal.SpreadBuilder;

/**
 * Reflective RPC service base.
 *
 * The subclasses are invoked based on the JSON-RPC methods and params. This implementation
 * only permits calls which line up with a single defined method call.
 */
public abstract class ReflectiveRpcService implements RpcService {

    /**
     * Get method with given name and parameter list length
     * or null if not found.
     */
    private final Method getMethod(String name, int params) {
        // The first match wins. Overloads with the same name and argument count are not told
        // apart, and getDeclaredMethods returns methods in no fixed order. A trailing continuation
        // is not counted, so a suspending method taking one value matches a count of 1.
        for (Method method : getMethods()) {
            boolean hasContinuationParam = ReflectionUtils.hasContinuationParam(method.getParameterTypes());
            if (method.getName().equals(name)
                    && params == method.getParameterTypes().length - (hasContinuationParam ? 1 : 0)) {
                return method;
            }
        }
        return null;
    }

    /**
     * Get all methods with {@link RpcExposed} annotation.
     */
    private final List<Method> getMethods() {
        // Only methods declared on the concrete subclass are found. Annotated methods inherited
        // from a superclass are not. The class is scanned again on every lookup.
        Method[] declaredMethods = getClass().getDeclaredMethods();
        List<Method> methods = new ArrayList<>();
        for (Method method : declaredMethods) {
            if (method.isAnnotationPresent(RpcExposed.class)) {
                methods.add(method);
            }
        }
        return methods;
    }

    /**
     * Invoke the method by name using reflection.
     */
    @Override
    public Object invoke(String name, RpcMethodHandler params, Continuation<Object> completion)
            throws IllegalAccessException, InvocationTargetException {
        // Returns null when no exposed method has this name and argument count.
        Method method = getMethod(name, params.argumentCount());
        if (method == null) {
            return null;
        }
        Class<?>[] paramTypes = method.getParameterTypes();

        if (ReflectionUtils.hasContinuationParam(paramTypes)) {
            // suspending methods get the continuation appended to their arguments
            SafeContinuation<Object> continuation = new SafeContinuation<>(IntrinsicsKt.intercepted(completion));

            // The capacity is only a hint. The call arguments come first and the continuation
            // last, as the suspending method expects.
            SpreadBuilder args = new SpreadBuilder(2);
            args.addSpread(params.getArguments(method));
            args.add(continuation);

            // The method's immediate return value is stored first, so getOrThrow returns it. A
            // suspending method's COROUTINE_SUSPENDED marker passes through to the caller. An
            // exception from the method escapes as InvocationTargetException before anything is
            // resumed.
            continuation.resumeWith(method.invoke(this, args.toArray(new Object[args.size()])));

            Object result = continuation.getOrThrow();
            // A suspension is reported to the coroutine debug probes for completion.
            if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                DebugProbesKt.probeCoroutineSuspended(completion);
            }
            return result;
        }
        // Non-suspending methods run on the calling thread, and their value is returned directly.
        return method.invoke(this, params.getArguments(method));
    }

    private final int parameterSize(Class<?>[] paramTypes) {
        int paramCount = paramTypes.length;
        boolean hasContinuationParam = ReflectionUtils.hasContinuationParam(paramTypes);

        // For example, (String, int, Continuation) counts as 2.
        return hasContinuationParam ? paramCount - 1 : paramCount;
    }

    /**
     * Get exposed method by name and parameters
     * or null if not found.
     */
    @Override
    public RpcMethod getExposedMethod(String name, RpcMethodHandler params) {
        Method method = getMethod(name, params.argumentCount());
        if (method == null) {
            return null;
        }
        try {
            // Converting the arguments up front checks that the params fit the method. Only an
            // AssertionError means no match; other exceptions propagate.
            params.getArguments(method);
        } catch (AssertionError e) {
            return null;
        }
        return new RpcMethod(name, parameterSize(ReflectionUtils.dropContinuationParam(method.getParameterTypes())));
    }

    /**
     * Get names of exposed methods.
     */
    public List<String> getExposedMethods() {
        List<Method> methods = getMethods();
        // One entry is added per method, so an overloaded name appears more than once.
        List<String> names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(methods, 10));
        for (Method method : methods) {
            names.add(method.getName());
        }
        return names;
    }
}
