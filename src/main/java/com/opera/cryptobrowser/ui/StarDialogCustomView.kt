/*
 * Builds the star dialog body inside a frame layout: a horizontal radio group choosing home screen
 * or home, a caption and a name field. The group and the field are stored in AtomicReferences
 * shared with StarDialogConfirmListener, which reads both on confirm. StarDialogRadioHandler also
 * receives the field's reference. invoke must therefore run before either of them uses the
 * references. The name field starts with the page title, or with the URL host when the title is
 * blank.
 */
package com.opera.cryptobrowser.ui

import org.jetbrains.anko._FrameLayout
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.verticalPadding
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.wrapContent
import org.jetbrains.anko.textResource
import org.jetbrains.anko.textColor
import org.jetbrains.anko.sdk27.coroutines.onCheckedChange
import android.content.res.ColorStateList
import android.text.InputType
import android.view.Gravity
import android.widget.EditText
import android.widget.RadioGroup
import app.browser.DataUriParser
import app.tabs.ui.KeyPreImeEditText
import com.opera.cryptobrowser.R
import java.util.concurrent.atomic.AtomicReference
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.radioButton
import org.jetbrains.anko.radioGroup
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout

internal class StarDialogCustomView(
    private val radioGroupRef: AtomicReference<RadioGroup?>,
    private val editTextRef: AtomicReference<EditText?>,
    private val mainOverflow: MainOverflowUI
) : (_FrameLayout) -> Unit {

    override fun invoke(it: _FrameLayout) {
        it.verticalLayout {
            horizontalPadding = context.dip(22)

            isFocusable = true
            isFocusableInTouchMode = true

            // radioGroup returns the built group, which is stored for the confirm listener before
            // the text field exists.
            radioGroupRef.set(radioGroup {
                verticalPadding = context.dip(22)

                orientation = RadioGroup.HORIZONTAL
                gravity = 1

                // With a weight of 1, like its sibling, the two buttons split the row's width
                // evenly.
                radioButton {
                    id = R.id.starDialogOptionHomeScreen
                    textResource = R.string.dialogStarOptionHomeScreen
                    // Removes the standard radio circle; the selection indicator is drawn instead
                    // as the bottom compound drawable.
                    setButtonDrawable(0)
                    textSize = 12f
                    compoundDrawablePadding = context.dip(5)
                    gravity = Gravity.CENTER
                    // Relative order is start, top, end, bottom, so the icon sits above the label
                    // and the theme's single-choice indicator below it.
                    setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0, R.drawable.star_dialog_home_screen,
                        0, mainOverflow.getThemeAttributeResourceId(
                            android.R.attr.listChoiceIndicatorSingle
                        )
                    )
                    // Index 1 is the top icon, tinted with the primary colour whatever the checked
                    // state.
                    compoundDrawables[1].setTint(mainOverflow.themeColours.primary)
                    // The indicator at index 3 is tinted primary when checked and secondary
                    // otherwise; the negated attribute matches the unchecked state.
                    val states = arrayOf(
                        intArrayOf(android.R.attr.state_checked),
                        intArrayOf(-android.R.attr.state_checked)
                    )
                    val colors = intArrayOf(
                        mainOverflow.themeColours.primary,
                        mainOverflow.themeColours.secondary
                    )
                    compoundDrawables[3].setTintList(ColorStateList(states, colors))
                }.lparams(matchParent, wrapContent, 1f)

                // Built the same way as the home-screen option, differing only in id, label, icon
                // and default check.
                radioButton {

                    id = R.id.starDialogOptionHome
                    // Checked by default, so confirming without touching the group takes the
                    // speed-dial branch of StarDialogConfirmListener.
                    isChecked = true
                    textResource = R.string.dialogStarOptionHome
                    setButtonDrawable(0)
                    textSize = 12f
                    compoundDrawablePadding = context.dip(5)
                    gravity = Gravity.CENTER
                    setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0, R.drawable.star_dialog_home,
                        0, mainOverflow.getThemeAttributeResourceId(
                            android.R.attr.listChoiceIndicatorSingle
                        )
                    )
                    compoundDrawables[1].setTint(mainOverflow.themeColours.primary)
                    val states = arrayOf(
                        intArrayOf(android.R.attr.state_checked),
                        intArrayOf(-android.R.attr.state_checked)
                    )
                    val colors = intArrayOf(
                        mainOverflow.themeColours.primary,
                        mainOverflow.themeColours.secondary
                    )
                    compoundDrawables[3].setTintList(ColorStateList(states, colors))
                }.lparams(matchParent, wrapContent, 1f)

                // Selection changes go to StarDialogRadioHandler on the main dispatcher; the
                // editTextRef it receives is still empty here and is only filled further down.
                onCheckedChange(
                    kotlinx.coroutines.Dispatchers.Main,
                    handler = StarDialogRadioHandler(
                        this,
                        mainOverflow,
                        editTextRef
                    )
                )
            }.lparams(matchParent, wrapContent))

            textView {
                textColor = mainOverflow.themeColours.primary
                textResource = R.string.dialogStarNameCaption
                textSize = 12f
            }

            editTextRef.set(ankoView({ ctx -> KeyPreImeEditText(ctx) }, 0) {
                // with(mainOverflow) brings the overflow's member extension applyCbColours into
                // scope for this field.
                with(mainOverflow) { this@ankoView.applyCbColours() }
                inputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                textSize = 18f
                setPadding(
                    context.dip(4),
                    context.dip(5),
                    context.dip(4),
                    context.dip(15)
                )
                // Focusing the field selects the whole prefilled name, so typing replaces it.
                setSelectAllOnFocus(true)
                // For example, a title of "News" is kept, while a title of spaces is blank and
                // falls back to the host parsed from the page URL.
                setText(
                    mainOverflow.viewModel.title.takeIf { it.isNotBlank() }
                        ?: DataUriParser.parse(mainOverflow.viewModel.url).host
                )
            }.lparams(matchParent, wrapContent) {
                // Negative 4 dp side margins pull the field outward by the same amount as its 4 dp
                // horizontal padding.
                horizontalMargin = context.dip(-4)
            })
        }
    }
}
