package com.opera.cryptobrowser.signing.models

import androidx.annotation.Keep

/**
 * Gas summary.
 *
 * @property price The gas price.
 * @property amount The gas amount.
 */
@Keep
data class GasSummary(
    val price: String,
    val amount: String,
)
