/*
 * Builds a reusable top bar for secondary screens as one row: a left slot, a bold weighted title,
 * an optional icon, extras added by subclasses, and a right slot. The left slot is either a close
 * button that finishes the activity or, when showBackButton is set, an empty square. The right
 * slot is a menu button only when a menu state is supplied. Title and icon are held in observables
 * bound to the activity, so setTitleColor and setIcon can change them after createView has built
 * the views.
 */
package com.opera.cryptobrowser.ui

import android.graphics.Typeface
import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.opera.cryptobrowser.BaseActivity2
import com.opera.cryptobrowser.R
import app.browser.NonNullMutableObservable
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageButton
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.space
import org.jetbrains.anko.textResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import app.tabs.ui.tintBackground

open class NotMainTopBarUI(
    activity: BaseActivity2,
    private val menuVisibleState: NonNullMutableObservable<Boolean>?,
    private val titleColor: Int,
    private val textSize: Float = 14f,
    private val iconRes: Int = 0,
    private val iconTint: Int = activity.currentTheme.colors.primary100,
    private val showBackButton: Boolean = false,
) : ViewFactory<BaseActivity2>(activity), AnkoComponent<AppCompatActivity> {
    /**
     * These start from the constructor values. setTitleColor and setIcon push new values here, and
     * the observers registered in createView copy them into the views.
     */
    private val titleColorState = NonNullMutableObservable(titleColor)
    private val iconResState = NonNullMutableObservable(iconRes)
    /**
     * Zero means no theme colour: the text colour and button tints below are applied only when
     * this is non-zero.
     */
    private val textColor = activity.currentTheme.colors.highEmphasis

    override fun createView(ui: AnkoContext<AppCompatActivity>): LinearLayout {
        val height = ui.ctx.dimen(R.dimen.top_bar_height)

        val layout = ui.verticalLayout {
            linearLayout {
                // Each side slot is a square as wide as the bar is tall, whether it holds a button
                // or a blank space.
                if (showBackButton) {
                    space().lparams(height, matchParent)
                } else {
                    val backgroundRes = selectableBorderlessRes
                    imageButton {
                        setPadding(0, 0, 0, 0)
                        imageResource = R.drawable.top_bar_close
                        backgroundResource = backgroundRes
                        tintBackground(themeColours.n2)
                        if (textColor != 0) {
                            setColorFilter(textColor)
                        }
                        onClick { activity.finish() }
                    }.lparams(height, matchParent)
                }

                textView {
                    gravity = Gravity.CENTER
                    textSize = this@NotMainTopBarUI.textSize
                    setTypeface(typeface, Typeface.BOLD)
                    if (textColor != 0) {
                        setTextColor(textColor)
                    }
                    // The value passed as titleColor is applied as a string resource id, and later
                    // values from setTitleColor replace the text the same way.
                    textResource = titleColor
                    titleColorState.observe(activity) { textResource = it }
                }.lparams(0, wrapContent, 1f) {
                    gravity = Gravity.CENTER_VERTICAL
                }

                imageView {
                    setImageResource(iconRes)
                }.apply {
                    setColorFilter(iconTint)
                    // The colour filter set above stays on the view, so icons swapped in later
                    // through setIcon are also tinted with iconTint.
                    iconResState.observe(activity) { imageResource = it }
                }.lparams {
                    gravity = Gravity.END or Gravity.CENTER_VERTICAL
                    marginEnd = dip(8)
                }

                // This runs inside the row's builder, so views a subclass adds land after the icon
                // and before the menu slot.
                onCreateExtras()

                if (menuVisibleState != null) {
                    val backgroundRes = selectableBorderlessRes
                    imageButton {
                        setPadding(0, 0, 0, 0)
                        imageResource = R.drawable.more
                        backgroundResource = backgroundRes
                        tintBackground(themeColours.n2)
                        if (textColor != 0) {
                            setColorFilter(textColor)
                        }
                        // This only sets the shared state to true; opening the menu is left to
                        // whoever observes menuVisibleState.
                        onClick { menuVisibleState.set(true) }
                    }.lparams(height, matchParent)
                } else {
                    space().lparams(height, matchParent)
                }
            }.lparams(matchParent, 0, 1f)
        }

        return layout
    }

    /** Lets subclasses add views to the bar between the icon and the menu button. */
    protected open fun _LinearLayout.onCreateExtras() {}

    fun setIcon(res: Int) {
        iconResState.set(res)
    }

    fun setTitleColor(color: Int) {
        titleColorState.set(color)
    }
}
