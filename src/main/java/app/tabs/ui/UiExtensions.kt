/*
 * Extension helpers for press feedback and palette tinting of views. alphaOnPress dims a view
 * while it is touched. applyCbColours tints an EditText's highlight, cursor and selection handles
 * with the palette: on API 29 and above through public setters, and below that by reading resource
 * ids from TextView's private fields and writing tinted drawables into its Editor's private
 * fields. tintBackground and clearBackgroundTint set and clear a background tint; for a
 * RippleDrawable, tintBackground sets the ripple colour instead.
 */
package app.tabs.ui

import android.content.res.ColorStateList
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.os.Build
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import analytics.Analytics
import androidx.core.content.ContextCompat
import theme.Palette

fun View.alphaOnPress() {

    // Only down, up and cancel change alpha; moves leave the dimmed value in place.
    setOnTouchListener { v, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                v.alpha = 0.8f
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                v.alpha = 1.0f
            }
        }
        // Returning false leaves the event unconsumed, so the view's own click and touch handling
        // still run.
        false
    }
}

fun EditText.applyCbColours(
    palette: Palette,
    analytics: Analytics,
    tintBackground: Boolean = true,
) {
    highlightColor = palette.primary100Faded

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // The getter's drawable is tinted in place and then assigned back, so the tint takes
        // effect.
        textCursorDrawable = textCursorDrawable?.apply {
            setTint(palette.primary100)
        }
        textSelectHandle?.let {
            it.setTint(palette.primary100)
            setTextSelectHandle(it)
        }
        textSelectHandleLeft?.let {
            it.setTint(palette.primary100)
            setTextSelectHandleLeft(it)
        }
        textSelectHandleRight?.let {
            it.setTint(palette.primary100)
            setTextSelectHandleRight(it)
        }
    } else {
        // Below API 29 the cursor and handle drawables are only reachable through the Editor's private fields
        val editor =  TextView::class.java.getDeclaredField("mEditor").apply {
            isAccessible = true
        }.get(this)
        if (editor != null) {
            // Each of the four blocks follows the same steps: read a drawable resource id from
            // TextView, load that drawable, tint it, and store it in the matching Editor field.
            // The cursor field takes a two-element array that holds the same drawable twice.
            with(TextView::class.java.getDeclaredField("mCursorDrawableRes")) {
                isAccessible = true
                try {
                    (get(this@applyCbColours) as? Int) ?.let { resId->
                        val cursorField = editor.javaClass.getDeclaredField("mCursorDrawable")
                        cursorField.isAccessible = true
                        ContextCompat.getDrawable(context, resId)?.let {
                            it.setTint(palette.primary100)
                            cursorField.set(editor, arrayOf(it,it))
                        }
                    }
                }
                catch (e: NoSuchFieldException) {
                    Log.e("UiExtensions", e.stackTraceToString())
                    // fall back to clearing the cursor resource
                    set(this@applyCbColours, 0)
                }

            }

            with(TextView::class.java.getDeclaredField("mTextSelectHandleRes")) {
                isAccessible = true
                try {
                    (get(this@applyCbColours) as? Int) ?.let { resId->
                        val cursorField = editor.javaClass.getDeclaredField("mSelectHandleCenter")
                        cursorField.isAccessible = true
                        ContextCompat.getDrawable(context, resId)?.let {
                            it.setTint(palette.primary100)
                            cursorField.set(editor, it)
                        }
                    }
                }
                catch (e: NoSuchFieldException) {
                    // Handle failures go to analytics rather than to the log.
                    analytics.logError(e)
                }

            }

            with(TextView::class.java.getDeclaredField("mTextSelectHandleLeftRes")) {
                isAccessible = true
                try {
                    (get(this@applyCbColours) as? Int) ?.let { resId->
                        val cursorField = editor.javaClass.getDeclaredField("mSelectHandleLeft")
                        cursorField.isAccessible = true
                        ContextCompat.getDrawable(context, resId)?.let {
                            it.setTint(palette.primary100)
                            cursorField.set(editor, it)
                        }
                    }
                }
                catch (e: NoSuchFieldException) {
                    analytics.logError(e)
                }

            }

            with(TextView::class.java.getDeclaredField("mTextSelectHandleRightRes")) {
                isAccessible = true
                try {
                    (get(this@applyCbColours) as? Int) ?.let { resId->
                        val cursorField = editor.javaClass.getDeclaredField("mSelectHandleRight")
                        cursorField.isAccessible = true
                        ContextCompat.getDrawable(context, resId)?.let {
                            it.setTint(palette.primary100)
                            cursorField.set(editor, it)
                        }
                    }
                }
                catch (e: NoSuchFieldException) {
                    analytics.logError(e)
                }

            }


        }
    }

    // This runs after the text tints on both API paths, so the field's background is tinted too
    // unless the caller opts out.
    if (tintBackground) {
        tintBackground(palette.primary100)
    }
}

fun View.applyLayerTints(colours: Array<Int?>) {
    (background as LayerDrawable).apply {
        colours.forEachIndexed { index, colour ->
            colour?.let { getDrawable(index).setTint(it) }
        }
    }
}

fun View.tintBackground(color: Int) {
    background?.let {
        // For a ripple this changes the ripple colour, not a tint over the content.
        if (it is RippleDrawable) it.setColor(ColorStateList.valueOf(color)) else it.setTint(color)
    }
}

fun View.clearBackgroundTint() {
    background?.let {
        // Only the tint list is cleared; a ripple colour set through tintBackground stays as it
        // is.
        it.setTintList(null)
    }
}
