/*
 * Builds a dapp list row in code with Anko rather than XML. The row has an icon container on the
 * left, a column in the middle holding the title, url, category and info texts, and a menu image
 * on the right. Each child carries an R.id, so it can be found by id once the row exists. from
 * builds the view tree from the parent's context, then sets the row's size, margins and
 * background, and last adds a PageBubbleView into the icon container. The category line and the
 * info row start out GONE.
 */
package ixnora.ui

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.opera.cryptobrowser.R
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import util.setMargins
import app.tabs.ui.PageBubbleView

/**
 * Holds only the item view and keeps no fields for its children.
 */
class MyDappsItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object Creator {
        // The name the explore lists create their rows by.
        fun create(parent: ViewGroup): MyDappsItemViewHolder = from(parent)

        /**
         * Uses the parent only for its context and dimension resources. The Anko builders create
         * the row without attaching it to the parent, and the returned holder's view is laid out
         * by whoever adds it.
         */
        fun from(parent: ViewGroup): MyDappsItemViewHolder {
            val itemView = with(parent.context) {
                linearLayout {
                    gravity = Gravity.CENTER_VERTICAL
                    // Left empty here because the icon goes in after the tree is built and the
                    // margin dimension has been read.
                    frameLayout {
                        id = R.id.iconContainer
                    }.lparams(width = wrapContent,
                        height = wrapContent)

                    // The column's lparams below use width 0 and weight 1, so it takes the space
                    // the icon and the 80dp menu leave over. Long text is then truncated instead
                    // of pushing the menu off the row.
                    verticalLayout {
                        gravity = Gravity.CENTER_VERTICAL
                        textView {
                            id = R.id.title
                            gravity = Gravity.CENTER_VERTICAL
                            ellipsize = TextUtils.TruncateAt.END
                            textSize = 16f
                            // A single line together with END ellipsize cuts long titles with a
                            // trailing ellipsis.
                            setSingleLine()
                        }.lparams(width = matchParent,
                            height = wrapContent)
                        textView {
                            id = R.id.url
                            gravity = Gravity.CENTER_VERTICAL
                            ellipsize = TextUtils.TruncateAt.END
                            textSize = 12f
                            setSingleLine()
                        }.lparams(width = matchParent,
                            height = wrapContent)
                        textView {
                            id = R.id.category
                            gravity = Gravity.CENTER_VERTICAL
                            ellipsize = TextUtils.TruncateAt.END
                            textSize = 12f
                            textColor = getColor(R.color.dappsItemTextColor)
                            setSingleLine()
                            // GONE takes up no space, so the column holds just the title and url
                            // until this view is made visible.
                            visibility = View.GONE
                        }.lparams(width = matchParent,
                            height = wrapContent)

                        // Holds the currency and contacts values. Each is a 12dp icon followed by
                        // text 4dp away, and the second icon sits 8dp after the first text. The
                        // row starts GONE, 4dp below the texts.
                        linearLayout {
                            id = R.id.infoContainer
                            orientation = LinearLayout.HORIZONTAL
                            gravity = Gravity.CENTER_VERTICAL
                            visibility = View.GONE

                            imageView {
                                imageResource = R.drawable.ic_currency
                            }.lparams(width = dip(12),
                                height = dip(12))

                            textView {
                                id = R.id.currency
                                textSize = 12f
                                textColor = getColor(R.color.searchHintTextColor)
                                setSingleLine()
                            }.lparams(width = wrapContent,
                                height = wrapContent)
                                .setMargins(dip(4), 0, 0, 0)

                            imageView {
                                imageResource = R.drawable.ic_contacts
                            }.lparams(width = dip(12),
                                height = dip(12))
                                .setMargins(dip(8), 0, 0, 0)

                            textView {
                                id = R.id.contacts
                                textSize = 12f
                                textColor = getColor(R.color.searchHintTextColor)
                                setSingleLine()
                            }.lparams(width = wrapContent,
                                height = wrapContent)
                                .setMargins(dip(4), 0, 0, 0)
                        }.lparams(width = wrapContent,
                            height = wrapContent)
                            .setMargins(0, dip(4), 0, 0)
                    }.lparams(width = 0,
                        height = wrapContent,
                        weight = 1f)

                    // The 80x58dp view gives a large touch target. Its padding removes 44+12 dp of
                    // width and 17+17 dp of height, which leaves a 24x24dp area for the drawable.
                    imageView {
                        id = R.id.menu
                        setPadding(
                            context.dip(44),
                            context.dip(17),
                            context.dip(12),
                            context.dip(17)
                        )
                        setImageResource(R.drawable.more)
                    }.lparams(width = context.dip(80),
                        height = context.dip(58))
                }
            }

            // Both values are read as pixel sizes from the resources.
            val height = parent.dimen(R.dimen.myDappsItemHeight)
            val margin = parent.dimen(R.dimen.myDappsItemMargin)
            // These params replace the ones the root had, giving the row full width, a fixed
            // height and equal start and end margins.
            itemView.layoutParams = ViewGroup.MarginLayoutParams(matchParent, height).apply {
                setMarginEnd(margin)
                setMarginStart(margin)
            }

            itemView.setBackgroundResource(R.drawable.rect_page_bubble_rounded_background)

            // The container was created above with this id, so the lookup is expected to find it.
            val iconContainer = itemView.findViewById<FrameLayout>(R.id.iconContainer)!!
            // The row's side margin is reused here to space the icon from the row edge and from
            // the text column.
            iconContainer.setMargins(margin, 0, margin, 0)
            // The bubble is created with a width and height of 48dp and gets R.id.icon, so it can
            // be looked up like the other children.
            iconContainer.addView(
                PageBubbleView(
                    parent.context,
                    width = parent.context.dip(48),
                    height = parent.context.dip(48)
                ).apply {
                    id = R.id.icon
                }
            )

            return MyDappsItemViewHolder(itemView)
        }
    }
}
