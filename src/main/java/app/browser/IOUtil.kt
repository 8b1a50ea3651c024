package app.browser

import analytics.FirebaseTracker
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay

object IOUtil {
    fun createUniqueFile(dir: File, name: String, isNameAllowed: (String) -> Boolean): File {
        var i = 0
        var file = File(dir, name)
        while (file.exists() || !isNameAllowed(file.name)) {
            file = File(dir, buildIndexedFileName(name, ++i))
        }
        return file
    }

    /**
     * Executes the given block function and returns its result, or null if IO exception occurred.
     *  * @param times number of times to run on IO exception, must be non negative
     *  * @param block function to return a result
     */
    suspend fun <T> retry(
        times: Int,
        block: () -> T
    ): T? {
        // The block runs at most times + 1 times, and only IOException is caught. Attempts 0 and 1
        // run back to back; before attempt i ≥ 2 the wait is 15 s × i², e.g. 60 s before the
        // third.
        if (times < 0) return null
        var i = 0
        while (true) {
            if (i > 1) {
                val delayMs = TimeUnit.SECONDS.toMillis(15) * i * i
                delay(delayMs)
            }

            try {
                return block.invoke()
            } catch (e: IOException) {
                FirebaseTracker.recordException(e)
            }

            if (i == times) {
                return null
            }
            i++
        }
    }

    /**
     * "a.txt" with 1 gives "a (1).txt". A name without an extension, "a", gives "a(1)" with no
     * space.
     */
    private fun buildIndexedFileName(name: String, index: Int): String {
        val file = File(name)
        val ext = file.extension
        return if (ext.isEmpty()) {
            "$name($index)"
        } else {
            "${file.nameWithoutExtension} ($index).$ext"
        }
    }
}
