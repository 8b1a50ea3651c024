/*
 * Converts a WalletTransaction into this @Keep RPC transaction model. It rejects transactions
 * without a recipient or with an incomplete gas estimate, then formats the addresses for the
 * account's network and copies the payload amount, data and gas values.
 */
package com.opera.cryptobrowser.webapp.rpc.models

import androidx.annotation.Keep
import com.opera.crypto.wallet.WalletException
import ethereum.EthereumPayload
import wallet.WalletTransaction

@Keep
data class Transaction(
        val to: String,
        val from: String,
        val value: String?,
        val chain: Chain,
        val data: String? = null,
        val gas: Long? = null,
        val gasPrice: Long? = null
) {
    companion object {
        @Throws(WalletException::class)
        fun fromWalletTransaction(tx: WalletTransaction): Transaction {
            // A null recipient would mean contract creation, which this model cannot express.
            if (tx.to == null) {
                throw WalletException("Requires a to address, contract deployment not supported.")
            }
            if (tx.gasEstimate.gasLimit == null || tx.gasEstimate.gasPrice == null) {
                throw WalletException("Requires gas to be estimated.")
            }
            // The cast assumes an Ethereum payload. Any other payload type throws
            // ClassCastException, not WalletException.
            val payload = tx.payload as EthereumPayload
            val to = tx.to!!.formatFor(tx.account.network)
            val from = tx.account.address.formatFor(tx.account.network)
            val value = payload.amount.toString()
            val chain = Chain.from(tx.account.network)
            val data = payload.data
            // Both gas fields were checked for null above, so the !! here cannot fail.
            val gas = tx.gasEstimate.gasLimit!!.toLong()
            val gasPrice = tx.gasEstimate.gasPrice!!.toLong()

            return Transaction(to, from, value, chain, data, gas, gasPrice)
        }
    }
}
