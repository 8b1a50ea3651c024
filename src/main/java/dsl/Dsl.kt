package dsl

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.EdgeEffect
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

// Small view-building helpers of the explore screen: dp conversion, setters by resource id or colour, and a linear
// layout whose children are added by imageView { } / editText { } and sized by lparams().

/** [value] dp in pixels. */
fun Context.dp(value: Int): Int = dpToPx(this, value)

/** [value] dp in pixels. */
fun dpToPx(context: Context, value: Int): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), context.resources.displayMetrics).toInt()

fun View.setBackgroundRes(resId: Int) = setBackgroundResource(resId)

fun ImageView.setImageRes(resId: Int) = setImageResource(resId)

fun TextView.setTextColour(color: Int) = setTextColor(color)

fun TextView.applyTextColor(color: Int) = setTextColor(color)

fun TextView.setHintRes(resId: Int) = setHint(resId)

fun TextView.setHintColour(color: Int) = setHintTextColor(color)

/** Single-line input (no line breaks, horizontally scrolling). */
var EditText.singleLine: Boolean
    get() = maxLines == 1
    set(value) = setSingleLine(value)

/** Colours the list's over-scroll glow. */
fun RecyclerView.setEdgeColour(color: Int) {
    edgeEffectFactory = object : RecyclerView.EdgeEffectFactory() {
        override fun createEdgeEffect(view: RecyclerView, direction: Int): EdgeEffect =
            EdgeEffect(view.context).apply { this.color = color }
    }
}

/** The same margin on all four sides. */
fun ViewGroup.MarginLayoutParams.setMargins(margin: Int) = setMargins(margin, margin, margin, margin)

/** A horizontal linear layout whose children the init block adds. */
class DslLayout(context: Context) : LinearLayout(context) {
    /** Sizes a child of this layout; init adjusts its layout params (margins, gravity, weight). */
    fun <T : View> T.lparams(width: Int, height: Int, init: LayoutParams.() -> Unit = {}): T {
        layoutParams = LayoutParams(width, height).apply(init)
        return this
    }
}

/** Builds a [DslLayout]. */
fun Context.linearContainer(init: DslLayout.() -> Unit): DslLayout = DslLayout(this).apply(init)

/** Adds an image view to the layout. */
fun DslLayout.imageView(init: ImageView.() -> Unit): ImageView = ImageView(context).apply(init).also { addView(it) }

/** Adds a text field to the layout. */
fun DslLayout.editText(init: EditText.() -> Unit): EditText = EditText(context).apply(init).also { addView(it) }

