/*
 * Robolectric tests that reach MainActivity and QrActivity through their non-launcher entry points
 * and check some behaviours that run in the background: widget clicks, launcher shortcuts read
 * from the shortcuts XML, a camera frame carrying a generated QR code, the rate-us sheet,
 * clipboard watching, the update check, the region dialog and the media-capture notification
 * service. Every MainActivity start goes through launch. It first marks onboarding finished, so
 * the main UI opens instead of onboarding, and then idles the main looper, so work posted during
 * startup has run before any assertion. Activities and services the app starts are read back from
 * Robolectric's shadow queues, which hand out each entry once, so the order of those reads
 * matters.
 */
package com.opera.cryptobrowser

import android.Manifest
import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.content.pm.PackageManager
import android.view.ViewGroup
import android.widget.TextView
import app.tabs.ui.ScanLineView
import android.content.ClipData
import android.content.ClipboardManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.app.NotificationManager
import android.net.Uri
import android.telephony.TelephonyManager
import app.history.PermissionStore
import app.pageview.TabWebView
import android.view.Menu
import android.view.View
import android.widget.PopupMenu
import app.history.Preferences
import app.ui.AppUpdater
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import app.ui.MainTab
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import detection.InputImage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.xmlpull.v1.XmlPullParser

/** The app's other ways in: the home-screen widget, the launcher's shortcuts and the QR scanner. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EntryPointsTest {
    /**
     * JUnit applies this rule around every test in the class.
     */
    @get:Rule
    val workManager = WorkManagerReset()

    /**
     * A getter, so each use asks Robolectric for the current test's application; the cast expects
     * the manifest's application class to be App.
     */
    private val app get() = RuntimeEnvironment.getApplication() as App

    /**
     * The flag is committed synchronously before the build, because a first start goes to
     * onboarding instead of the main UI. setup drives the activity through create, start and
     * resume, and idling afterwards runs the messages it posted on the way.
     */
    private fun launch(intent: Intent): MainActivity {
        app.getSharedPreferences("onboarding", Context.MODE_PRIVATE).edit().putBoolean("onboarding_finished", true).commit()
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { ShadowLooper.idleMainLooper() }
    }

    /**
     * Class name of the next activity this one started, or null if none is queued; each call
     * consumes one entry of the shadow's queue.
     */
    private fun MainActivity.startedActivity() = shadowOf(this).nextStartedActivity?.component?.className

    @Test
    fun widgetButtonsOpenTheSearchAndTheQrScanner() {
        // The shadow widget manager lets the test create a widget of the provider class with its
        // layout and click its views like ordinary ones.
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidget(HomeScreenSearchWidget::class.java, R.layout.home_screen_search_widget)
        // A click runs the view's intent outside any activity, so the started activity is read
        // from the application's shadow rather than from an activity.
        fun click(button: Int): Intent {
            widgets.getViewFor(id)!!.findViewById<View>(button)!!.performClick()
            return shadowOf(app).nextStartedActivity
        }
        val search = click(R.id.home_screen_search_widget_text)
        assertEquals("open_search", search.action)
        assertTrue(search.getBooleanExtra("is_search_widget", false))
        // The widget's intent is then handed to MainActivity, which must open in search mode.
        assertEquals(MainTab.Search, launch(search).mainViewModel.mode.value)
        val qr = click(R.id.home_screen_search_widget_qr_button)
        // The QR button's intent goes to MainActivity, which in turn must start QrActivity.
        assertEquals(QrActivity::class.java.name, launch(qr).startedActivity())
    }

    /** The shortcuts of res/xml/shortcuts.xml, read as the launcher reads them: their intents. */
    private fun shortcutIntents(): List<Intent> {
        // Each parser event is visited in turn and only start tags are acted on. An intent tag
        // adds a new Intent built from its action, targetPackage and targetClass attributes, and
        // an extra tag adds to the most recently created intent, so every extra must follow the
        // intent it belongs to.
        val parser = app.resources.getXml(R.xml.shortcuts)
        val intents = mutableListOf<Intent>()
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType != XmlPullParser.START_TAG) continue
            // Attributes written with the android: prefix are looked up by this namespace URI, not
            // by the prefix.
            val android = "http://schemas.android.com/apk/res/android"
            when (parser.name) {
                "intent" -> intents += Intent(parser.getAttributeValue(android, "action"))
                    .setClassName(parser.getAttributeValue(android, "targetPackage"), parser.getAttributeValue(android, "targetClass"))
                "extra" -> intents.last().putExtras(Bundle().also { app.resources.parseBundleExtra("extra", parser, it) })
            }
        }
        // The intents come back in document order, which the caller relies on.
        return intents
    }

    @Test
    fun appShortcutsOpenTheSearchTheQrScannerAndPrivateMode() {
        // Destructuring binds the first three intents in XML order: search, QR scanner, private
        // mode. A fourth shortcut would be ignored, and fewer than three would throw.
        val (search, qr, private) = shortcutIntents()
        assertTrue(search.getBooleanExtra("is_app_shortcut", false))
        assertEquals(MainTab.Search, launch(search).mainViewModel.mode.value)
        assertEquals(QrActivity::class.java.name, launch(qr).startedActivity())
        // The private-mode shortcut is expected to land in browser mode.
        assertEquals(MainTab.Browser, launch(private).mainViewModel.mode.value)
    }

    @Test
    fun qrScannerReturnsTheCodeInACameraFrame() {
        // During setup the activity asks for the camera permission; Robolectric records the
        // request instead of showing a dialog.
        val activity = Robolectric.buildActivity(QrActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        // denied: the scanner's prompt asks again; granted, its button starts the camera
        val asked = shadowOf(activity).lastRequestedPermission
        // The denial is delivered by calling the result callback directly, with the same request
        // code, as the system would.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        ShadowLooper.idleMainLooper()
        val root = activity.window.decorView
        val denied = root.find(TextView::class.java) { it.text == activity.getString(R.string.deniedPermissionQr) }!!
        // The view that follows the denial message in the same parent is taken to be the retry
        // button.
        val button = (denied.parent as ViewGroup).getChildAt((denied.parent as ViewGroup).indexOfChild(denied) + 1)
        // isShown is true only when the view and all of its ancestors are visible.
        assertTrue(denied.isShown && button.isShown && !activity.cameraSource.isRunning)
        // The permission is granted before the click, so the button's own check finds it and
        // starts the camera.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        button.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(!denied.isShown && activity.cameraSource.isRunning && root.find(ScanLineView::class.java)!!.isShown)
        // A 200 by 200 QR matrix for a known URL, copied into a bitmap one pixel per module, black
        // where the matrix is set and white elsewhere.
        val matrix = QRCodeWriter().encode("https://example.com/qr", BarcodeFormat.QR_CODE, 200, 200)
        val frame = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)
        for (x in 0 until 200) for (y in 0 until 200) frame.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        // The frame is handed to the camera source with a rotation of 90, and the call must report
        // true.
        assertTrue(activity.cameraSource.deliverFrame(InputImage.fromBitmap(frame, 90)))
        // Decoding ends asynchronously, so the test polls until the activity is finishing. It must
        // then hold RESULT_OK and return the encoded text under QR_RESULT.
        awaitNotNull { activity.takeIf { it.isFinishing } }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("https://example.com/qr", shadowOf(activity).resultIntent.getStringExtra(QrActivity.QR_RESULT))
    }

    @Test
    fun rateUsSheetAsksOnceAfterLongUseAndOpensTheStore() {
        // Page-load count and usage time are set before launch so that the long-use conditions the
        // sheet waits for are already met.
        Preferences.PageLoadCounter.set(30)
        Preferences.Prefs.Local.Entries.Longs.UsageTime.set(TimeUnit.HOURS.toMillis(1))
        val sure = app.getString(R.string.sure)
        // settle lets the Compose UI finish before the sheet's confirm button is found by its text
        // and clicked.
        ComposeNodes(launch(Intent(Intent.ACTION_MAIN))).apply { settle() }.click(sure)
        // Confirming must open this package's store page through a market URI.
        assertEquals("market://details?id=${app.packageName}", shadowOf(app).nextStartedActivity.dataString)
        // A second, separate launch must not show the sheet, so the fact that it already asked
        // outlives the first activity.
        assertFalse(sure in ComposeNodes(launch(Intent(Intent.ACTION_MAIN))).apply { settle() }.texts())
    }

    @Test
    fun copiedWalletAddressIsWatchedUntilTheClipboardChanges() {
        val activity = launch(Intent(Intent.ACTION_MAIN))
        // The PopupMenu only supplies a Menu. Its Copy item is wrapped in a TextActionMode and
        // passed to onActionModeStarted, as happens when text is selected.
        val menu = PopupMenu(activity, activity.window.decorView).menu
        val copy = menu.add(Menu.NONE, 1, 0, android.R.string.copy)
        activity.onActionModeStarted(TextActionMode(menu))
        // The copy item is performed before the clipboard is written, in the same order as when a
        // user copies selected text.
        menu.performIdentifierAction(copy.itemId, 0)
        val clipboard = activity.getSystemService(ClipboardManager::class.java)!!
        // 0x followed by 40 hex digits, 42 characters in all: the shape of a wallet address, which
        // must bring the copied-address toast.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "0x" + "ab".repeat(20)))
        ShadowLooper.idleMainLooper()
        assertEquals(activity.getString(R.string.paste_protection_wallet_number_copied), ShadowToast.getTextOfLatestToast())
        // A different address replacing the clip must bring the warning that the copied data
        // changed.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "0x" + "cd".repeat(20)))
        ShadowLooper.idleMainLooper()
        assertEquals(activity.getString(R.string.paste_protection_data_modified), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun appUpdateCheckWithoutPlayStoreTriesAgainADayLater() {
        // Taken before launch, so the scheduled next check can be compared with a time that
        // precedes it.
        val start = System.currentTimeMillis()
        launch(Intent(Intent.ACTION_MAIN))
        // Polls at most 100 times, 50 ms apart (about five seconds), while the next-check
        // preference still reads 0; once it changes, the remaining rounds do nothing.
        repeat(100) { if (Preferences.appUpdateNextCheck.get() == 0L) { Thread.sleep(50); ShadowLooper.idleMainLooper() } }
        // Without Play Store the next check must be at least 24 hours after start, and the stored
        // state must be UP_TO_DATE's code.
        assertTrue(Preferences.appUpdateNextCheck.get() >= start + TimeUnit.HOURS.toMillis(24))
        assertEquals(AppUpdater.UpdateState.UP_TO_DATE.code, Preferences.appUpdateState.get())
    }

    /** What the system does when airplane mode goes off ([online]) or on: the network changes, then the broadcast comes. */
    private fun setOnline(online: Boolean) {
        // The active network's capabilities are replaced: internet only when online, none
        // otherwise. The broadcast is sent afterwards, so anything reacting to it reads the new
        // capabilities.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (online) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        app.sendBroadcast(Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED))
    }

    @Test
    fun regionDialogStopsAUserOnARestrictedNetworkOnceOnlineAndItsButtonClosesTheApp() {
        Preferences.Prefs.Local.Entries.Booleans.IntroSeen.set(true)
        // The network country is set before launch. While the network is still offline the dialog
        // must stay hidden, because the region is checked only once the app is online.
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setNetworkCountryIso("CN")
        val activity = launch(Intent(Intent.ACTION_MAIN))
        val nodes = ComposeNodes(activity).apply { settle() }
        val title = app.getString(R.string.geofenceDialogTitle)
        assertFalse(title in nodes.texts())
        // Airplane mode goes off: online, the region can be checked
        setOnline(true)
        nodes.settle()
        assertTrue(title in nodes.texts())
        // Offline again, the region found stays restricted
        setOnline(false)
        nodes.settle()
        assertTrue(title in nodes.texts())
        // The dialog's exit button must finish the activity.
        nodes.click(app.getString(R.string.geofenceExitButton))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun regionConfigWithoutCountryCodesLetsAUserFoundRestrictedBeforeThroughOnceOnline() {
        // An empty geofence country list, supplied under the remote config key the test relies on
        // the app to read. It is cleared in finally, so later tests see the default again.
        System.setProperty("cryptobrowser.remoteConfig.geofence_countries", "{}")
        try {
            Preferences.Prefs.Local.Entries.Booleans.IntroSeen.set(true)
            Preferences.PreferenceItem.StringEnumPreferenceItem.Toggles.AlwaysEnabled.writeValue(true)
            shadowOf(app.getSystemService(TelephonyManager::class.java)).setNetworkCountryIso("CN")
            val nodes = ComposeNodes(launch(Intent(Intent.ACTION_MAIN)))
            setOnline(true)
            nodes.settle()
            // With no country codes configured, the dialog must stay hidden even on a network in a
            // restricted country.
            assertFalse(app.getString(R.string.geofenceDialogTitle) in nodes.texts())
        } finally {
            System.clearProperty("cryptobrowser.remoteConfig.geofence_countries")
        }
    }

    @Test
    fun pageCapturingTheCameraShowsTheMediaCaptureNotificationUntilItStops() {
        // A VIEW intent makes MainActivity open a page. Its web view is then polled from the
        // active page view model for up to about five seconds.
        val activity = launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/call")))
        var page: TabWebView? = null
        repeat(100) { if (page == null) { Thread.sleep(50); ShadowLooper.idleMainLooper(); page = activity.activePageViewModel.pageState().value as? TabWebView } }
        // What MediaPermissionCallback does when the user lets the page use the camera
        page!!.setMediaCaptureType(MediaCaptureNotificationService.typeFor(listOf(PermissionStore.PermissionType.VIDEO_CAPTURE)))
        // Drains every started service and keeps the last one aimed at the notification service;
        // last throws if no such start was queued.
        val start = generateSequence { shadowOf(app).nextStartedService }.last { it.component?.className == MediaCaptureNotificationService::class.java.name }
        // Robolectric does not run services that are started, so the service is built from that
        // intent and its start command is called by hand.
        Robolectric.buildService(MediaCaptureNotificationService::class.java, start).create().startCommand(0, 1)
        // single requires exactly one posted notification, and its text must name the video
        // capture permission.
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals(app.getString(R.string.siteSettingsPermissionVideoCapture), shadowOf(shown).contentText)
        // Setting NO_MEDIA must stop the notification service again.
        page!!.setMediaCaptureType(MediaCaptureNotificationService.MediaCaptureType.NO_MEDIA)
        assertEquals(MediaCaptureNotificationService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
    }
}
