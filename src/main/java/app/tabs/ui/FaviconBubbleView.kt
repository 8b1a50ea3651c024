/*
 * Shows a site's identity inside an elevated bubble as one of four kinds of content: a bundled
 * resource icon, a favicon loaded by Glide from a URL or a bitmap, a coloured letter, or a
 * placeholder image. setUrlAndFavicon passes the URL's host, the title and any preloaded bitmap to
 * FaviconFactory, then dispatches on the result type. Every display path first calls reset, which
 * cancels Glide loads, hides all three content views and restores the untinted bubble background,
 * so only one content view is visible at a time. When a favicon finishes loading,
 * FaviconLoadListener takes a dominant border colour from it and tints the bubble behind it.
 * Subclasses supply the bubble background resource, its outline and the site-icon load options.
 */
package app.tabs.ui

import android.content.Context
import android.net.Uri
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.partner.PartnerTreeManager
import app.browser.DominantColorFinder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.opera.cryptobrowser.R
import favicon.FaviconFactory
import favicon.Favicon as FaviconResult
import com.bumptech.glide.Glide as GlideWith
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.constraint.layout._ConstraintLayout
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textView
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent
import views.ImageFactories
import kotlin.math.roundToInt

abstract class FaviconBubbleView(
    context: Context,
    bubbleWidth: Int,
    bubbleHeight: Int,
    margin: Int = 0,
) : _ConstraintLayout(context) {

    private val iconResolver = FaviconFactory()

    /**
     * Shared by the URL, bitmap and placeholder loads: the image is centre-cropped first, then its
     * corners are rounded with a radius of dip(16).
     */
    private val requestOptions = RequestOptions().apply {
        centerCrop()
        val cornerRadiusPx = dip(16)
        transform(RoundedCornersTransformation(cornerRadiusPx))
    }

    /**
     * Assigned in init to the frame that wraps the bubble, sized bubbleWidth by bubbleHeight.
     */
    lateinit var clickView: View
    private lateinit var letterView: TextView
    private lateinit var faviconView: ImageView
    private lateinit var siteIconView: ImageView
    private lateinit var bubbleView: View
    val bubbleContainer: FrameLayout

    init {
        val bubbleElevation = dip(10).toFloat()

        // The padding creates space around the bubble, and turning clipping off lets the elevated
        // bubble and its shadow draw into that space instead of being cut at child bounds.
        setPadding(margin, margin, margin, margin)
        clipChildren = false
        clipToPadding = false

        bubbleContainer = frameLayout {
            id = R.id.bubbleCircle
            clipChildren = false
            clickView = frameLayout {
                // The bubble is square, bubbleWidth on both sides, and is centred in clickView; if
                // bubbleHeight differs, only the surrounding frame takes the other size.
                bubbleView = view {
                    backgroundResource = getBubbleBackgroundResource()
                    elevation = bubbleElevation
                    outlineProvider = getBubbleOutlineProvider()
                }.lparams(bubbleWidth, bubbleWidth, Gravity.CENTER)
            }.lparams(bubbleWidth, bubbleHeight, Gravity.CENTER)

            letterView =
                textView {
                    visibility = View.GONE
                    setTextColor(Color.WHITE)
                    setTypeface(typeface, Typeface.BOLD)
                    // The size in pixels is the smaller bubble side divided by 2.25, rounded; for
                    // example, a 48 by 40 bubble gives 40 / 2.25 = 17.78, so 18px.
                    setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        (bubbleWidth.coerceAtMost(bubbleHeight) / 2.25f).roundToInt().toFloat()
                    )
                    gravity = Gravity.CENTER
                }.lparams(wrapContent, wrapContent, Gravity.CENTER)

            // The favicon is held at a fixed 32dp, while the site icon below it fills the whole
            // bubble size.
            faviconView = ankoView(ImageFactories.instance.imageFactory(), 0) {
                visibility = View.GONE
                scaleType = ImageView.ScaleType.FIT_CENTER
            }.lparams(dip(32), dip(32), Gravity.CENTER)

            siteIconView = ankoView(ImageFactories.instance.imageFactory(), 0) {
                visibility = View.GONE
            }.lparams(bubbleWidth, bubbleHeight, Gravity.CENTER)

        }.lparams(wrapContent, wrapContent) {
            // FrameLayout child *inside* the ConstraintLayout root
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        }
        layoutParams = FrameLayout.LayoutParams(matchParent, wrapContent)
    }

    abstract fun getBubbleOutlineProvider(): ViewOutlineProvider

    /**
     * Every path returns false, so Glide still places the drawable into the target as usual; the
     * only side effect here is tinting the bubble.
     */
    inner class FaviconLoadListener : RequestListener<Drawable?> {
        override fun onResourceReady(drawable: Drawable,model: Any,target: Target<Drawable?>?,dataSource: DataSource,isFirstResource: Boolean): Boolean {

            if (drawable == null) return false

            // Skip icons smaller than 16px
            val minDim = 16
            // If the icon's intrinsic width or minimum height is below 16 (an 8x8 favicon, for
            // example), the bubble keeps its current background.
            if (drawable.intrinsicWidth < minDim || drawable.minimumHeight < minDim) {
                return false           // let placeholder/current bg stay
            }

            // If the drawable has no intrinsic size, or no dominant colour is found, the load
            // leaves the background unchanged.
            val bmp = toBitmap(drawable) ?: return false
            val color = DominantColorFinder.INSTANCE.dominantBorderColor(bmp) ?: return false

            // Tint the bubble with the colour picked from the favicon
            val bg = ContextCompat.getDrawable(context, getBubbleBackgroundResource()) ?: return false
            // SRC_ATOP paints the colour only over the drawable's existing pixels, so the bubble
            // keeps its shape and transparent areas.
            bg.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            bubbleView.background = bg

            return false
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable?>,
            isFirstResource: Boolean
        ): Boolean {
            return false
        }
    }

    abstract fun getBubbleBackgroundResource(): Int

    /**
     * A BitmapDrawable hands back its own bitmap. Any other drawable is drawn at its intrinsic
     * size into a new ARGB_8888 bitmap. If the drawable reports no positive size, the method
     * returns null.
     */
    private fun toBitmap(d: Drawable): Bitmap? {
        if (d is BitmapDrawable) return d.bitmap
        val w = d.intrinsicWidth; val h = d.intrinsicHeight
        if (w <= 0 || h <= 0) return null
        val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = android.graphics.Canvas(bmp)
        d.setBounds(0, 0, canvas.width, canvas.height)
        d.draw(canvas)
        return bmp
    }

    private fun setFavicon(url: String) {
        reset()
        faviconView.visibility = View.VISIBLE
        // The page URL becomes the Glide model through PartnerTreeManager.createIconRequest; the
        // placeholder drawable is shown both while the load runs and when it fails.
        val model = PartnerTreeManager.createIconRequest(url)
        GlideWith.with(this).load(model).apply(requestOptions)
            .error(R.drawable.favicon_placeholder)
            .placeholder(R.drawable.favicon_placeholder)
            .listener(FaviconLoadListener())
            .into(faviconView)
    }

    private fun setFaviconBitmap(bitmap: Bitmap) {
        reset()
        faviconView.visibility = View.VISIBLE
        // Unlike the URL path, this load sets no placeholder or error drawable.
        Glide.with(this).load(bitmap)
            .apply(requestOptions)
            .listener(FaviconLoadListener())
            .into(faviconView)
    }

    private fun showLetter(letter: String, bgColor: Int) {
        reset()
        letterView.visibility = View.VISIBLE
        letterView.text = letter
        // The letter's colour comes from the factory result and tints the bubble itself, not the
        // text, which stays white.
        bubbleView.tintBackground(bgColor)
    }

    fun setBubbleBackgroundTint(color: Int) {
        // Removing the elevation removes the bubble's shadow; reset does not restore it, so the
        // elevation stays 0 afterwards.
        bubbleView.elevation = 0f
        bubbleView.tintBackground(color)
    }

    fun setSiteIcon(resourceId: Int) {
        reset()
        siteIconView.visibility = View.VISIBLE
        val options = getSiteIconOptions()
        Glide.with(this).load(resourceId).apply(options).into(siteIconView)
    }

    abstract fun getSiteIconOptions(): RequestOptions

    fun reset() {
        letterView.text = ""
        // Loads are cleared first so that a pending request cannot deliver into a hidden view. The
        // background is then reloaded from the resource and its tint cleared, which undoes both
        // the listener's colour filter and the tint set by showLetter.
        Glide.with(this).clear(faviconView)
        Glide.with(this).clear(siteIconView)
        letterView.visibility = View.GONE
        faviconView.visibility = View.GONE
        siteIconView.visibility = View.GONE
        bubbleView.backgroundResource = getBubbleBackgroundResource()
        bubbleView.clearBackgroundTint()
    }

    fun showPlaceholder() {
        reset()
        faviconView.visibility = View.VISIBLE
        Glide.with(this).load(R.drawable.favicon_placeholder).apply(requestOptions).into(faviconView)
    }

    fun setUrlAndFavicon(url: String?, title: String?, preloaded: Bitmap? = null) {
        // A null URL yields a null result and falls through to the placeholder. A URL without a
        // host passes a null host on to the factory.
        when (val result = url?.let { iconResolver.create(Uri.parse(it).host, title, preloaded) }) {
            is FaviconResult.Resource -> setSiteIcon(result.resId)
            is FaviconResult.Image -> setFaviconBitmap(result.bitmap)
            is FaviconResult.Url -> setFavicon(result.url)
            is FaviconResult.Letter -> showLetter(result.letter, result.color)
            else -> showPlaceholder()
        }
    }
}
