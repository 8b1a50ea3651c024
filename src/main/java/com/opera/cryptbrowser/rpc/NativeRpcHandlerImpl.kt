/*
 * Routes module-qualified RPC requests to registered native services and wraps what they return as
 * RPC responses. Modules are stored by name. findMethod resolves the module named in the request
 * and asks it for an exposed method matching the method name and params. accepts uses that same
 * lookup, so a caller can check first and call handle only for requests this handler can serve.
 * handle picks a path by argument count, invokes the method through its module, and turns results
 * or thrown exceptions into Result or Error responses that carry the request's id.
 */
package com.opera.cryptbrowser.rpc

import app.rpc.RpcMethod
import java.lang.reflect.InvocationTargetException

class NativeRpcHandlerImpl : RpcCallHandler {
    /**
     * Keyed by each module's name, so registering a second module with the same name replaces the
     * first.
     */
    private val modules: MutableMap<String, RpcService> = HashMap()

    private val kind: String = "native"

    fun registerModule(module: RpcService) {
        modules[module.name] = module
    }

    override fun accepts(req: RpcRequest): Boolean {
        return findMethod(req) != null
    }

    private fun findMethod(request: RpcRequest): ExecutableMethod? {
        if (!request.isModuleMethod) return null
        val module = modules[request.moduleName()] ?: return null
        // Absent params are treated as NoParams, so a request without params looks up the
        // zero-argument form.
        return module.getExposedMethod(request.methodName(), request.params ?: NoParams.INSTANCE)?.let {
            ExecutableMethod(module, it)
        }
    }

    override suspend fun handle(request: RpcRequest): RpcResponse? {
        val id = request.id
        val methodName = request.methodName
        if (methodName == null) {
            return RpcResponse.Error(id = id, error = RpcError.ErrorCode.INVALID_REQUEST.toError("No called method"))
        }
        val method = findMethod(request)
        val params = request.params ?: NoParams.INSTANCE
        val argCount = params.argumentCount()
        // The early returns here and above skip the takeIf at the end, so these errors are
        // returned even for notifications.
        val response = when {
            method == null -> {
                return RpcResponse.Error(id = id, error = RpcError.ErrorCode.METHOD_NOT_FOUND.toError(
                        "No such method '$methodName' that takes $argCount params"))
            }

            // Any non-zero argument count takes the list path, where counts are compared again.
            // Zero takes the no-params path, which rejects a method that expects parameters as
            // METHOD_NOT_FOUND.
            argCount != 0 -> handleListParams(method, params, id)
            else -> handleNoParams(method, id)
        }
        // Notifications get null, so no reply is sent for them.
        return response.takeIf { !request.isNotification }
    }

    private suspend fun handleNoParams(method: ExecutableMethod, id: JsonId): RpcResponse {
        if (method.paramCount > 0) return RpcResponse.Error(id = id, error = RpcError.ErrorCode.METHOD_NOT_FOUND.toError())

        return try {
            RpcResponse.Result(id = id, result = method.invoke().toJsonTree())
        } catch (e: InvocationTargetException) {
            RpcResponse.Error(id = id, error = RpcError.ErrorCode.INTERNAL_ERROR.toError("Exception encountered while invoking method: ${method.methodName}, ex: ${e.cause}"))
        } catch (e: Exception) {
            RpcResponse.Error(id = id, error = RpcError.ErrorCode.INTERNAL_ERROR.toError("Exception encountered while invoking method: ${method.methodName}, ex: ${e.message}"))
        }
    }

    private suspend fun handleListParams(method: ExecutableMethod, params: RpcMethodHandler, id: JsonId): RpcResponse {
        // For example, two params sent to a method that takes three give INVALID_PARAMS before
        // anything is invoked.
        if (params.argumentCount() != method.paramCount) {
            return RpcResponse.Error(id = id, error = RpcError.ErrorCode.INVALID_PARAMS.toError("params.length != method.getParameterCount()"))
        }
        return try {
            val result = method.invoke(params)
            RpcResponse.Result(id = id, result = result.toJsonTree())
        } catch (e: InvocationTargetException) {
            RpcResponse.Error(id = id, error = RpcError.ErrorCode.INTERNAL_ERROR.toError("Exception encountered while invoking method: ${method.methodName}, with params: $params, ex: ${e.cause}"))
        } catch (e: Exception) {
            RpcResponse.Error(id = id, error = RpcError.ErrorCode.INTERNAL_ERROR.toError("Exception encountered while invoking method: ${method.methodName}, ex: ${e.message}"))
        } catch (e: AssertionError) {
            RpcResponse.Error(id = id, error = RpcError.ErrorCode.INTERNAL_ERROR.toError("Failed to match json types to method parameters"))
        }
    }

    /**
     * Binds a method to the module that exposed it. invoke calls the module by method name, so the
     * RpcMethod only supplies the name and parameter count.
     */
    private data class ExecutableMethod(
            private val module: RpcService,
            private val method: RpcMethod,
    ) {
        val methodName: String = method.name
        val paramCount = method.parameterCount

        @Throws(IllegalAccessException::class, InvocationTargetException::class)
        suspend fun invoke(params: RpcMethodHandler = NoParams.INSTANCE) = module.invoke(methodName, params)
    }

    companion object
}
