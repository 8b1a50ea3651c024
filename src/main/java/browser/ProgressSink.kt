package browser

/** Shows a page's load progress: progress 0..1; progressive while the page is still loading. */
interface ProgressSink {
    fun setProgress(progress: Float, progressive: Boolean)
}
