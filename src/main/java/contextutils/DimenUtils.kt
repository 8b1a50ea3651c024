/*
 * Reads a dimension resource as a float pixel value, scaled for the current display metrics.
 */
package contextutils

import android.content.Context
import androidx.annotation.DimenRes

/** Dimension resources in pixels. */
object DimenUtils {
    @JvmStatic
    fun getDimen(context: Context, @DimenRes id: Int): Float = context.resources.getDimension(id)
}
