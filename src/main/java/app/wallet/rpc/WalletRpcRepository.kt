package app.wallet.rpc

import app.converters.WalletRpcHandler
import app.delegate.Supplier
import app.rpc2.RpcRepository
import com.opera.cryptbrowser.rpc.RpcBus
import app.delegate.getValue
import app.typeref.TypeCapture
import com.opera.cryptbrowser.rpc.NumberId
import com.opera.cryptbrowser.rpc.RpcJson
import com.opera.cryptbrowser.rpc.RpcListParams
import com.opera.cryptbrowser.rpc.RpcMethodHandler
import com.opera.cryptbrowser.rpc.NoParams
import com.opera.cryptbrowser.rpc.RpcRequest
import com.opera.cryptbrowser.rpc.RpcResponse
import com.opera.cryptobrowser.webapp.rpc.models.ChainInfo
import java.util.concurrent.atomic.AtomicLong

class WalletRpcRepository(
    lazyRpcBus: Supplier<RpcBus>,
    walletRpcHandler: WalletRpcHandler
) : RpcRepository(TAG, lazyRpcBus, walletRpcHandler) {
    /**
     * The bus is taken from the supplier on first use, not at construction.
     */
    private val bus by lazyRpcBus
    /**
     * Atomic, so concurrent calls get distinct ids, starting at 1.
     */
    private val requestIds = AtomicLong(1)

    /** The chains that the wallet supports, or null when the wallet gave no answer. */
    suspend fun getChains(): List<ChainInfo>? = request("wallet_getChains", NoParams.INSTANCE, ChainInfoListType())

    /** Calls [method] of the wallet through the RPC bus; the result read as [type], or null on an error. */
    suspend fun <T> request(method: String, params: RpcMethodHandler, type: TypeCapture<T>): T? {
        val request = RpcRequest(NumberId(requestIds.getAndIncrement()), "2.0", method, params)
        val response = bus.call(request.toJson())?.let { RpcResponse.fromJson(it) }
        // A missing answer and an error response both give null, so callers cannot tell them
        // apart.
        return if (response is RpcResponse.Result) RpcJson.getJsonParser().fromJson<T>(response.result, type.type) else null
    }

    /** Calls [method] with [args] as its list of parameters. */
    suspend fun <T> request(method: String, type: TypeCapture<T>, vararg args: Any?): T? =
        request(method, RpcListParams(*args), type)

    /**
     * A named subclass that carries the full List<ChainInfo> type to the JSON parser.
     */
    private class ChainInfoListType : TypeCapture<List<ChainInfo>>()

    companion object {
        private const val TAG = "WalletRpcRepository"
    }
}
