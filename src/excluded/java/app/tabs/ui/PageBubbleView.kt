package app.tabs.ui

import a8.h_2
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
import sq.l_2

open class PageBubbleView(context: Context, width: Int, height: Int) : FaviconBubbleView(context, width, height) {
    override val siteIconOptions: h_2
        get() {
            val transformationOptions = h_2.u0()
            return transformationOptions.s0(
                r7.j_2(),
                r7.x_2(l_2.c(context, 8))
            ) as h_2
        }

    override fun getBubbleBackgroundResource() = with(com.opera.cryptobrowser.R.drawable) { rect_page_bubble_rounded_background }

    override fun getBubbleOutlineProvider(): ViewOutlineProvider = bubbleOutlineProvider

    companion object {
        private val clipTransformationBytes = "ClipTransformation".toByteArray(kotlin.text.d_2.b)

        private val bubbleOutlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                val rect = Path()
                val radius = l_2.c(view.context, 10).toFloat()
                val radiusSmall = l_2.c(view.context, 4).toFloat()
                rect.addRoundRect(
                    RectF(0f, 0f, view.width.toFloat(), view.height.toFloat()),
                    floatArrayOf(
                        radius, radius,
                        radiusSmall, radiusSmall,
                        radius, radius,
                        radiusSmall, radiusSmall
                    ), Path.Direction.CCW
                )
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
