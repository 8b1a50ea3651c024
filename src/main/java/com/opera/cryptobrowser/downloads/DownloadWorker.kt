/*
 * Downloads one stored entry over HTTP as a WorkManager coroutine worker, writing the body into
 * the entry's content URI and recording progress and outcome in the downloads database. doWork
 * runs runDownload on the IO dispatcher. runDownload reloads the entry and follows redirects in
 * fetchWithRedirects, which streams the body through writeResponseBody, writeToFile and
 * copyStream; it then turns any DownloadException into a final or retry status. The mutable
 * downloadEntry is shared by all these steps and is written back at the start of a run, during
 * copying through checkNotPaused, and in runDownload's finally block. Every step also appends a
 * code to stepLog, which is reported to analytics when each run ends.
 */
package com.opera.cryptobrowser.downloads

import analytics.Analytics
import analytics.DownloadCancelInternalEvent
import analytics.DownloadPauseInternalEvent
import analytics.DownloadResumeInternalEvent
import analytics.DownloadSuccessInternalEvent
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import android.os.storage.StorageManager
import android.system.ErrnoException
import android.system.Os
import android.system.OsConstants
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.browser.DownloadLocationProvider
import app.download.ControlStatus
import app.download.DownloadEntry
import app.download.DownloadStatus
import app.download.DownloadsDao
import java.io.FileDescriptor
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.ProtocolException
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class DownloadWorker(
    private val context: Context,
    parameters: WorkerParameters,
    private val downloadsDao: DownloadsDao,
    private val analytics: Analytics
) : CoroutineWorker(context, parameters) {

    companion object {
        /**
         * Failure cap checked in runDownload: a retryable failure is retried only while
         * failureCount stays below 5, so a count that reaches 5 ends as FAILED_TOO_MANY_FAILURES.
         */
        const val MAX_RETRIES = 5
    }

    private val stepLog = StepLog()
    /**
     * Row id of the entry to download, read from the work input, or -1 when the key is absent;
     * every database lookup in this class uses this id.
     */
    private val downloadId = parameters.inputData.getLong("input_download_id", -1L)
    /**
     * Uptime in milliseconds of the last sync in syncIfDue; starting at 0 means the first check
     * measures from boot.
     */
    private var lastSyncTime = 0L
    /**
     * Set once any bytes reach the file in this run; runDownload uses it to reset the failure
     * count and to decide whether a missing ETag blocks a retry.
     */
    private var wroteData = false

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            // Stored so copyStream can stop reading when this scope is no longer active, for
            // example when the work is cancelled; it must be set before runDownload runs.
            coroutineScope = this
            // true asks WorkManager to run the work again later; every other outcome, final
            // failures included, is reported as success, since the real outcome is kept in the
            // entry's status.
            if (runDownload()) {
                Result.retry()
            } else {
                Result.success()
            }
        }
    }

    private fun applyRequestHeaders(connection: HttpURLConnection, resume: Boolean) {
        stepLog.addStep("0 | 0")
        // Each stored header line has the form "Name: value"; lines are split on newlines, then on
        // ": ", and collected into a map, so a repeated name keeps only its last value. Example:
        // "A: 1\nB: 2" adds A=1 and B=2.
        for ((k, v) in downloadEntry.requestHeaders.splitToSequence("\n").map { it.split(": ") }.associate { Pair(it[0], it[1]) }) {
            connection.addRequestProperty(k, v)
        }
        // Asking for an uncompressed body keeps the received byte count equal to the stored file
        // length, which the Range offset and the Content-Length check depend on.
        connection.setRequestProperty("Accept-Encoding", "identity")
        connection.setRequestProperty("Connection", "close")
        if (resume) {
            stepLog.addStep("0 | 1")
            // With an ETag the server answers 412 if the resource changed, which
            // fetchWithRedirects maps to CANNOT_RESUME_PRECON_FAILED instead of appending
            // mismatched bytes.
            downloadEntry.eTag?.let { eTag ->
                connection.addRequestProperty("If-Match", eTag)
            }
            // Requests everything from the first missing byte; with currentBytes 1000 the header
            // is "bytes=1000-".
            connection.addRequestProperty("Range", "bytes=${downloadEntry.currentBytes}-")
        }
        stepLog.addStep("0 | 2")
    }

    private fun allocateDiskSpace(fd: FileDescriptor) {
        // API 27 and later reserve the space through StorageManager; older versions check free
        // space themselves and preallocate with POSIX calls.
        if (Build.VERSION.SDK_INT >= 27) {
            try {
                stepLog.addStep("1 | 0")
                val sm =
                    context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
                // Nothing is reserved when the total size is unknown or the file's storage cannot
                // allocate; an IOException from the check or the reservation becomes
                // INSUFFICIENT_SPACE.
                if (downloadEntry.totalBytes > 0 && sm.isAllocationSupported(fd)) {
                    stepLog.addStep("1 | 1")
                    sm.allocateBytes(fd, downloadEntry.totalBytes)
                }
            } catch (e: IOException) {
                stepLog.addStep("1 | 2")
                throw DownloadException(DownloadStatus.INSUFFICIENT_SPACE, e)
            }
        } else {
            stepLog.addStep("1 | 3")
            // pre-allocate space
            val deltaFileSize = downloadEntry.totalBytes - Os.fstat(fd).st_size

            val stVfs = try {
                Os.fstatvfs(fd)
            } catch (e: ErrnoException) {
                stepLog.addStep("1 | 4")
                throw DownloadException(DownloadStatus.INSUFFICIENT_SPACE, e)
            }

            val requiredFree = 33554432L
            // Usable space is available blocks times block size, minus a fixed reserve kept free;
            // the download fails up front if what is left is smaller than the growth needed.
            val remaining = stVfs.f_bavail * stVfs.f_bsize - requiredFree
            if (remaining < deltaFileSize) {
                stepLog.addStep("1 | 5")
                throw DownloadException(DownloadStatus.INSUFFICIENT_SPACE)
            }
            try {
                stepLog.addStep("1 | 6")
                // Covers the whole length from offset 0, so bytes already in a resumed file stay
                // and only the rest is allocated.
                Os.posix_fallocate(fd, 0, downloadEntry.totalBytes)
            } catch (e: ErrnoException) {
                // Only "not supported" errors fall back to growing the file; any other errno means
                // allocation failed and is reported as INSUFFICIENT_SPACE.
                if (e.errno == OsConstants.ENOSYS || e.errno == OsConstants.ENOTSUP) {
                    // fallocate is not supported, so just grow the file instead
                    try {
                        stepLog.addStep("1 | 6")
                        Os.ftruncate(fd, downloadEntry.totalBytes)
                    } catch (e: ErrnoException) {
                        // If growing the file is also denied or unsupported, the download
                        // continues without preallocation and only the errno is logged.
                        if (e.errno == OsConstants.EACCES || e.errno == OsConstants.ENOSYS || e.errno == OsConstants.ENOTSUP) {
                            stepLog.addStep("1 | 7 | ${e.errno}")
                        } else {
                            stepLog.addStep("1 | 8 | ${e.errno}")
                            throw DownloadException(DownloadStatus.INSUFFICIENT_SPACE, e)
                        }
                    }
                } else {
                    stepLog.addStep("1 | 9 | ${e.errno}")
                    throw DownloadException(DownloadStatus.INSUFFICIENT_SPACE, e)
                }
            }
        }
        stepLog.addStep("1 | 10")
    }

    private lateinit var coroutineScope: CoroutineScope
    private lateinit var downloadEntry: DownloadEntry

    // returns true if we want the worker to retry
    private fun runDownload(): Boolean {
        // Set to true only for an entry already marked SUCCESS, a retryable failure below the cap,
        // and PAUSED_BY_SYSTEM.
        var needsRetry = false
        return try {
            stepLog.addStep("2 | 0")
            // Reading the row first picks up status or control changes made since the work was
            // queued; a deleted row throws CANCELLED.
            reloadEntry()
            if (downloadEntry.status === DownloadStatus.SUCCESS) {
                stepLog.addStep("2 | 1")
                needsRetry = true
            } else {
                stepLog.addStep("2 | 2")
                if (downloadEntry.isPausedByUser) {
                    analytics.logEvent(DownloadResumeInternalEvent.INSTANCE)
                }
                // Saved before any network work so observers see the download as running while it
                // fetches.
                downloadEntry.status = DownloadStatus.RUNNING
                downloadsDao.update(downloadEntry)
                fetchWithRedirects(downloadEntry)
                stepLog.addStep("2 | 3")
                analytics.logEvent(DownloadSuccessInternalEvent.INSTANCE)
                downloadEntry.status = DownloadStatus.SUCCESS
                // For a body of unknown length, the bytes actually received become the total once
                // the download completes.
                if (downloadEntry.totalBytes == -1L) {
                    downloadEntry.totalBytes = downloadEntry.currentBytes
                }
                downloadsDao.update(downloadEntry)
            }
            needsRetry
        } catch (e: DownloadException) {
            // Handle any errors that can be handled
            stepLog.addStep("2 | 4")
            // The exception's status replaces the entry's status; the branches below may replace
            // it again with a retry or final status.
            downloadEntry.status = e.downloadStatus
            stepLog.addStep("2 | 5 | e.status: ${e.downloadStatus}")
            stepLog.addStep("2 | 6 | e.message: ${e.message}")
            if (downloadEntry.status === DownloadStatus.CANCELLED) {
                analytics.logEvent(DownloadCancelInternalEvent.INSTANCE)
                stepLog.addStep("2 | 7")

                try {
                    // A cancelled download also loses its partly written file; if deletion is
                    // unsupported the error is logged and the cancellation still stands.
                    DownloadLocationProvider.deleteDownloadFile(
                        context,
                        downloadEntry.filename,
                        downloadEntry.saveUrl,
                        downloadEntry.saveDirUrl
                    )
                } catch (e: UnsupportedOperationException) {
                    stepLog.addStep("2 | 9")
                    analytics.logError(e)
                }
            } else if (downloadEntry.status === DownloadStatus.PAUSED_BY_USER) {
                analytics.logEvent(DownloadPauseInternalEvent.INSTANCE)
            } else if (isRetryableStatus(downloadEntry.status)) {
                // Progress in this run makes the failure a fresh one, so the count restarts at 1;
                // only failures that wrote nothing add up. Example: counts 3 and 4 with no data
                // give 4 and then 5, and 5 is not below MAX_RETRIES.
                if (wroteData) {
                    downloadEntry.failureCount = 1
                } else {
                    downloadEntry.failureCount = downloadEntry.failureCount + 1
                }
                if (downloadEntry.failureCount < MAX_RETRIES) {
                    // Without an ETag no If-Match can guard a resume, so once bytes are on disk
                    // the download stops as FAILED_MISSING_ETAG instead of being retried.
                    if (downloadEntry.eTag == null && wroteData) {
                        stepLog.addStep("2 | 10")
                        downloadEntry.status = DownloadStatus.FAILED_MISSING_ETAG
                    } else {
                        stepLog.addStep("2 | 11 | ${downloadEntry.failureCount}")
                        downloadEntry.status = DownloadStatus.WAITING_TO_RETRY
                        needsRetry = true
                    }
                } else {
                    stepLog.addStep("2 | 12")
                    downloadEntry.status = DownloadStatus.FAILED_TOO_MANY_FAILURES
                }
            } else {
                stepLog.addStep("2 | 13")
                // Other statuses are final, except PAUSED_BY_SYSTEM, set when the coroutine
                // stopped mid-copy, which is retried.
                if (downloadEntry.status === DownloadStatus.PAUSED_BY_SYSTEM) {
                    needsRetry = true
                }
            }
            needsRetry
        } catch (e: Throwable) {
            // Handle any other exceptions
            stepLog.addStep("2 | 14 | $e")
            downloadEntry.status = DownloadStatus.UNKNOWN_ERROR
            false
        } finally {
            // Persist download status to database
            stepLog.addStep("2 | 15 | ${downloadEntry.status}")
            // Runs on every exit, so the status and byte count the entry holds now are saved, and
            // the step log is reported for every outcome, success included.
            downloadsDao.update(downloadEntry)
            stepLog.report(analytics, downloadEntry.status)
        }
    }

    @Throws(DownloadException::class)
    private fun fetchWithRedirects(downloadEntry: DownloadEntry) {
        stepLog.addStep("3 | 0")
        // Any stored progress makes this a resume, which changes the request headers and which
        // response codes are accepted.
        val resume = downloadEntry.currentBytes > 0
        var url: URL
        try {
            url = URL(downloadEntry.sourceUrl)
        } catch (e: MalformedURLException) {
            stepLog.addStep("3 | 0")
            throw DownloadException(DownloadStatus.BAD_REQUEST, e)
        }

        // Loop because of redirects
        var redirectCount = 0
        // The count is compared before it is incremented, so at most 5 requests are made; if all
        // five answer with a redirect, the loop ends with TOO_MANY_REDIRECTS.
        while (redirectCount++ < 5) {
            stepLog.addStep("3 | 2")
            var connection: HttpURLConnection? = null

            try {
                // Each attempt opens a fresh connection, closed in the finally block whether the
                // attempt returns, throws or redirects.
                connection = url.openConnection() as HttpURLConnection

                // Don't follow redirects implicitly
                connection.instanceFollowRedirects = false

                // Stop if nothing happens for 20s
                connection.connectTimeout = 20000
                connection.readTimeout = 20000
                applyRequestHeaders(connection, resume)

                // Grab response code
                val responseCode = connection.responseCode
                stepLog.addStep("3 | 3")

                when (responseCode) {
                    HttpURLConnection.HTTP_OK -> {
                        // A 200 to a Range request means the server sent the whole body from the
                        // start, which cannot be appended to the partial file.
                        if (resume) {
                            stepLog.addStep("3 | 4")
                            throw DownloadException(DownloadStatus.CANNOT_RESUME_GET_OK)
                        }
                        // A Transfer-Encoding header means no length is given, so the total is -1;
                        // otherwise Content-Length is used, with -1 when it is missing or not a
                        // number.
                        var contentLengthRaw: String? = connection.getHeaderField("Transfer-Encoding")
                        if (contentLengthRaw == null) {
                            contentLengthRaw = connection.getHeaderField("Content-Length")
                            downloadEntry.totalBytes = contentLengthRaw?.toLongOrNull() ?: -1
                        } else {
                            downloadEntry.totalBytes = -1
                        }
                        // The ETag, possibly null, is kept so a later resume can send If-Match.
                        downloadEntry.eTag = connection.getHeaderField("ETag")
                        // Saves the new size and ETag, or stops here if the user paused before any
                        // body was read.
                        checkNotPaused()
                        writeResponseBody(connection)
                        return
                    }
                    HttpURLConnection.HTTP_PARTIAL -> {
                        // 206 is accepted only for a resume; a partial answer to a full request
                        // cannot start the file.
                        if (resume) {
                            writeResponseBody(connection)
                            return
                        } else {
                            stepLog.addStep("3 | 5")
                            throw DownloadException(DownloadStatus.CANNOT_RESUME_GET_PARTIAL)
                        }
                    }
                    HttpURLConnection.HTTP_MOVED_PERM, HttpURLConnection.HTTP_MOVED_TEMP, HttpURLConnection.HTTP_SEE_OTHER, 307 -> {
                        val location: String = connection.getHeaderField("Location")
                        // A relative Location is resolved against the current URL; only a
                        // permanent redirect rewrites the stored source URL, so later runs start
                        // there.
                        url = URL(url, location) // Support relative location
                        if (responseCode == HttpURLConnection.HTTP_MOVED_PERM) {
                            downloadEntry.sourceUrl = url.toString()
                        }
                        stepLog.addStep("3 | 6")
                    }
                    HttpURLConnection.HTTP_PRECON_FAILED -> {
                        throw DownloadException(DownloadStatus.CANNOT_RESUME_PRECON_FAILED)
                    }
                    HttpURLConnection.HTTP_UNAVAILABLE -> {
                        // Retry-After is read as seconds, clamped to 30 through 86400 and turned
                        // into milliseconds: a missing header gives -1 and so 30000 ms, and 120
                        // gives 120000 ms.
                        downloadEntry.retryDelay =
                            connection.getHeaderFieldInt("Retry-After", -1).coerceAtLeast(30)
                                .coerceAtMost(86400) * 1000
                        stepLog.addStep("3 | 7 | ${downloadEntry.retryDelay}")
                        throw DownloadException(
                            DownloadStatus.HTTP_UNAVAILABLE,
                            connection.responseMessage
                        )
                    }
                    HttpURLConnection.HTTP_INTERNAL_ERROR -> {
                        throw DownloadException(
                            DownloadStatus.HTTP_INTERNAL_ERROR,
                            connection.responseMessage
                        )
                    }
                    // Only a resume sends a Range header, so this answer means the stored offset
                    // no longer fits the resource.
                    416 -> {
                        throw DownloadException(DownloadStatus.CANNOT_RESUME_RANGE_NOT_SATISFIABLE)
                    }
                    else -> {
                        val message =
                            "Unhandled http code: $responseCode ${connection.responseMessage}"
                        stepLog.addStep("3 | 8")
                        // Remaining 3xx codes have no redirect handling here, so they are reported
                        // apart from other unexpected codes.
                        if (responseCode in 300..399)
                            throw DownloadException(DownloadStatus.UNHANDLED_REDIRECT, message)
                        else
                            throw DownloadException(DownloadStatus.UNHANDLED_HTTP_CODE, message)
                    }
                }
            } catch (e: IOException) {
                // A malformed status line is treated as an unexpected HTTP code; every other I/O
                // error becomes the retryable HTTP_DATA_ERROR.
                if (e is ProtocolException && e.message?.contains("Unexpected status line") == true) {
                    stepLog.addStep("3 | 9")
                    throw DownloadException(DownloadStatus.UNHANDLED_HTTP_CODE, e)
                } else {
                    stepLog.addStep("3 | 10")
                    throw DownloadException(DownloadStatus.HTTP_DATA_ERROR, e)
                }
            } finally {
                connection?.disconnect()
            }
        }
        stepLog.addStep("3 | 11")
        throw DownloadException(DownloadStatus.TOO_MANY_REDIRECTS)
    }

    @Throws(DownloadException::class)
    private fun writeResponseBody(connection: HttpURLConnection) {
        stepLog.addStep("4 | 0")
        // Here "resume" only means the length is known; it is false when the total is -1.
        val resume = downloadEntry.totalBytes != -1L
        val connectionClose = "close".equals(
            connection.getHeaderField("Connection"), true
        )
        val chunked =
            "chunked".equals(connection.getHeaderField("Transfer-Encoding"), true)
        // With no known length, the end of the body can only be recognised by the connection
        // closing or by chunked framing; without either, completion cannot be confirmed and the
        // download is refused.
        if (!resume && !connectionClose && !chunked) {
            stepLog.addStep("4 | 1")
            throw DownloadException(DownloadStatus.CANNOT_RESUME_NO_FINISH)
        }
        val inStream: InputStream? = try {
            connection.inputStream
        } catch (e: IOException) {
            stepLog.addStep("4 | 2")
            throw DownloadException(DownloadStatus.HTTP_DATA_ERROR, e) // retry
        }
        inStream?.use { input ->
            stepLog.addStep("4 | 3")
            var pfd: ParcelFileDescriptor? = null
            // The entry's saved URI is opened read-write through the content resolver; use closes
            // the descriptor after writing, and a null descriptor skips writing.
            pfd = try {
                context.contentResolver.openFileDescriptor(
                    Uri.parse(downloadEntry.saveUrl),
                    "rw"
                )
            } catch (e: IOException) {
                stepLog.addStep("4 | 4")
                throw DownloadException(DownloadStatus.FILE_ERROR, e)
            }
            if (pfd != null) {
                pfd.use { writeToFile(it, input) }
            }
        }
        stepLog.addStep("4 | 11")
    }

    @Throws(DownloadException::class)
    private fun writeToFile(pfd: ParcelFileDescriptor, inStream: InputStream) {
        val outFd = pfd.fileDescriptor
        try {
            stepLog.addStep("4 | 5")
            FileOutputStream(outFd).use { out ->
                stepLog.addStep("4 | 6")
                try {
                    // Places writes at the stored byte count, so a resumed body continues where
                    // the file left off, while a fresh download seeks to 0.
                    Os.lseek(
                        outFd,
                        downloadEntry.currentBytes,
                        OsConstants.SEEK_SET
                    )
                } catch (e: ErrnoException) {
                    stepLog.addStep("4 | 7")
                    throw DownloadException(DownloadStatus.FILE_ERROR, e)
                }

                if (downloadEntry.totalBytes > 0 && outFd != null) {
                    allocateDiskSpace(outFd)
                }
                stepLog.addStep("4 | 8")
                copyStream(inStream, out, outFd)
            }
        } finally {
            // Runs whether copying finished or threw; a failed sync is only logged and does not
            // replace the original outcome.
            stepLog.addStep("4 | 9")
            // Force a disk sync before closing
            if (outFd != null) {
                try {
                    outFd.sync()
                } catch (e: IOException) {
                    stepLog.addStep("4 | 10")
                }
            }
        }
    }

    @Throws(DownloadException::class)
    private fun reloadEntry() {
        stepLog.addStep("5 | 0")
        // Replaces the shared entry with the stored row; a missing row means the download was
        // removed and is treated as CANCELLED.
        val reloadedEntry = downloadsDao.getById(downloadId)
            ?: run {
                stepLog.addStep("5 | 1")
                throw DownloadException(DownloadStatus.CANCELLED)
            }
        downloadEntry = reloadedEntry
        stepLog.addStep("5 | 2")
    }

    @Throws(DownloadException::class)
    private fun checkNotPaused() {
        // The row is read only for its control status; when not paused, the in-memory entry with
        // its newer byte count is what gets saved.
        val reloadedEntry = downloadsDao.getById(downloadId) ?: run {
            stepLog.addStep("6 | 1")
            throw DownloadException(DownloadStatus.CANCELLED)
        }


        if (reloadedEntry.controlStatus === ControlStatus.PAUSED) {
            stepLog.addStep("6 | 2")
            throw DownloadException(DownloadStatus.PAUSED_BY_USER)
        } else {
            // This update is how progress reaches the database while copying.
            downloadsDao.update(downloadEntry)
        }
    }

    @Throws(IOException::class, DownloadException::class)
    private fun syncIfDue(outFd: FileDescriptor) {
        val nowTime = SystemClock.elapsedRealtime()
        // Syncs at most every 500 ms of uptime: with the last sync at 10000 and now 10400 nothing
        // happens, while at 10600 the file is synced.
        if (nowTime - lastSyncTime > (1000 / 2)) {
            // Syncing before checkNotPaused saves the byte count keeps the stored count from
            // exceeding what has been synced.
            outFd.sync()

            // transition to paused state if requested by user
            checkNotPaused()
            lastSyncTime = nowTime
        }
    }

    @Throws(DownloadException::class)
    private fun copyStream(inStream: InputStream, out: FileOutputStream, outFd: FileDescriptor) {
        stepLog.addStep("6 | 0")
        val buffer = ByteArray(8192)
        // Starting at 1 lets the loop begin without a prior read; the loop also stops as soon as
        // the coroutine scope is no longer active.
        var bytesRead = 1
        while (bytesRead != -1 && coroutineScope.isActive) {
            bytesRead = try {
                inStream.read(buffer)
            } catch (e: IOException) {
                stepLog.addStep("6 | 2")
                throw DownloadException(DownloadStatus.HTTP_DATA_ERROR_READ, e)
            }
            if (bytesRead == -1) {
                stepLog.addStep("6 | 3")
                break
            }
            try {
                out.write(buffer, 0, bytesRead)
                // Records that this run put data in the file, which runDownload uses for the
                // failure count.
                wroteData = true
                downloadEntry.currentBytes += bytesRead

                // Check if transition to paused state requested or sync disk IO
                syncIfDue(outFd)
            } catch (e: IOException) {
                // Write and sync errors count as file errors; a failed read above counts as a
                // network error instead.
                stepLog.addStep("6 | 4 | ${downloadEntry.currentBytes} | ${downloadEntry.totalBytes}")
                throw DownloadException(DownloadStatus.FILE_ERROR, e)
            }
        }

        // Check for termination before checking if download size is correct
        // In case we ran out of loop by termination
        if (bytesRead != -1) {
            // Without end of stream, the loop was stopped by the scope, even if it never ran.
            // Reloading drops unsaved in-memory progress in favour of the stored row, whose count
            // was saved after a sync, and the run is retried as PAUSED_BY_SYSTEM.
            stepLog.addStep("6 | 1")
            reloadEntry()
            throw DownloadException(DownloadStatus.PAUSED_BY_SYSTEM)
        }

        stepLog.addStep("6 | 4")
        // A known length must match exactly: a 5000-byte total with 4800 bytes received fails as
        // HTTP_DATA_ERROR_LENGTH_MISMATCH, which is retryable; a total of -1 skips the check.
        if (downloadEntry.totalBytes != -1L && downloadEntry.currentBytes != downloadEntry.totalBytes) {
            stepLog.addStep("6 | 5")
            throw DownloadException(DownloadStatus.HTTP_DATA_ERROR_LENGTH_MISMATCH)
        }
        stepLog.addStep("6 | 6")
    }

    /**
     * These statuses count toward failureCount and may be retried; runDownload treats all others
     * as final except PAUSED_BY_SYSTEM.
     */
    private fun isRetryableStatus(downloadStatus: DownloadStatus): Boolean {
        return (downloadStatus == DownloadStatus.HTTP_DATA_ERROR
                || downloadStatus == DownloadStatus.HTTP_INTERNAL_ERROR
                || downloadStatus == DownloadStatus.HTTP_DATA_ERROR_READ
                || downloadStatus == DownloadStatus.HTTP_DATA_ERROR_LENGTH_MISMATCH
                || downloadStatus == DownloadStatus.HTTP_UNAVAILABLE
                || downloadStatus == DownloadStatus.FILE_ERROR)
    }

    /**
     * Log some of last operations. With this you can see control flow of the worker.
     * Only the most recent operations are kept; the oldest ones are dropped first.
     */
    private class StepLog {
        private val steps: ArrayList<String> = ArrayList()

        fun addStep(step: String) {
            // The oldest step is dropped only once the size exceeds MAX_STEPS, so the list holds
            // up to 201 entries.
            if (steps.size > MAX_STEPS) {
                steps.removeAt(0)
            }
            steps.add(step)
        }

        fun report(analytics: Analytics, downloadStatus: DownloadStatus) {
            // Steps are sent as screen events between start and end markers, and then an error
            // named after the final status marks the run.
            analytics.logScreen("DW | Start")
            steps.forEach {
                analytics.logScreen("DW | $it")
            }
            analytics.logScreen("DW | End")
            analytics.logError(RuntimeException(downloadStatus.name))
        }

        companion object {
            const val MAX_STEPS = 200
        }
    }
}
