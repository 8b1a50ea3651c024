/*
 * Groups the network endpoints into one configuration object.
 */
package com.opera.cryptobrowser.wallet.models

import androidx.annotation.Keep

@Keep
data class NetworkEndpointConfig(val endpoints: List<NetworkEndpoint>)
