/*
 * Thin wrappers over Anko's view helpers. Each is exposed through an object with @JvmStatic
 * functions, so Java callers reach them as plain static calls. Every wrapper forwards its
 * arguments unchanged to the Anko or View call it names.
 */
package views

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.wrapContent

// Anko's view helpers under the names that app.tabs.ui.TabViewFactory builds a tab card with.

class LinearContainer(ctx: Context) : _LinearLayout(ctx)

/**
 * Hands out a factory lambda rather than a view, so a container is created only when the lambda is
 * called with a context.
 */
object ViewFactories {
    val linearLayout: (Context) -> LinearContainer = { LinearContainer(it) }
}

object DimenUtils {
    /**
     * Converts dp to pixels using the context's display density.
     */
    @JvmStatic
    fun dip(context: Context, value: Int): Int = context.dip(value)

    /**
     * Reads a dimension resource as whole pixels.
     */
    @JvmStatic
    fun dimen(context: Context, resource: Int): Int = context.dimen(resource)
}

object LayoutSizes {
    /**
     * These return Anko's constants, which are the LayoutParams MATCH_PARENT and WRAP_CONTENT
     * values.
     */
    @JvmStatic
    fun matchParent(): Int = matchParent

    @JvmStatic
    fun wrapContent(): Int = wrapContent
}

object ViewPadding {
    /**
     * Applies the same padding, in pixels, to all four sides.
     */
    @JvmStatic
    fun setPadding(view: View, value: Int) = view.setPadding(value, value, value, value)
}

/**
 * A separate object from utils.TextViewUtils; the import decides which one a caller gets.
 */
object TextViewUtils {
    @JvmStatic
    fun setBackgroundResource(view: View, resource: Int) = view.setBackgroundResource(resource)

    @JvmStatic
    fun setTextColor(view: TextView, colour: Int) = view.setTextColor(colour)

    @JvmStatic
    fun setImageResource(view: ImageView, resource: Int) = view.setImageResource(resource)
}
