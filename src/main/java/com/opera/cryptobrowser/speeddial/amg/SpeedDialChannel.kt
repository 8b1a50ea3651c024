/*
 * A channel read by Gson: a checksum and an entry list that may be null.
 */
package com.opera.cryptobrowser.speeddial.amg

import androidx.annotation.Keep

@Keep
internal data class SpeedDialChannel(
    val checksum: String,
    val entries: List<SpeedDial>?
)
