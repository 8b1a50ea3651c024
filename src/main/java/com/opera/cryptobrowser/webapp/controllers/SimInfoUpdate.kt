package com.opera.cryptobrowser.webapp.controllers

import android.content.Context
import telephony.SimInfo

/** The country codes that the SIM card and mobile network reported when the wallet last started (the on-ramp reads them). */
object WalletCountry {
    @Volatile
    var countryCodes: SimInfo.CountryCodes? = null
        internal set
}

/** Reads the SIM card's and network's country codes again, for the wallet ([WalletCountry]). */
fun SimInfo.update(context: Context) {
    WalletCountry.countryCodes = countryCodes(context)
}
