/*
 * Rounds a bitmap's corners through Glide's TransformationUtils and gives Glide a cache identity
 * made of a fixed ID plus the radius, so results are cached separately for each radius.
 */
package app.tabs.ui

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/** Glide transformation that rounds a bitmap's corners by [radius] pixels (the favicons of FaviconBubbleView). */
class RoundedCornersTransformation(private val radius: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.roundedCorners(pool, toTransform, radius)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The ID followed by the radius (for radius 8, the ID's bytes then "8") keeps disk-cached
        // results of different radii apart.
        messageDigest.update("$ID$radius".toByteArray(Charsets.UTF_8))
    }

    override fun equals(other: Any?): Boolean = other is RoundedCornersTransformation && other.radius == radius

    override fun hashCode(): Int = ID.hashCode() * 31 + radius

    private companion object {
        const val ID = "app.tabs.ui.RoundedCornersTransformation"
    }
}
