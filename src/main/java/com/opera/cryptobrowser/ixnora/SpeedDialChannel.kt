/*
 * Kept model of a channel: a checksum string and a nullable list of speed dial entries.
 */
package com.opera.cryptobrowser.ixnora

import androidx.annotation.Keep

@Keep
internal data class SpeedDialChannel(
    val checksum: String,
    val entries: List<SpeedDial>?
)
