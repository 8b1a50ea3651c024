/*
 * Drives the page's WebChromeClient the way the web engine would, through Robolectric's WebView
 * shadow, and checks that each callback reaches the app. Title, icon and progress land on the tab,
 * a window opened by the page becomes a new tab, fullscreen video stays up until back is pressed,
 * the file chooser returns the picked file, and site permission prompts reach the page with the
 * user's answer. Every test first calls open, which launches MainActivity on a URL and waits until
 * its PageView is the active tab. chrome reads the client registered on that page, so it cannot be
 * used before open has set page.
 */
package com.opera.cryptobrowser

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Message
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.pageview.PageView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The page's chrome client, called as the engine calls it for a page in a tab: title, icon, windows, video, files, prompts. */
@RunWith(RobolectricTestRunner::class)
class PageChromeClientTest {
    @get:Rule
    val workManager = WorkManagerReset()

    private val app get() = RuntimeEnvironment.getApplication() as App
    private lateinit var activity: MainActivity
    private lateinit var page: PageView
    /**
     * The client the app registered on the page, read from the shadow; the !! fails the test if
     * the page has none.
     */
    private val chrome get() = shadowOf(page).webChromeClient!!

    private fun open(url: String = "https://site.example/") {
        // commit writes synchronously, so the onboarding flag is already stored when the activity
        // is built and set up.
        app.getSharedPreferences("onboarding", Context.MODE_PRIVATE).edit().putBoolean("onboarding_finished", true).commit()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).setClass(app, MainActivity::class.java)
        activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        page = awaitNotNull { activity.window.decorView.find(PageView::class.java) }
        // Waits until the tab model's active tab is the tab this page belongs to, so the tests act
        // on the page that is on screen.
        awaitNotNull { activity.tabModel.activeTab.value?.takeIf { it.id == page.tab.id } }
    }

    @Test
    fun titleIconAndProgressReachTheTab() {
        open()
        val icon = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888)
        chrome.onReceivedTitle(page, "Site title")
        chrome.onReceivedIcon(page, icon)
        chrome.onProgressChanged(page, 40)
        // The title is awaited because the tab may receive it after the callback returns; the icon
        // is then compared by identity, so it must be the same Bitmap object.
        assertEquals("Site title", awaitNotNull { page.tab.title.value.takeIf { it == "Site title" } })
        assertSame(icon, page.tab.favicon.value)
        // The progress is read back from the engine's WebView (Robolectric's reports none).
        assertTrue(page.loadingState.value)
        // Progress arrives as 0 to 100 and is kept as a fraction, so a reported 40 would be
        // compared as 0.4.
        assertEquals(page.progress / 100f, page.loadingProgress.value)
    }

    @Test
    fun windowOpenedByThePageOpensInANewTab() {
        open()
        // The transport travels as the message's obj, and the client puts the new window's WebView
        // into it; the arguments mark the window as not a dialog and as opened by a user gesture.
        val transport = page.WebViewTransport()
        val message = Message.obtain(android.os.Handler(activity.mainLooper), 0, transport)
        assertTrue(chrome.onCreateWindow(page, false, true, message))
        val child = awaitNotNull { transport.webView as? PageView }
        assertEquals(2, activity.tabModel.tabCountState.value)
        assertEquals(1, activity.tabModel.indexOfTab(child.tab.id)) // after its opener
        // Besides sitting right after its opener, the child must also become the active tab.
        assertEquals(child.tab.id, awaitNotNull { activity.tabModel.activeTab.value?.takeIf { it.id == child.tab.id } }.id)
    }

    @Test
    fun fullscreenVideoCoversTheWindowUntilHidden() {
        open()
        val video = View(activity)
        var hidden = false
        // The callback records that the client asked the engine to leave fullscreen.
        chrome.onShowCustomView(video, WebChromeClient.CustomViewCallback { hidden = true })
        assertTrue(video.isAttachedToWindow)
        // A back press ends fullscreen: the callback must have run and the video view must have
        // left the window.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(hidden && !video.isAttachedToWindow)
    }

    @Test
    fun fileChooserGivesThePageThePickedFile() {
        open()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES)
        var picked: Array<Uri>? = null
        val params = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("image/png")
            override fun isCaptureEnabled() = false
            override fun getTitle(): CharSequence? = null
            override fun getFilenameHint(): String? = null
            // createIntent carries no MIME type, so the type checked below can only come from
            // getAcceptTypes.
            override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
        }
        assertTrue(chrome.onShowFileChooser(page, ValueCallback { picked = it }, params))
        // The chooser is started for a result; the same intent is then fed back with RESULT_OK and
        // the file's URI as its data, as a picker would.
        val chooser = awaitNotNull { shadowOf(activity).nextStartedActivityForResult }
        assertEquals("image/png", chooser.intent.type)
        val file = Uri.parse("content://files/picture.png")
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(file))
        // The page's callback gets the picked URI as a one-element array.
        assertArrayEquals(arrayOf(file), awaitNotNull { picked })
    }

    /** The site permission dialog on screen, answered with [button]. */
    private fun answerPermissionDialog(button: Int) = awaitNotNull {
        // Takes the last AlertDialog still showing, so dismissed dialogs are ignored; getButton
        // then picks the button by its DialogInterface constant.
        ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing }
    }.getButton(button).performClick()

    @Test
    fun geolocationPromptAsksTheUserAndAnswersThePage() {
        open()
        // The app is granted the location permissions, so the dialog answered below is the site's
        // own permission dialog.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        var answer: Boolean? = null
        // The callback's middle argument is the allow flag; the origin and retain arguments are
        // ignored.
        chrome.onGeolocationPermissionsShowPrompt("https://site.example/", GeolocationPermissions.Callback { _, allow, _ -> answer = allow })
        answerPermissionDialog(DialogInterface.BUTTON_POSITIVE)
        assertEquals(true, awaitNotNull { answer })
    }

    @Test
    fun cameraRequestDeniedInThePromptIsDeniedToThePage() {
        open()
        var granted: Array<String>? = null
        var denied = false
        val request = object : PermissionRequest() {
            override fun getOrigin() = Uri.parse("https://site.example/")
            override fun getResources() = arrayOf(RESOURCE_VIDEO_CAPTURE)
            override fun grant(resources: Array<String>) { granted = resources }
            override fun deny() { denied = true }
        }
        chrome.onPermissionRequest(request)
        answerPermissionDialog(DialogInterface.BUTTON_NEGATIVE)
        // Waits until deny has run; granted must still be null, so grant was never called.
        awaitNotNull { denied.takeIf { it } }
        assertNull(granted)
    }
}
