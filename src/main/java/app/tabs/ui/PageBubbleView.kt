/*
 * Gives the favicon bubble a rounded page look. The site icon is center-cropped and then rounded
 * with an 8dp corner radius, the bubble uses a rounded background drawable, and its outline
 * alternates 10dp and 4dp corners. The companion holds one outline provider and two paints,
 * created once and shared by every instance.
 */
package app.tabs.ui

import com.bumptech.glide.request.RequestOptions as h_2
import android.content.Context
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.os.Build
import android.view.View
import android.view.ViewOutlineProvider
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import org.jetbrains.anko.dip

open class PageBubbleView(context: Context, width: Int, height: Int) : FaviconBubbleView(context, width, height) {
    override fun getSiteIconOptions(): h_2
        {
            // Built fresh on each call; the transforms run in order, so the icon is cropped to the
            // target size before its corners are rounded.
            val transformationOptions = h_2()
            return transformationOptions.transform(
                CenterCrop(),
                RoundedCorners(context.dip(8))
            ) as h_2
        }

    override fun getBubbleBackgroundResource() = com.opera.cryptobrowser.R.drawable.rect_page_bubble_rounded_background

    override fun getBubbleOutlineProvider(): ViewOutlineProvider = bubbleOutlineProvider

    companion object {
        private val clipTransformationBytes = "ClipTransformation".toByteArray(Charsets.UTF_8)

        /**
         * One shared provider is enough because every size it needs comes from the view passed to
         * getOutline.
         */
        private val bubbleOutlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                val rect = Path()
                val radius = view.context.dip(10).toFloat()
                val radiusSmall = view.context.dip(4).toFloat()
                // The radii are x/y pairs for top-left, top-right, bottom-right and bottom-left,
                // so top-left and bottom-right get 10dp while the other two get 4dp.
                rect.addRoundRect(
                    RectF(0f, 0f, view.width.toFloat(), view.height.toFloat()),
                    floatArrayOf(
                        radius, radius,
                        radiusSmall, radiusSmall,
                        radius, radius,
                        radiusSmall, radiusSmall
                    ), Path.Direction.CCW
                )
                // setConvexPath is deprecated from Android 11, where setPath takes over with the
                // same path.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    @Suppress("DEPRECATION")
                    outline.setConvexPath(rect)
                } else {
                    outline.setPath(rect)
                }
            }
        }

        private val plainPaint = Paint()
        private val srcInPaint = Paint().apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        }
    }
}
