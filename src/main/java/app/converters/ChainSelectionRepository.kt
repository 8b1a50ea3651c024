/*
 * Maps the stored Ethereum network preference onto EthereumChain values and republishes each
 * preference change as a chain event. The init block subscribes to the preference flow and pushes
 * the mapped current value into a replay-one shared flow, so a collector that starts later still
 * gets the latest chain. getNetworks converts every preference value through toNetwork, and
 * currentNetwork applies the same mapping to the value stored now.
 */
package app.converters

import app.history.Preferences.PreferenceItem.EnumItem.Network.EthereumNetworkPreference
import app.history.Preferences.PreferenceItem.EnumItem.Network.EthereumNetworkPreference.EthereumNetwork
import ethereum.EthereumChain
import ethereum.NetworkSource
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class ChainSelectionRepository : NetworkSource {
    /**
     * With replay 1 and DROP_OLDEST the buffer keeps only the newest chain, so tryEmit never
     * suspends or fails and each emission replaces the one before.
     */
    private val networkEvents: MutableSharedFlow<EthereumChain> = MutableSharedFlow(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private val networkStateFlow: SharedFlow<EthereumChain> = networkEvents.asSharedFlow()

    init {
        EthereumNetworkPreference
            .getFlow()
            .subscribe {
                // The lambda ignores its argument and reads the preference again through
                // currentNetwork, so the emitted chain is whatever the preference holds when this
                // runs.
                networkEvents.tryEmit(currentNetwork())
            }
    }

    override fun getNetworks(): List<EthereumChain> {
        return EthereumNetworkPreference.values.map { toNetwork(it) }
    }

    companion object {
        /**
         * The when is exhaustive over the enum, so a new EthereumNetwork constant will not compile
         * until it is mapped both here and in currentNetwork.
         */
        fun toNetwork(network: EthereumNetwork) = when (network) {
            EthereumNetwork.Mainnet -> EthereumChain.MAIN
            EthereumNetwork.Rinkeby -> EthereumChain.RINKEBY
            EthereumNetwork.Ropsten -> EthereumChain.ROPSTEN
            EthereumNetwork.Kovan -> EthereumChain.KOVAN
            EthereumNetwork.Polygon -> EthereumChain.POLYGON
            EthereumNetwork.Celo -> EthereumChain.CELO
            EthereumNetwork.Bsc -> EthereumChain.BSC
        }
    }

    /**
     * For example, a stored Polygon preference yields EthereumChain.POLYGON.
     */
    fun currentNetwork() : EthereumChain {
        return when (EthereumNetworkPreference.getValue()) {
            EthereumNetwork.Mainnet -> EthereumChain.MAIN
            EthereumNetwork.Rinkeby -> EthereumChain.RINKEBY
            EthereumNetwork.Ropsten -> EthereumChain.ROPSTEN
            EthereumNetwork.Kovan -> EthereumChain.KOVAN
            EthereumNetwork.Polygon -> EthereumChain.POLYGON
            EthereumNetwork.Celo -> EthereumChain.CELO
            EthereumNetwork.Bsc -> EthereumChain.BSC
        }
    }
}
