// Stand-in for the Anko library (org.jetbrains.anko), which no registry serves.
package org.jetbrains.anko

import android.content.Context
import android.view.View
import android.view.ViewManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView
import androidx.annotation.StringRes
import org.jetbrains.anko.custom.ankoView

// Layouts

inline fun ViewManager.verticalLayout(init: _LinearLayout.() -> Unit): LinearLayout =
    ankoView({ ctx -> _LinearLayout(ctx).apply { orientation = LinearLayout.VERTICAL } }, 0, init)

inline fun Context.verticalLayout(init: _LinearLayout.() -> Unit): LinearLayout =
    _LinearLayout(this).apply {
        orientation = LinearLayout.VERTICAL
        init()
    }

inline fun ViewManager.linearLayout(init: _LinearLayout.() -> Unit): LinearLayout =
    ankoView({ ctx -> _LinearLayout(ctx) }, 0, init)

inline fun Context.linearLayout(init: _LinearLayout.() -> Unit): LinearLayout =
    _LinearLayout(this).apply(init)

inline fun ViewManager.frameLayout(init: _FrameLayout.() -> Unit): FrameLayout =
    ankoView({ ctx -> _FrameLayout(ctx) }, 0, init)

inline fun ViewManager.relativeLayout(init: _RelativeLayout.() -> Unit): RelativeLayout =
    ankoView({ ctx -> _RelativeLayout(ctx) }, 0, init)

inline fun ViewManager.radioGroup(init: _RadioGroup.() -> Unit): RadioGroup =
    ankoView({ ctx -> _RadioGroup(ctx) }, 0, init)

// Widgets

inline fun ViewManager.view(init: View.() -> Unit): View =
    ankoView({ ctx -> View(ctx) }, 0, init)

inline fun ViewManager.space(init: Space.() -> Unit = {}): Space =
    ankoView({ ctx -> Space(ctx) }, 0, init)

/**
 * Anko also offers these builders without an init block and with a theme parameter. Here every
 * builder except space requires an init block and none takes a theme, so bare calls such as
 * textView() or theme arguments do not compile.
 */
inline fun ViewManager.textView(init: TextView.() -> Unit): TextView =
    ankoView({ ctx -> TextView(ctx) }, 0, init)

inline fun ViewManager.textView(text: CharSequence?, init: TextView.() -> Unit): TextView =
    ankoView({ ctx -> TextView(ctx).apply { setText(text) } }, 0, init)

inline fun ViewManager.textView(@StringRes text: Int, init: TextView.() -> Unit): TextView =
    ankoView({ ctx -> TextView(ctx).apply { setText(text) } }, 0, init)

inline fun ViewManager.button(init: Button.() -> Unit): Button =
    ankoView({ ctx -> Button(ctx) }, 0, init)

inline fun ViewManager.button(text: CharSequence?, init: Button.() -> Unit): Button =
    ankoView({ ctx -> Button(ctx).apply { setText(text) } }, 0, init)

inline fun ViewManager.imageView(init: ImageView.() -> Unit): ImageView =
    ankoView({ ctx -> ImageView(ctx) }, 0, init)

inline fun ViewManager.imageButton(init: ImageButton.() -> Unit): ImageButton =
    ankoView({ ctx -> ImageButton(ctx) }, 0, init)

inline fun ViewManager.checkBox(init: CheckBox.() -> Unit): CheckBox =
    ankoView({ ctx -> CheckBox(ctx) }, 0, init)

inline fun ViewManager.radioButton(init: RadioButton.() -> Unit): RadioButton =
    ankoView({ ctx -> RadioButton(ctx) }, 0, init)

inline fun ViewManager.scrollView(init: _ScrollView.() -> Unit): android.widget.ScrollView =
    ankoView({ ctx -> _ScrollView(ctx) }, 0, init)

inline fun ViewManager.listView(init: android.widget.ListView.() -> Unit): android.widget.ListView =
    ankoView({ ctx -> android.widget.ListView(ctx) }, 0, init)
