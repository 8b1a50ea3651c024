package com.opera.cryptobrowser.notifications.models

/**
 * Handler of price alert pushes, held by [PriceAlertHandlerProvider]. The alerts themselves arrive as crypto info
 * events (topic "price_alert") and are stored by [CryptoInfoEventHandler]; no caller asks this handler for more yet.
 */
class PriceAlertEventHandler
