/*
 * Drives file downloads through the whole app under Robolectric: a page's download dialog, the
 * download worker, the notification's pause, resume and restart actions, and the downloads screen.
 * Setup first meets WorkManager's process and network conditions. It installs MediaStoreStandIn as
 * the media provider and starts a local HTTP server that serves a fixed body with an ETag. The
 * server honours Range and If-Match, and it can hold back the second half of the body. Setup then
 * opens MainActivity on a page. Tests start a download and follow its entry through
 * observeNextDownload, polling with await. They check the bytes through savedFile and the request
 * headers through requests. The stall latch is shared with server threads, so any test that arms
 * it must count it down, or the response stays open for up to ten seconds.
 */
package com.opera.cryptobrowser

import android.Manifest
import android.app.NotificationManager
import android.content.pm.PackageManager
import android.webkit.WebView
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.text.format.Formatter
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.app.NotificationCompat
import androidx.lifecycle.LiveData
import app.download.ControlStatus
import app.download.DownloadEntry
import app.download.DownloadStatus
import app.history.FileDownloadRequest
import app.tabs.ui.SystemInsets
import com.google.firebase.analytics.FirebaseAnalytics
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowWebView
import org.robolectric.util.ReflectionHelpers
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Downloads: a page's download through the dialog to the worker, the notification's actions, the downloads screen. */
@RunWith(RobolectricTestRunner::class)
class DownloadsTest {
    @get:Rule
    val workManager = WorkManagerReset()

    private val app get() = RuntimeEnvironment.getApplication() as App
    /**
     * 40000 bytes whose values repeat every 251 bytes. A resume from a wrong offset therefore
     * yields different bytes and fails the array comparisons.
     */
    private val body = ByteArray(40000) { (it % 251).toByte() }
    /**
     * Headers of every request, first value per name, in arrival order. The tests look keys up as
     * "User-agent" and "If-match" because the JDK server's Headers stores each name with only its
     * first letter upper-cased.
     */
    private val requests = CopyOnWriteArrayList<Map<String, String>>()
    /** Held by the test to stall the first response halfway. */
    private var stall = CountDownLatch(0)
    /** The served file's version. */
    @Volatile private var etag = "\"v1\""
    private lateinit var server: HttpServer
    private lateinit var main: MainActivity
    private val url get() = "http://127.0.0.1:${server.address.port}/file.bin"

    @Before
    fun start() {
        // Robolectric leaves the default process name unset; WorkManager runs work only in the app's default process
        app.applicationInfo.processName = app.packageName
        // and its network is connected but not validated, which WorkManager's network constraint wants
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        // Marks the active network as validated, so WorkManager's network constraint lets the
        // download work run.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) })
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, "media")
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            // A pool of threads, so a response blocked on the stall latch doesn't stop the server
            // from handling the next request, such as a pause or a resume.
            executor = Executors.newCachedThreadPool()
            createContext("/file.bin") { ex ->
                requests += ex.requestHeaders.mapValues { it.value.first() }
                // Only the open-ended form "bytes=N-" is parsed, and it yields N. With no Range
                // header the response starts at 0.
                val from = ex.requestHeaders.getFirst("Range")?.removePrefix("bytes=")?.removeSuffix("-")?.toInt() ?: 0
                ex.responseHeaders.add("ETag", etag)
                // An If-Match that names a different version gets 412 with no body. This is what a
                // resume sees after the test changes etag.
                if (ex.requestHeaders.getFirst("If-Match").let { it != null && it != etag }) return@createContext ex.sendResponseHeaders(412, -1).also { ex.close() }
                // 206 with the remaining length for a ranged request, 200 with the full length
                // otherwise. For example, from = 18000 sends 22000 bytes.
                ex.sendResponseHeaders(if (from > 0) 206 else 200, (body.size - from).toLong())
                ex.responseBody.use {
                    // Sends and flushes the first half of what remains, 20000 bytes when starting
                    // at 0, so the client has stored bytes before the stall.
                    it.write(body, from, (body.size - from) / 2); it.flush()
                    // Returns at once while stall is at zero. When a test has armed it, this waits
                    // until the test counts it down, or for ten seconds at most.
                    stall.await(10, TimeUnit.SECONDS)
                    // The second part is the remainder minus the first half, so an odd remainder
                    // loses no byte. From 1 it sends 19999 and then 20000.
                    it.write(body, from + (body.size - from) / 2, body.size - from - (body.size - from) / 2)
                }
            }
            start()
        }
        // Written with commit, so it is stored before the activity is built.
        app.getSharedPreferences("onboarding", Context.MODE_PRIVATE).edit().putBoolean("onboarding_finished", true).commit()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/page")).setClass(app, MainActivity::class.java)
        // The page's address is what the first test later expects as the download request's
        // Referer.
        main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun pageDownloadAsksWhereToSaveAndTheWorkerFetchesIt() {
        val page = await { main.activePageViewModel.getActivePage().value }
        val entry = observeNextDownload()
        // Counts the analytics events logged so far, so only the events this download adds are
        // checked afterwards.
        val events = FirebaseAnalytics.getInstance(app).eventNames.size
        // Plays the WebView reporting a download. The Content-Disposition filename is expected
        // back as the entry's filename, and the user agent comes back in the request header.
        shadowOf(page).downloadListener.onDownloadStart(url, "TestAgent", "attachment; filename=\"report.bin\"", "application/octet-stream", body.size.toLong())
        ShadowLooper.idleMainLooper()
        // Confirms the save dialog. Only after this does the worker fetch from the server.
        click(main.window.decorView, main.getString(R.string.downloadButton))

        val done = await { entry()?.takeIf { it.isSuccess } }
        assertEquals("report.bin", done.filename)
        assertEquals(body.size.toLong(), done.totalBytes)
        assertArrayEquals(body, savedFile(done).readBytes())
        assertEquals("TestAgent", requests[0]["User-agent"])
        assertEquals("https://example.com/page", requests[0]["Referer"])
        val sent = FirebaseAnalytics.getInstance(app).eventNames.drop(events)
        assertTrue(sent.containsAll(listOf("download_enqueue", "download_success_internal")))
    }

    @Test
    fun aPageDownloadShowsItsProgressSnackOnThePageTillItIsFinished() {
        // Holds the response halfway, so the progress snack stays up long enough to be found.
        stall = CountDownLatch(1)
        val page = await { main.activePageViewModel.getActivePage().value }
        shadowOf(page).downloadListener.onDownloadStart(url, "TestAgent", "attachment; filename=\"report.bin\"", "application/octet-stream", body.size.toLong())
        ShadowLooper.idleMainLooper()
        click(main.window.decorView, main.getString(R.string.downloadButton))
        // Polls until a shown TextView carries exactly the given text.
        val shown = { text: String -> awaitNotNull { views(main.window.decorView).firstOrNull { it is TextView && it.isShown && it.text == text } } }
        shown(main.getString(R.string.downloadingSnack, "report.bin"))
        // Lets the response finish, after which the snack has to switch to the finished message.
        stall.countDown()
        shown(main.getString(R.string.downloadFinishedToast, "report.bin"))
    }

    @Test
    fun notificationActionsPauseAndResumeTheDownloadWhichGoesOnFromItsETag() {
        val (entry, paused) = pauseHalfway()
        // Resuming must send the stored version as If-Match and ask for the bytes from the paused
        // count onwards.
        notificationAction(R.string.downloadActionResume).send()
        val done = await { entry()?.takeIf { it.isSuccess } }
        assertEquals(body.size.toLong(), done.currentBytes)
        assertEquals("\"v1\"", requests.last()["If-match"])
        assertEquals("bytes=${paused.currentBytes}-", requests.last()["Range"])
    }

    @Test
    fun aFileChangedWhilePausedFailsTheResumeAndRestartFetchesItAnew() {
        val (entry, _) = pauseHalfway()
        // The server now answers the resume's If-Match for "v1" with 412, which the entry must
        // record as a failed precondition.
        etag = "\"v2\""
        notificationAction(R.string.downloadActionResume).send()
        assertEquals(DownloadStatus.CANNOT_RESUME_PRECON_FAILED, await { entry()?.takeIf { it.isInactive } }.status)

        // A restart asks for the whole file again, so its request carries no Range header, and the
        // saved bytes must equal the full body.
        notificationAction(R.string.downloadActionRestart).send()
        assertArrayEquals(body, savedFile(await { entry()?.takeIf { it.isSuccess } }).readBytes())
        assertEquals(null, requests.last()["Range"])
    }

    /** Starts a download whose response stalls halfway: its entry as observed, and the entry once it runs with bytes stored. */
    private fun startStalledDownload(): Pair<() -> DownloadEntry?, DownloadEntry> {
        // Armed before the request so that the first response stops after its first half.
        stall = CountDownLatch(1)
        // Registered before the download starts, since only downloads reported after this point
        // are seen.
        val entry = observeNextDownload()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) // the worker stores its progress at most every half second
        main.notificationHelper.startDownload(FileDownloadRequest(url, "TestAgent", null, null, "https://example.com/page", -1))
        // Waits until the worker has stored some bytes, which means the first half has arrived and
        // the response is held at the latch.
        return entry to await { entry()?.takeIf { it.isRunning && it.currentBytes > 0 } }
    }

    /** Starts a download whose response stalls halfway, and pauses it there from its notification. */
    private fun pauseHalfway(): Pair<() -> DownloadEntry?, DownloadEntry> {
        val (entry, _) = startStalledDownload()
        notificationAction(R.string.downloadActionPause).send()
        // The pause first shows as the entry's control status; the worker only acts on it later.
        await { entry()?.takeIf { it.controlStatus == ControlStatus.PAUSED } }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) // the worker looks for a pause every half second
        // Releases the held response so the worker can reach its pause check and stop.
        stall.countDown()
        val paused = await { entry()?.takeIf { it.isPausedByUser } }
        // The paused count must lie strictly between 0 and 40000, so the resume has to send a
        // Range.
        assertTrue(paused.currentBytes in 1 until body.size.toLong())
        return entry to paused
    }

    @Test
    fun downloadsScreenFromTheOverflowListsOpensAndDeletesDownloads() {
        val entry = observeNextDownload()
        // A data URL needs no server. The saved text is checked against the decoded contents just
        // below.
        main.notificationHelper.startDownload(FileDownloadRequest("data:text/plain;base64,aGVsbG8=", null, null, null, null, -1))
        val saved = await { entry()?.takeIf { it.isSuccess } }
        assertEquals("hello", savedFile(saved).readText())

        // The overflow button is found by its drawable resource, since it carries no text.
        await { views(main.window.decorView).firstOrNull { it is android.widget.ImageButton && it.isShown &&
            shadowOf(it.drawable).createdFromResId == R.drawable.more } }.performClick()
        ShadowLooper.idleMainLooper()
        click(main.window.decorView, main.getString(R.string.overflowDownloads))
        // The overflow item only starts DownloadsActivity, so the test builds that activity itself
        // from the intent it recorded.
        val started = shadowOf(main).nextStartedActivity
        assertEquals(DownloadsActivity::class.java.name, started.component!!.className)
        val screen = Robolectric.buildActivity(DownloadsActivity::class.java, started).setup().get()

        val row = await { views(screen.window.decorView).firstOrNull { it is TextView && it.text == saved.filename } }
        click(screen.window.decorView, saved.filename)
        // Clicking a row opens the saved file: the started intent's data is the entry's saveUrl.
        assertEquals(Uri.parse(saved.saveUrl), shadowOf(screen).nextStartedActivity.data)

        // Climbs from the filename's TextView to the row that holds it.
        val rowView = generateSequence(row) { it.parent as? View }.first { it is app.downloads.DownloadsUI.DownloadView }
        rowView.performLongClick()
        ShadowLooper.idleMainLooper()
        // The last visible image in the row after the long click is taken as its delete control.
        // The wait below needs both the entry and the file to be gone.
        views(rowView).last { it is android.widget.ImageView && it.visibility == View.VISIBLE }.performClick()
        // Unit ends the wait; null keeps it polling.
        await { if (entry() == null && !savedFile(saved).exists()) Unit else null }
    }

    @Test
    fun theDownloadsScreenCancelsARunningDownloadAndGroupsDownloadsByDay() {
        val (entry, running) = startStalledDownload()
        val dao = main.notificationHelper.downloadsDao
        // 24 × 3600 × 1000 = 86,400,000 ms, one day.
        val day = 24 * 3600 * 1000L
        Executors.newSingleThreadExecutor().submit {
            // Two finished copies of the running entry, dated three days back and one second
            // apart, so both fall on the same day.
            for (age in listOf(3 * day, 3 * day + 1000)) dao.insert(running.copy(downloadId = 0, status = DownloadStatus.SUCCESS, date = java.util.Date(running.date.time - age)))
        }.get()
        val screen = Robolectric.buildActivity(DownloadsActivity::class.java).setup().get()
        val recycler = await { screen.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.downloadsRecycler)?.takeIf { it.childCount == 3 } }
        // a header's room above the first row of each day; the rows go last-added first (the DAO orders by id):
        // the two older ones of one day, then today's download
        val headers = (0 until 3).map { recycler.layoutManager!!.getTopDecorationHeight(recycler.getChildAt(it)) }
        // The headers list is the failure message. Rows 0 and 2 start a day, and row 1 shares row
        // 0's day.
        assertTrue(headers.toString(), headers[0] > 0 && headers[1] == 0 && headers[2] > 0)

        val events = FirebaseAnalytics.getInstance(app).eventNames.size
        // Only the running download has a shown cancel control.
        views(recycler).first { it is android.widget.ImageView && it.isShown &&
            shadowOf(it.drawable).createdFromResId == R.drawable.download_cancel }.performClick()
        await { if (entry() == null) Unit else null }
        // The work is looked up under the entry's id as its unique name. Every run under that name
        // must be cancelled.
        val work = androidx.work.WorkManager.getInstance(app).getWorkInfosForUniqueWork(running.downloadId.toString()).get()
        assertTrue(work.all { it.state == androidx.work.WorkInfo.State.CANCELLED })
        assertTrue(FirebaseAnalytics.getInstance(app).eventNames.drop(events).contains("download_cancel"))
        // Lets the held response end so its server thread returns.
        stall.countDown()
    }

    @Test
    fun aRunningDownloadOfUnknownSizeShowsTheBytesItHas() {
        val (_, running) = startStalledDownload()
        Executors.newSingleThreadExecutor().submit {
            // A total of -1 with 1234 bytes stored. The row must show the formatted byte count in
            // place of a share of an unknown size.
            main.notificationHelper.downloadsDao.insert(running.copy(downloadId = 0, totalBytes = -1, currentBytes = 1234))
        }.get()
        val screen = Robolectric.buildActivity(DownloadsActivity::class.java).setup().get()
        await { views(screen.window.decorView).firstOrNull { it is TextView && it.text == Formatter.formatFileSize(screen, 1234) } }
        stall.countDown()
    }

    @Test
    fun aNavigationBarOnTheRightLeavesTheDownloadsScreenBesideIt() {
        val screen = Robolectric.buildActivity(DownloadsActivity::class.java).setup().get()
        // A resolved right inset of 100 px stands for a navigation bar on the right.
        screen.insetsState.set(SystemInsets(isResolved = true, right = 100))
        ShadowLooper.idleMainLooper()
        // the screen's row: the left bar's room, the screen's column, the right bar's room
        val row = (screen.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup
        row.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY))
        row.layout(0, 0, 1000, 500)
        // With 1000 px across and a 100 px right bar, the column gets 1000 − 100 = 900 px and the
        // right bar's space starts at 900. This implies the left space is zero wide.
        assertEquals(listOf(900, 900), listOf(row.getChildAt(1).width, row.getChildAt(2).left))
    }

    @Test
    fun anImageSavedFromTheLongPressMenuAsADataUrlIsWrittenAfterTheDialog() {
        val page = await { main.activePageViewModel.getActivePage().value }
        val entry = observeNextDownload()
        // Makes the long press hit an image whose source is a data URL.
        shadowOf(page).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, "data:image/png;base64,AQIDBA=="))
        assertTrue(shadowOf(page).onLongClickListener.onLongClick(page))
        // Picks the first entry of the long-press menu. The save dialog follows and is confirmed
        // on the next line.
        ShadowAlertDialog.getLatestAlertDialog().listView.performItemClick(null, 0, 0)
        click(main.window.decorView, main.getString(R.string.downloadButton))
        // The bytes the data URL's base64 encodes, written without any network request.
        assertArrayEquals(byteArrayOf(1, 2, 3, 4), savedFile(await { entry()?.takeIf { it.isSuccess } }).readBytes())
    }

    @Test
    fun upToPieTheStoragePermissionIsAskedAndADenialStopsTheDownload() {
        val page = await { main.activePageViewModel.getActivePage().value }
        // what SdkLevel tells the use case on Android 9 and older (only newer Android runs here)
        ReflectionHelpers.setField(main.startDownloadUseCase.get(), "storageGranted", true)
        val entry = observeNextDownload()
        // No Content-Disposition here, so the filename must come from elsewhere.
        shadowOf(page).downloadListener.onDownloadStart(url, "TestAgent", null, "application/octet-stream", body.size.toLong())
        ShadowLooper.idleMainLooper()
        click(main.window.decorView, main.getString(R.string.downloadButton))
        val asked = shadowOf(main).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), asked.requestedPermissions.toList())
        // Denies the storage request the way the system would report it.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        ShadowLooper.idleMainLooper()
        // the app tells why it needs it; cancelled, nothing is downloaded
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue(views(dialog.window!!.decorView).any { it is TextView && it.text == main.getString(R.string.deniedPermissionStorage) })
        // The negative button cancels the download instead of asking again.
        dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick()
        // Advances the clock a second so that any queued work would have run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(null, entry())
        // No request reached the server, so nothing was fetched.
        assertTrue(requests.isEmpty())
    }

    /**
     * The file MediaStoreStandIn wrote for this entry, named by the last path segment of its
     * saveUrl.
     */
    private fun savedFile(entry: DownloadEntry) =
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), Uri.parse(entry.saveUrl).lastPathSegment!!)

    /** The download that starts next, as the downloads model tells its observers (the app's progress snack does so). */
    private fun observeNextDownload(): () -> DownloadEntry? {
        // Each download reported later overwrites this, so the lambda returns the latest entry
        // reported after the call.
        var live: LiveData<DownloadEntry?>? = null
        // observeForever with an empty observer keeps the LiveData active, so its value follows
        // the stored entry.
        main.notificationHelper.observers += { live = it; it.observeForever { } }
        return { live?.value }
    }

    /** The action titled [title] of the download's notification, as the trace worker posts it. */
    private fun notificationAction(title: Int): android.app.PendingIntent = await {
        // Searches the actions of every posted notification and returns the first one with this
        // title. The surrounding await retries until one is posted.
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.flatMap { n ->
            (0 until NotificationCompat.getActionCount(n)).map { NotificationCompat.getAction(n, it)!! }
        }.firstOrNull { it.title == app.getString(title) }?.actionIntent
    }

    /**
     * Depth-first, with the root first and then each child's subtree in child order.
     */
    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** Clicks the view showing [text] (or its clickable parent) and runs what the click starts. */
    private fun click(root: View, text: String) {
        // Only a shown TextView whose text is exactly equal counts.
        val view = await { views(root).firstOrNull { it is TextView && it.text.toString() == text && it.isShown } }
        // Walks up from the text itself to the first view with a click listener. It throws if none
        // exists.
        generateSequence(view) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        ShadowLooper.idleMainLooper()
    }

    /** The shared wait, the clock moving 50 ms a step: the workers store their progress by the clock. */
    private fun <T : Any> await(value: () -> T?): T = awaitNotNull(50, value)
}

/** The device's media store (its downloads collection), which Robolectric lacks: files go to the public Downloads directory. */
class MediaStoreStandIn : ContentProvider() {
    /**
     * Every URI maps by its last path segment to a file directly in the public Downloads
     * directory.
     */
    private fun file(uri: Uri) = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), uri.lastPathSegment!!)
    override fun onCreate() = true
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        // The display name is appended to the collection URI as its last segment. values must not
        // be null.
        val uri = Uri.withAppendedPath(uri, values!!.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
        // createNewFile leaves an existing file of the same name in place, so a second insert
        // under that name reuses it.
        file(uri).apply { parentFile!!.mkdirs(); createNewFile() }
        return uri
    }
    /**
     * The mode string, such as "w" or "rw", is turned into open flags on the mapped file.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode))
    /**
     * Reports one deleted row only if the file was actually removed.
     */
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = if (file(uri).delete()) 1 else 0
    /**
     * Queries, types and updates aren't supported: they return null or zero rows.
     */
    override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor? = null
    override fun getType(uri: Uri): String? = null
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
}
