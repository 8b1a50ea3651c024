/*
 * Pairs an integer transaction id with the Token describing its cost.
 */
package com.opera.cryptobrowser.webapp.rpc.models

import androidx.annotation.Keep

@Keep
data class TransactionCost(
    val txId: Int,
    val token: Token
)
