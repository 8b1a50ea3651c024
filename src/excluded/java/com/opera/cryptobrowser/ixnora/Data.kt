/*
 * Kept model pairing two string-keyed maps, channels and attributes, of l_2 values.
 */
package com.opera.cryptobrowser.ixnora

import androidx.annotation.Keep

import ue.l_2

@Keep
internal data class Data(
    val channels: HashMap<String, l_2>,
    val attributes: HashMap<String, l_2>,
)
