/*
 * Pairs one address with its chains; @Keep protects it from shrinking.
 */
package com.opera.cryptobrowser.webapp.rpc.models

import androidx.annotation.Keep

@Keep
data class Account(
    val address: String,
    val chains: List<Chain>,
) {
    companion object
}
