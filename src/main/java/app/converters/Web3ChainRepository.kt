/*
 * Holds the chains reported by the wallet RPC repository, filtered to supported ones, in a state
 * flow that starts empty. Construction launches a load on the main scope, and findChainInfo reads
 * whatever the flow holds at that moment, so it returns null until a load finishes. chainInfoState
 * and allChains expose the same flow.
 */
package app.converters

import app.wallet.rpc.WalletRpcRepository
import com.opera.cryptobrowser.webapp.rpc.models.Chain
import com.opera.cryptobrowser.webapp.rpc.models.ChainInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class Web3ChainRepository(
    private val walletRpcRepository: WalletRpcRepository,
    private val mainScope: CoroutineScope,
) {
    private val chainInfos: MutableStateFlow<List<ChainInfo>> = MutableStateFlow(emptyList())
    val chainInfoState: StateFlow<List<ChainInfo>> = chainInfos.asStateFlow()
    val allChains: StateFlow<List<ChainInfo>> get() = chainInfoState

    init {
        loadChains()
    }

    // Chain ids -4 and -5 under coin type 60 are excluded from the supported list
    private fun isLocalDevChain(chain: Chain): Boolean {
        return (chain.coinType == 60 && (chain.chainId == -4L || chain.chainId == -5L))
    }


    private fun isSupportedChain(chain: Chain): Boolean {
        // A chain is kept only if its id is positive and it is not one of the excluded coin type
        // 60 ids; for example id 1 passes and id 0 does not.
        return if (isLocalDevChain(chain)) false else chain.chainId > 0
    }

    fun findChainInfo(chain: Chain): ChainInfo? {
        return chainInfoState.value.firstOrNull { it.chain == chain }
    }

    fun loadChains() {
        mainScope.launch {
            // A null result from getChains stores an empty list and replaces any earlier one; each
            // call launches its own coroutine, so when loads overlap the one that finishes last
            // wins.
            chainInfos.value = walletRpcRepository.getChains()?.filter {
                isSupportedChain(it.chain)
            } ?: emptyList()
        }
    }
}
