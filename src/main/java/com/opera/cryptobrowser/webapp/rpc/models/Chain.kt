package com.opera.cryptobrowser.webapp.rpc.models

import androidx.annotation.Keep
import app.wallet2.CoinType

@Keep
data class Chain(
    val chainId: Long,
    val coinType: Int,
    /** The chain's name, where the wallet names chains so (on-ramp tokens: "ethereum", "bitcoin", ...). */
    val name: String? = null,
) {
    /**
     * With two arguments, Kotlin picks this overload over the defaulted primary constructor, so
     * name stays null.
     */
    constructor(chainId: Long, coinType: Int) : this(chainId, coinType, null)

    companion object {
        const val DEFAULT_COINTYPE = 60

        // Arguments come in the opposite order to the constructor, coinType first.
        fun create(coinType: CoinType, chainId: Long): Chain {
            return Chain(chainId, coinType.index)
        }

        const val DEFAULT_CHAIN_ID = 0L

        // Negative chain IDs mark RhinoFi and the RhinoFi testnet.
        const val RHINOFI_CHAIN_ID = -4L
        const val RHINOFI_TEST_CHAIN_ID = -5L
    }
}
