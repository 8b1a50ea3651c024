package com.opera.cryptobrowser.signing.models

import androidx.annotation.Keep

/**
 * Malicious info.
 *
 * @property hashedAddress The hashed address.
 * @property malicious Whether the address is malicious or not.
 * @property source The source.
 * @property detail The detail ([MaliciousInfoDetail]).
 */
@Keep
data class MaliciousInfo(
    val hashedAddress: String,
    val malicious: Boolean,
    val source: String,
    val detail: MaliciousInfoDetail?,
)
