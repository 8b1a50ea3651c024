package com.opera.cryptobrowser.signing.models

import androidx.annotation.Keep

/**
 * Malicious info detail.
 *
 * @property address The address.
 * @property maliciousKeys The malicious keys.
 */
@Keep
data class MaliciousInfoDetail(
    val address: String?,
    val maliciousKeys: List<Any>,
)
