/*
 * Describes a token on a chain; only chain and symbol must be given.
 */
package com.opera.cryptobrowser.webapp.rpc.models

import androidx.annotation.Keep

@Keep
data class Token(
    val address: String? = null,
    val chain: Chain,
    val name: String? = null,
    val symbol: String,
    val amount: String? = null
)
