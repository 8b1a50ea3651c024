package favicon

import android.graphics.Bitmap
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

/** What a site's icon is drawn from: see [FaviconFactory.create] for the order in which the kinds are chosen. */
sealed class Favicon {

    /** An icon bundled with the app for a well-known site. */
    data class Resource(@DrawableRes val resId: Int) : Favicon()

    /** An icon already loaded; [url] is where it came from, if known. */
    data class Image(val bitmap: Bitmap, val url: String? = null) : Favicon()

    /** An icon to be loaded from [url]. */
    data class Url(val url: String) : Favicon()

    /** A letter icon: the site's initial on a background of [color]. */
    data class Letter(val letter: String, @ColorInt val color: Int) : Favicon()

    /** A blank icon, drawn from the drawable [id] when it is set. */
    data class Placeholder(@DrawableRes val id: Int = 0) : Favicon()

    /** No icon at all. */
    object None : Favicon()
}
