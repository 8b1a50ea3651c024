package app.download

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.Date

@Entity(
    tableName = "downloads",
    indices = [Index(value = ["download_id"], unique = true), Index("status")],
)
data class DownloadEntry(
    @ColumnInfo(name = "download_id")
    @PrimaryKey(autoGenerate = true)
    val downloadId: Long = 0,
    @ColumnInfo(name = "control_status")
    var controlStatus: ControlStatus,
    @ColumnInfo(name = "current_bytes")
    var currentBytes: Long,
    @ColumnInfo(name = "date")
    val date: Date,
    @ColumnInfo(name = "e_tag")
    var eTag: String?,
    @ColumnInfo(name = "failure_count")
    var failureCount: Int,
    @ColumnInfo(name = "filename")
    val filename: String,
    @ColumnInfo(name = "mime_type")
    val mimeType: String?,
    @ColumnInfo(name = "request_headers")
    val requestHeaders: String,
    @ColumnInfo(name = "retry_delay")
    var retryDelay: Int,
    @ColumnInfo(name = "save_dir_url")
    val saveDirUrl: String,
    @ColumnInfo(name = "save_url")
    val saveUrl: String,
    @ColumnInfo(name = "source_url")
    var sourceUrl: String,
    @ColumnInfo(name = "status")
    var status: DownloadStatus,
    @ColumnInfo(name = "total_bytes")
    var totalBytes: Long,
) {
    val isReady: Boolean
        get() = true

    /**
     * Needs a known size and under 8192 bytes left, e.g. total 100000 and current 95000 leaves
     * 5000, so true; totalBytes of -1 fails the size check.
     */
    fun isNearlyComplete(): Boolean = (isPausedByUser || isQueued || isRunning) &&
            totalBytes > 0 &&
            totalBytes - currentBytes < 8192

    val isPausedByUser: Boolean
        get() = status === DownloadStatus.PAUSED_BY_USER

    /**
     * Queued means waiting to run without a user pause: NEW, PAUSED_BY_SYSTEM or WAITING_TO_RETRY.
     */
    val isQueued: Boolean
        get() = when (status) {
            DownloadStatus.NEW,
            DownloadStatus.PAUSED_BY_SYSTEM,
            DownloadStatus.WAITING_TO_RETRY,
            -> true

            else -> false
        }

    val isSuccess: Boolean
        get() = status === DownloadStatus.SUCCESS

    val isRunning: Boolean
        get() = status === DownloadStatus.RUNNING

    /**
     * Inactive is any status the other four predicates miss, so isDone holds for SUCCESS and for
     * every such status.
     */
    val isInactive: Boolean
        get() = !isPausedByUser && !isQueued && !isRunning && !isSuccess

    val isDone: Boolean
        get() = isInactive || isSuccess

    /**
     * totalBytes becomes -1 here even when the request supplied an expected size.
     */
    fun reset() {
        controlStatus = ControlStatus.RUNNING
        currentBytes = 0
        eTag = null
        failureCount = 0
        retryDelay = -1
        status = DownloadStatus.NEW
        totalBytes = -1
    }

    constructor(downloadRequest: DownloadRequest) :
            this(
                controlStatus = ControlStatus.RUNNING,
                currentBytes = 0,
                date = Date(),
                eTag = null,
                failureCount = 0,
                filename = downloadRequest.filename,
                mimeType = downloadRequest.mimeType,
                requestHeaders = downloadRequest.requestHeaders.joinToString(
                    "\n"
                ) { (name, value) -> "$name: $value" },
                retryDelay = -1,
                saveDirUrl = downloadRequest.saveDirUrl,
                saveUrl = downloadRequest.saveUrl,
                sourceUrl = downloadRequest.sourceUrl,
                status = DownloadStatus.NEW,
                totalBytes = downloadRequest.expectedSize,
            )
}
