/*
 * Gson model that keeps channels and attributes as raw JSON elements, keyed by name.
 */
package com.opera.cryptobrowser.speeddial.amg

import androidx.annotation.Keep
import com.google.gson.JsonElement as k_2

@Keep
internal data class Data(
    val channels: HashMap<String, k_2>,
    val attributes: HashMap<String, k_2>
)
