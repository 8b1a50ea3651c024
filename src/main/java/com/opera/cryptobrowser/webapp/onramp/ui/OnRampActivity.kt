package com.opera.cryptobrowser.webapp.onramp.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import com.opera.cryptobrowser.theme.AppTheme

/**
 * The on-ramp screen: the page of the provider that sells [the token][EXTRA_SYMBOL] ([EXTRA_URL]), opened when the wallet
 * starts a purchase. Kotlin form of the decompiled OnRampActivity.java (the theme is the built AppTheme composable).
 */
class OnRampActivity : BaseOnRampActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val symbol = intent?.getStringExtra(EXTRA_SYMBOL)
        val url = intent?.getStringExtra(EXTRA_URL)
        if (url == null || symbol == null) {
            finish()
        } else {
            setContent {
                AppTheme {
                    OnRampScreen(url, symbol)
                }
            }
        }
    }

    companion object {
        const val maxItems = 8
        private const val EXTRA_URL = "url"
        private const val EXTRA_SYMBOL = "symbol"

        fun createIntent(context: Context, url: String, symbol: String): Intent =
            Intent(context, OnRampActivity::class.java)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_SYMBOL, symbol)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
