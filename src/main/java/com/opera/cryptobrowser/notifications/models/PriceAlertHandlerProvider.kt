/*
 * Bundles a main coroutine scope, app dispatchers and a price alert event handler that the given
 * supplier provides through property delegation.
 */
package com.opera.cryptobrowser.notifications.models

import app.delegate.Supplier
import app.delegate.getValue
import app.dispatchers.AppDispatchers
import kotlinx.coroutines.CoroutineScope

class PriceAlertHandlerProvider(
    private val mainScope: CoroutineScope,
    private val dispatchers: AppDispatchers,
    lazyPriceAlertEventHandler: Supplier<PriceAlertEventHandler>,
) {
    // Resolved from the supplier on first access
    private val priceAlertEventHandler: PriceAlertEventHandler by lazyPriceAlertEventHandler

    companion object
}
