package telephony

import android.content.Context
import android.telephony.TelephonyManager

/** The country codes (lower-case ISO 3166-1) that the SIM card and the current mobile network report. */
object SimInfo {
    data class CountryCodes(val simCountryIso: String, val networkCountryIso: String)

    fun countryCodes(context: Context): CountryCodes {
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        return CountryCodes(
            simCountryIso = telephony?.simCountryIso.orEmpty().lowercase(),
            networkCountryIso = telephony?.networkCountryIso.orEmpty().lowercase(),
        )
    }
}
