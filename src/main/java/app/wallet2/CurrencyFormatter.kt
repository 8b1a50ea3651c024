/*
 * Maps each currency code to a locale that uses it. The map is built lazily, and construction
 * already starts that build on the given dispatcher.
 */
package app.wallet2

import java.text.DecimalFormat
import java.util.Currency
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CurrencyFormatter(mainScope: CoroutineScope, computation: CoroutineDispatcher) {
    companion object {
        private val CURRENCY_CODES = arrayOf(
            "AUD", "BRL", "CAD", "CHF", "CLP", "CNY", "CZK", "DKK", "EUR", "GBP", "HKD",
            "HUF", "IDR", "ILS", "INR", "JPY", "KES", "KRW", "MXN", "MYR", "NGN", "NOK", "NZD",
            "PHP", "PKR", "PLN", "RUB", "SEK", "SGD", "THB", "TRY", "TWD", "USD", "ZAR"
        )
    }

    private val formatters = mutableMapOf<String, DecimalFormat>()

    private val localesByCode: Map<String, Locale> by lazy {
        val map = mutableMapOf<String, Locale>()
        Locale.getAvailableLocales().forEach { locale ->
            try {
                val currencyCode = Currency.getInstance(locale).currencyCode
                // When several locales share a currency, each later put overwrites the earlier
                // one, so the last matching locale in getAvailableLocales order is kept.
                map.put(currencyCode, locale)
            } catch (e: IllegalArgumentException) {
                // Locales without a supported country are skipped.
            }
        }
        map
    }
    private val formatterCache = mutableMapOf<Any, DecimalFormat>()

    init {
        // Builds the locale map off the calling thread.
        mainScope.launch(computation) {
            // Reading the lazy property runs its initializer here; the default lazy is
            // synchronized, so a caller reading it meanwhile waits for this same build instead of
            // running it again.
            localesByCode
        }
    }
}
