/*
 * Builds a WebView whose scroll bar thumbs take the current theme's scrollbar color at
 * construction, and which tracks whether it is paused. On Android 10 and later it tints the
 * existing thumb drawables directly. On older versions it reaches into View's private scroll cache
 * by reflection and installs freshly tinted drawables. onPause and onResume flip a paused flag
 * that callers can read but not set.
 */
package app.tabs.ui

import analytics.Analytics
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.View
import com.opera.cryptobrowser.BaseActivity2
import com.opera.cryptobrowser.R
import java.lang.reflect.Field
import theme.AppTheme

/**
 * A WebView with reworked scroll bar color.
 */
open class CBWebView(
    open val activity: BaseActivity2,
    attrs: AttributeSet? = null,
    defStyle: Int = android.R.attr.webViewStyle
) : BaseWebView(activity, attrs, defStyle) {

    lateinit var analytics: Analytics
    /**
     * Read once in init, so the scroll bar color reflects the activity's theme at construction
     * time only.
     */
    var themeModel: AppTheme = activity.themeModel
    private var paused = false

    /**
     * Read-only outside the class; only onPause and onResume change it.
     */
    var isPaused: Boolean
        get() = paused
        private set(value) {
            paused = value
        }

    private val chromeVersionRegex = Regex(".*Chrome/(\\d+)\\.\\d+.*")

    init {
        val color = themeModel.current().colors().scrollbarColor()
        // The null-safe calls leave a thumb untouched when the view has no drawable for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // declarative way for Android 10+
            horizontalScrollbarThumbDrawable?.setTint(color)
            verticalScrollbarThumbDrawable?.setTint(color)
        } else {
            // reflectively replace Drawable with ours
            // NOTE: this is no guarantee that it stays the same across OS versions
            try {
                val scrollCacheField: Field = View::class.java.getDeclaredField("mScrollCache")
                scrollCacheField.isAccessible = true
                // Each reflective step stops silently if the scroll cache or scroll bar object is
                // null, leaving the default thumbs.
                scrollCacheField.get(this)?.let { scrollCache ->
                    val scrollBarField: Field = scrollCache.javaClass.getDeclaredField("scrollBar")
                    scrollBarField.isAccessible = true
                    scrollBarField.get(scrollCache)?.let { scrollBar ->

                        val colorLighter = sq.m_2.a(color, 153)
                        scrollBar.javaClass.getDeclaredMethod("setHorizontalThumbDrawable", Drawable::class.java).apply {
                            isAccessible = true
                            // mutate() gives this view its own drawable state, so the tint does
                            // not spread to other users of the same resource.
                            invoke(scrollBar, androidx.core.content.res.h_2.e(resources, R.drawable.rect_solid_2dp_height_4dp, null)!!.mutate().apply {
                                setTint(colorLighter)
                            })
                        }

                        scrollBar.javaClass.getDeclaredMethod("setVerticalThumbDrawable", Drawable::class.java).apply {
                            isAccessible = true
                            invoke(scrollBar, androidx.core.content.res.h_2.e(resources, R.drawable.rect_solid_2dp_width_4dp, null)!!.mutate().apply {
                                setTint(colorLighter)
                            })
                        }
                    }
                }
            } catch (e: NoSuchFieldException) {
                analytics.logError(e)
            } catch (e: NoSuchMethodException) {
                analytics.logError(e)
            } catch (e: IllegalAccessException) {
                analytics.logError(e)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The flag turns true only after the base pause has finished.
        isPaused = true
    }

    override fun onResume() {
        // The flag is already false while the base resume runs.
        isPaused = false
        super.onResume()
    }
}
