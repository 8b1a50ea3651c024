package com.opera.cryptobrowser

import android.os.Bundle
import com.opera.cryptobrowser.ui.LicensesView
import org.jetbrains.anko.setContentView

/**
 * The credits screen (opened from the about screen): the open-source libraries the app uses, with their licences
 * ([LicensesView]).
 */
class CreditsActivity : CreditsActivityBase() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LicensesView(this).setContentView(this)
    }
}
