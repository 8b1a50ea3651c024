package com.opera.cryptobrowser.signing.models

import androidx.annotation.Keep

/**
 * Transaction summary.
 *
 * @property recipient The recipient.
 * @property amount The amount.
 * @property feeAmount The fee amount.
 * @property amountSymbol The amount symbol.
 * @property feeSymbol The fee symbol.
 * @property amountAsCurrency The amount as currency.
 * @property feeAsCurrency The fee as currency.
 * @property currencyCode The currency code.
 * @property tokenIconUrl The icon url of the token being transfered.
 * @property gas The gas ([GasSummary]).
 * @property input The input.
 * @property totalAmount The total amount.
 */
@Keep
data class TransactionSummary(
    val recipient: String,
    val amount: String,
    val feeAmount: String,
    val amountSymbol: String,
    val feeSymbol: String?,
    val amountAsCurrency: String?,
    val feeAsCurrency: String?,
    val currencyCode: String?,
    val tokenIconUrl: String?,
    val gas: GasSummary?,
    val input: String?,
    val totalAmount: String?,
)
