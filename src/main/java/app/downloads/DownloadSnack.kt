/*
 * Title-bar snack that follows one download's live entry, rendering a progress strip, a status
 * title and a subtitle action. When the container is shown, a coroutine on the activity lifecycle
 * renders the current value once and keeps observing only while the download is unfinished. Hiding
 * or release cancels that job and removes the observer. currentEntry keeps the last rendered entry
 * for transition checks and click handling.
 */
package app.downloads

import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.opera.cryptobrowser.BaseActivity2
import com.opera.cryptobrowser.DownloadsActivity
import com.opera.cryptobrowser.R
import com.opera.cryptobrowser.ui.TitleBarView
import app.download.DownloadEntry
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.jetbrains.anko.dip
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.textResource
import org.jetbrains.anko._FrameLayout as t_2
import tabs.TabHelper
import app.ui.DownloadPrompt

class DownloadSnack(

        activity: BaseActivity2,
        helper: TabHelper<t_2>,

        private val entryLive: LiveData<DownloadEntry>
) : TitleBarView(activity, helper) {


    /**
     * Last entry passed to updateSnack, compared with the next one to detect a change to success,
     * and read by the subtitle click handler.
     */
    private var currentEntry: DownloadEntry? = null

    private val entryObserver = Observer<DownloadEntry?> { entry ->
        onEntryChanged(entry)
    }

    private var progressView: ProgressSnackView? = null
    private var autoHideJob : Job? = null
    private val lifecycle = activity.activityLifecycle

    private fun onVisibilityChange() {
        if (containerView?.isShown == true) {
            // The null check keeps repeated visibility callbacks from starting a second job.
            if (autoHideJob == null) {
                autoHideJob = lifecycle.launch {
                    val initialEntry = entryLive.value
                    updateSnack(initialEntry, true)
                    // A missing or already finished entry is rendered once, with no further
                    // observation.
                    if (initialEntry != null && !initialEntry.isDone) {
                        entryLive.observe(activity2, entryObserver)
                    }
                }
            }
        } else {
            // Hidden: stop the job and detach the observer, so the next show starts a fresh job.
            autoHideJob?.cancel()
            autoHideJob = null
            entryLive.removeObserver(entryObserver)
        }
    }

    private fun onEntryChanged(entry: DownloadEntry?) {
        updateSnack(entry, false)
    }

    private fun updateSnack(entry: DownloadEntry?, initial: Boolean) {

        // No entry: clear clickHelper and leave the views unchanged.
        if (entry == null) {
            clickHelper.clear()
            return
        }

        val progressView = progressView

        if (progressView != null) {
            if (entry.isDone) {
                progressView.setProgress(1f)

                // Fades out only when visible and changing from a known non-success entry to
                // success; a null currentEntry compares false, so the view is just hidden.
                val transitionToSuccess = progressView.isVisible
                        && entry.isSuccess
                        && currentEntry?.isSuccess == false

                if (transitionToSuccess) {
                    progressView.animate()
                            .alpha(0f)
                            .withEndAction { hideProgressView(progressView) }
                } else {
                    progressView.isVisible = false
                }
            } else {
                progressView.isVisible = true
                // Total size unknown: show indeterminate progress
                if (entry.totalBytes == -1L && entry.currentBytes > 0) {
                    progressView.setProgress(-1f)
                } else {
                    // A zero total would divide by zero, so progress is pinned to 0; otherwise,
                    // e.g., 512 of 2048 bytes gives 0.25.
                    if (entry.totalBytes == 0L) {
                        progressView.setProgress(0f)
                    } else {
                        val progress = entry.currentBytes.toFloat() / entry.totalBytes
                        // True only on later updates whose previous entry is absent or unfinished,
                        // since a null currentEntry makes the comparison true.
                        val forceNewSlope = !initial && currentEntry?.isDone != true
                        progressView.setProgress(progress, forceNewSlope)
                    }
                }
            }
        }

        val filename = entry.filename

        // Success is checked before inactive and user pause; anything else shows as downloading.
        titleView?.text = when {
            entry.isSuccess -> activity2.getString(R.string.downloadFinishedToast, filename)
            entry.isInactive -> activity2.getString(R.string.downloadFailedSnack, filename)
            entry.isPausedByUser -> activity2.getString(R.string.downloadPausedSnack, filename)
            else -> activity2.getString(R.string.downloadingSnack, filename)
        }

        subtitleView?.let {
            val textRes = if (entry.isSuccess) R.string.downloadsSnackOpen else R.string.downloadsSnackManage
            it.textResource = textRes
        }

        // Stored last so the checks above compare against the previous entry.
        currentEntry = entry
    }


    /**
     * Tears down like the hidden branch of onVisibilityChange and resets progress to 0.
     */
    override fun release() {
        super.release()
        autoHideJob?.cancel()
        autoHideJob = null
        entryLive.removeObserver(entryObserver)
        progressView?.setProgress(0f)
    }


    override fun buildLayout(container: t_2) {
        super.buildLayout(container)

        // Registered unconditionally; onVisibilityChange removes it again if the container is not
        // shown.
        entryLive.observe(activity2, entryObserver)

        subtitleView?.apply {
            isVisible = true
            // Success opens DownloadPrompt.warnIfFileMissing, otherwise DownloadsActivity;
            // clickHelper is cleared in every case, including no entry.
            onClick {
                val entry = currentEntry
                if (entry != null) {
                    if (entry.isSuccess) {
                        DownloadPrompt.warnIfFileMissing(activity2, entry)
                    } else {
                        AnkoInternals.internalStartActivity(activity2, DownloadsActivity::class.java, emptyArray())
                    }
                }
                clickHelper.clear()
            }
        }

        onVisibilityChange()
    }

    override fun buildExtraViews(container: t_2) {

        // A 1x1 dp view whose visibility callback drives onVisibilityChange.
        val vav = container.visibilityAwareView({
            onVisibilityChange()
        })
        val ctx = container.context
        vav.layoutParams = FrameLayout.LayoutParams(
                ctx.dip(1),
                ctx.dip(1)
        )

        val progressView = container.createProgressSnack(
                activity2,
                R.color.snackProgressColor
        )

        // May be null, in which case updateSnack skips all progress updates.
        progressView?.setProgress(0f)

        this.progressView = progressView
    }

    private fun hideProgressView(progressView: ProgressSnackView) {
        progressView.visibility = View.GONE
    }

}
