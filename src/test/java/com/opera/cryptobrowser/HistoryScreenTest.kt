/*
 * Drives the history screen end to end under Robolectric. A MainActivity launched with a VIEW
 * intent reports one visit through its WebView client, then the history item in the home overflow
 * starts HistorySearchActivity, which the test builds from the intent MainActivity recorded. Later
 * visits go straight into the screen's historyModel. The list is checked by its rows' domain texts
 * and by the date headers it draws. Changes reach the list after the call that made them returns,
 * so each check is repeated until the rows match.
 */
package com.opera.cryptobrowser

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.browser.DateFormatter
import java.util.Date
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import app.tabs.ui.SearchEditText

/** The history screen (HistoryUi in HistorySearchActivity), opened from the main overflow menu. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HistoryScreenTest {
    /**
     * JUnit rule applied around each test; every test class here declares the same one.
     */
    @get:Rule
    val workManager = WorkManagerReset()

    private val app get() = RuntimeEnvironment.getApplication() as App

    /** The rows' domains, top to bottom. */
    private fun RecyclerView.domains() = (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.domain)!!.text.toString() }

    /** The texts the list draws itself: its date headers. */
    private fun RecyclerView.drawnTexts(): List<String> {
        val texts = mutableListOf<String>()
        // A bitmap-backed Canvas subclass records every drawText(String, x, y, paint) call made
        // during the draw pass, in call order, so the headers come back top to bottom.
        draw(object : Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)) {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
                texts += text
            }
        })
        return texts
    }

    /**
     * Builds the expected list from the varargs and passes it on only when the current rows equal
     * it. awaitNotNull therefore gets null until the list shows exactly these domains in this
     * order.
     */
    private fun RecyclerView.awaitDomains(vararg domains: String) =
        awaitNotNull { domains.toList().takeIf { domains() == it } }

    @Test
    fun visitedPagesAreListedByDaySearchedRemovedOpenedAndCleared() {
        // Without this flag MainActivity goes to onboarding instead of the main UI, as
        // MainActivityTest's first-start test shows.
        app.getSharedPreferences("onboarding", Context.MODE_PRIVATE).edit().putBoolean("onboarding_finished", true).commit()
        val url = "https://example.com/visited"
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse(url)).setClass(app, MainActivity::class.java)).setup().get()
        // The WebView is looked up only once the VIEW intent has produced an active tab.
        awaitNotNull { main.tabModel.activeTab.value }
        val webView = main.window.decorView.find(WebView::class.java)!!
        // Robolectric's WebView loads nothing, so the test calls the client's callbacks itself:
        // page start first, then the history update that stores the visit to example.com.
        shadowOf(webView).webViewClient.apply {
            onPageStarted(webView, url, null)
            doUpdateVisitedHistory(webView, url, false)
        }
        val field = main.window.decorView.find(SearchEditText::class.java)!!
        // The overflow button is the sibling right after the search field in the field's parent
        // row.
        val bar = field.parent as ViewGroup
        (bar.getChildAt(bar.indexOfChild(field) + 1) as ImageButton).performClick()
        ShadowLooper.idleMainLooper()
        main.window.decorView.clickText(main.getString(R.string.tabHistory))
        // MainActivity's startActivity is recorded by Robolectric rather than run, so the history
        // screen is built from the recorded intent.
        val screen = Robolectric.buildActivity(HistorySearchActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()

        // two pages of three days ago besides today's visit: newest first, a header above each day's first row
        val earlier = Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(3))
        // earlier is three days back, and the second page is one second older still. The expected
        // order is example.com (now), example.org, example.net, and the two old pages share one
        // day header.
        screen.historyModel.visit(Uri.parse("https://example.org/old"), earlier, "Old page")
        screen.historyModel.visit(Uri.parse("https://example.net/older"), Date(earlier.time - 1000), "Older page")
        val root = screen.window.decorView
        val list = root.find(RecyclerView::class.java)!!
        list.awaitDomains("example.com", "example.org", "example.net")
        // Two headers are expected, today's and the one for three days ago, both formatted with
        // the formatter the screen uses.
        val headers = listOf(Date(), earlier).map { DateFormatter.INSTANCE.formatRelativeDate(screen, it) }
        assertEquals(headers, list.drawnTexts())

        val search = root.find(EditText::class.java)!!
        // "old" occurs in both older pages' URLs but not in example.com/visited, so only
        // example.com drops out. Clearing the text brings all three rows back.
        search.setText("old")
        list.awaitDomains("example.org", "example.net")
        search.setText("")
        list.awaitDomains("example.com", "example.org", "example.net")

        // a long press shows the row's remove button
        val older = list.getChildAt(2)
        // Row 2 is example.net, the oldest visit.
        older.performLongClick()
        ShadowLooper.idleMainLooper()
        // The remove button is taken to be the first shown view inside the row, other than the row
        // itself, that has a click listener.
        older.find(View::class.java) { it !== older && it.hasOnClickListeners() && it.isShown }!!.performClick()
        list.awaitDomains("example.com", "example.org")

        // After the removal, row 1 is still example.org. Tapping it starts an intent with action
        // navigate and a url extra.
        list.getChildAt(1).performClick()
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals("navigate" to "https://example.org/old", opened.action to opened.getStringExtra("url"))

        // The screen's overflow button is the ImageButton whose drawable came from
        // R.drawable.more.
        root.find(ImageButton::class.java) { shadowOf(it.drawable).createdFromResId == R.drawable.more }!!.performClick()
        ShadowLooper.idleMainLooper()
        root.clickText(screen.getString(R.string.overflowClearHistory))
        // Clearing asks for confirmation first; the test presses the dialog's positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Once history is cleared the zero-screen label shows, and the list is left with no child
        // rows.
        awaitNotNull { root.find(TextView::class.java) { it.text == screen.getString(R.string.historyZeroScreenLabel) && it.isShown } }
        assertEquals(0, list.childCount)
    }
}
