/*
 * Carries one symbol's price change as an old and new price.
 */
package com.opera.cryptobrowser.notifications.models

data class PriceAlertEvent(
    val symbol: String,
    val oldPrice: Double,
    val newPrice: Double,
) {
    companion object
}
