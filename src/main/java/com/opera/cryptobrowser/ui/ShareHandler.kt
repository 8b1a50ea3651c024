/*
 * Shares the current page address. On a tap it builds a plain-text ACTION_SEND intent that carries
 * viewModel.url, then starts it through a system chooser from activity2.
 */
package com.opera.cryptobrowser.ui

import android.content.Intent
import android.view.View
import kotlinx.coroutines.CoroutineScope

internal class ShareHandler(private val x: MainOverflowUI) : suspend (CoroutineScope, View) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, view: View) {
        x.runAndHide {
            val textIntent = Intent()
            textIntent.action = Intent.ACTION_SEND
            textIntent.type = "text/plain"
            textIntent.putExtra(Intent.EXTRA_TEXT, x.viewModel.url)

            // A null title makes the chooser show the platform's default heading.
            val title = null
            val intent = Intent.createChooser(textIntent, title)
            x.activity2.startActivity(intent)
        }
    }
}
