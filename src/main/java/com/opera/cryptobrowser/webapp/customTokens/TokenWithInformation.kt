/*
 * Carries a token's address, chain, name, symbol, decimals, amount, type and optional icon URL;
 * @Keep protects it from code shrinking.
 */
package com.opera.cryptobrowser.webapp.customTokens

import androidx.annotation.Keep
import com.opera.cryptobrowser.webapp.rpc.models.Chain

@Keep
data class TokenWithInformation(
    val address: String,
    val chain: Chain,
    val name: String,
    val symbol: String,
    val decimals: Int,
    val amount: Int,
    val type: String,
    val iconUrl: String?
)
