/*
 * Holds an EVM transaction request on a chain; data, gas and gasPrice default to null.
 */
package com.opera.cryptobrowser.webapp.rpc.models

import androidx.annotation.Keep

@Keep
data class EvmTransaction(
    val to: String,
    val from: String,
    val value: String?,
    val chain: Chain,
    val data: String? = null,
    val gas: Long? = null,
    val gasPrice: Long? = null
) {
    companion object
}
