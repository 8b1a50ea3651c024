@file:JvmName("SchemeFilters")

package app.browser

/*
 * The URL schemes that the page's navigation handling routes to other apps (Kotlin forms of SchemeChecksKt).
 */

fun isIntentScheme(scheme: String?): Boolean = SchemeChecksKt.isIntentScheme(scheme)

fun isMarketScheme(scheme: String?): Boolean = SchemeChecksKt.isMarketScheme(scheme)

fun isTelegramScheme(scheme: String?): Boolean = SchemeChecksKt.isTelegramScheme(scheme)

object SchemeFilter {
    fun isMarketScheme(scheme: String?): Boolean = SchemeChecksKt.isMarketScheme(scheme)
}
