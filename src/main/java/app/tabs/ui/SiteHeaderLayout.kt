/*
 * Builds a one-row site header with Anko inside a ConstraintLayout colored from the supplied
 * Theme. It holds a 16dp favicon, a title above a smaller domain line, and a trailing accessory
 * column. A Barrier at the end of the two text views separates them from the accessory column,
 * which runs from the barrier to the parent end. faviconView, titleView and domainView are
 * lateinit and assigned only in createView, so they must not be read before it runs.
 */
package app.tabs.ui

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.appcompat.app.AppCompatActivity
import com.opera.cryptobrowser.R
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.`$$Anko$Factories$Sdk27View`
import org.jetbrains.anko.appcompat.v7.`$$Anko$Factories$AppcompatV7View`
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.constraint.layout.`$$Anko$Factories$ConstraintLayoutView`
import org.jetbrains.anko.constraint.layout.`$$Anko$Factories$ConstraintLayoutViewGroup`
import org.jetbrains.anko.constraint.layout.matchConstraint
import org.jetbrains.anko.dip
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.leftPadding
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.topPadding
import org.jetbrains.anko.wrapContent

class SiteHeaderLayout(private val theme: Theme, private val accessoryView: View?) : AnkoComponent<AppCompatActivity> {
    /**
     * All three values are color ints applied directly to the background and text colors.
     */
    data class Theme(val backgroundColor: Int, val titleTextColor: Int, val domainTextColor: Int)

    lateinit var faviconView: ImageView
    lateinit var titleView: TextView
    lateinit var domainView: TextView

    private lateinit var rootLayout: ConstraintLayout

    companion object {
        /**
         * In dp and converted with dip where used; it sets the gap between the favicon and the
         * title.
         */
        const val inset = 8
    }

    override fun createView(ui: AnkoContext<AppCompatActivity>): ConstraintLayout {
        val internals = AnkoInternals
        val factories = `$$Anko$Factories$AppcompatV7View`
        val root = `$$Anko$Factories$ConstraintLayoutViewGroup`.CONSTRAINT_LAYOUT.invoke(internals.wrapContextIfNeeded(internals.getContext(ui), 0)).apply {
            backgroundColor = theme.backgroundColor

            topPadding = dip(4)
            bottomPadding = dip(4)
            leftPadding = dip(16)

            // Each child is added to the root before its layoutParams are set, so the
            // ConstraintLayout params set afterwards are the ones that apply.
            faviconView = factories.TINTED_IMAGE_VIEW.invoke(internals.wrapContextIfNeeded(internals.getContext(this), 0)).also { imageView ->
                imageView.id = R.id.icon
                internals.addView(this, imageView)
                // A constraint target of 0 is ConstraintLayout's parent id, so the icon is pinned
                // to the parent's start and centered vertically.
                imageView.layoutParams = ConstraintLayout.LayoutParams(dip(16), dip(16)).apply {
                    startToStart = 0
                    topToTop = 0
                    bottomToBottom = 0
                    // Linking the icon's end to the title's start, with the title's start linked
                    // back, forms the horizontal chain that horizontalChainStyle applies to.
                    endToStart = R.id.title
                    horizontalChainStyle = 1
                    marginEnd = dip(inset)
                    // validate() turns the constraint fields into the values the layout reads, so
                    // it comes after all constraints are set.
                    validate()
                }
            }

            titleView = factories.TINTED_TEXT_VIEW.invoke(internals.wrapContextIfNeeded(internals.getContext(this), 0)).also { textView ->
                textView.id = R.id.title
                // One line, with overflow ellipsized at the end rather than wrapped.
                textView.maxLines = 1
                textView.textSize = 14f
                textView.textColor = theme.titleTextColor
                textView.ellipsize = TextUtils.TruncateAt.END
                textView.gravity = Gravity.START
                internals.addView(this, textView)
                // matchConstraint width lets the icon and the barrier, not the text, decide how
                // wide the title is.
                textView.layoutParams = ConstraintLayout.LayoutParams(matchConstraint, wrapContent).apply {
                    bottomMargin = dip(2)
                    startToEnd = R.id.icon
                    endToStart = R.id.barrier
                    topToTop = 0
                    validate()
                }
            }

            domainView = factories.TINTED_TEXT_VIEW.invoke(internals.wrapContextIfNeeded(internals.getContext(this), 0)).also { textView ->
                textView.id = com.opera.cryptobrowser.R.id.domain
                textView.maxLines = 1
                textView.textSize = 11f
                textView.textColor = theme.domainTextColor
                textView.ellipsize = TextUtils.TruncateAt.END
                textView.gravity = Gravity.START
                internals.addView(this, textView)
                textView.layoutParams = ConstraintLayout.LayoutParams(matchConstraint, wrapContent).apply {
                    topMargin = dip(2)
                    startToStart = R.id.title
                    // The domain line sits under the title, aligned to the title's start and
                    // pinned to the parent's bottom, so the two lines stack inside the root's
                    // padding.
                    topToBottom = R.id.title
                    bottomToBottom = 0
                    endToStart = R.id.barrier
                    validate()
                }
            }

            `$$Anko$Factories$ConstraintLayoutView`.BARRIER.invoke(internals.wrapContextIfNeeded(internals.getContext(this), 0)).also { barrier ->
                barrier.id = com.opera.cryptobrowser.R.id.barrier
                // An END barrier sits at the far end of whichever referenced view, title or
                // domain, reaches furthest.
                barrier.type = Barrier.END
                barrier.referencedIds = intArrayOf(R.id.title, com.opera.cryptobrowser.R.id.domain)
                internals.addView(this, barrier)
            }

            val accessory = `$$Anko$Factories$ConstraintLayoutViewGroup`.CONSTRAINT_LAYOUT.invoke(internals.wrapContextIfNeeded(internals.getContext(this), 0)).apply {
                id = com.opera.cryptobrowser.R.id.accessory
                // Keeps the accessory column at least 16dp wide even when it only holds the empty
                // stub.
                minWidth = dip(16)

                if (accessoryView != null) {
                    internals.wrapContextIfNeeded(internals.getContext(this), 0)
                    // The supplied view is added as it is, so it must not already have a parent;
                    // Android's addView throws IllegalStateException for a view that is attached
                    // elsewhere.
                    internals.addView(this, accessoryView)
                } else {
                    // placeholder when no accessory view is supplied
                    val stub = `$$Anko$Factories$Sdk27View`.VIEW.invoke(internals.wrapContextIfNeeded(internals.getContext(this), 0))
                    internals.addView(this, stub)
                }
            }
            internals.addView(this, accessory)
            // Wrap width and full height, spanning from the barrier to the parent's end.
            accessory.layoutParams = ConstraintLayout.LayoutParams(wrapContent, matchParent).apply {
                startToEnd = R.id.barrier
                endToEnd = 0
                topToTop = 0
                bottomToBottom = 0
                validate()
            }

            // The root fills the available width and wraps its height around the two text lines.
            layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)
        }
        // The root is attached to the Anko context and kept in rootLayout before being returned.
        internals.addView(ui, root)
        rootLayout = root
        return rootLayout
    }
}
