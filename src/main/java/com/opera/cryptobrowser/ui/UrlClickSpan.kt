/*
 * A tappable span that recolours its text view with the licences link colour and then opens the
 * stored URL through a navigate intent.
 */
package com.opera.cryptobrowser.ui

import android.content.Context
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.opera.cryptobrowser.MainActivity
import org.jetbrains.anko.textColor

class UrlClickSpan(private val textView: TextView, private val licenses: LicensesView, private val context: Context, val url: String) : ClickableSpan() {
    override fun onClick(widget: View) {
        // This colours the whole text view, not only the span.
        textView.textColor = licenses.themeColours.link
        context.startActivity(MainActivity.createNavigateIntent(textView.context, url))
    }
}
