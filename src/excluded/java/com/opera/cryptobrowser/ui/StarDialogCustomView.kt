package com.opera.cryptobrowser.ui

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
) : (sq.t_2) -> Unit {

    override fun invoke(it: sq.t_2) {
        it.verticalLayout {
            sq.k_2.c(this, sq.l_2.c(context, 22))

            isFocusable = true
            isFocusableInTouchMode = true

            radioGroupRef.set(radioGroup {
                sq.k_2.b(this, sq.l_2.c(context, 22))

                orientation = RadioGroup.HORIZONTAL
                sq.o_2.e(this, 1)

                radioButton {
                    id = R.id.starDialogOptionHomeScreen
                    sq.o_2.i(this, R.string.dialogStarOptionHomeScreen)
                    setButtonDrawable(0)
                    textSize = 12f
                    compoundDrawablePadding = sq.l_2.c(context, 5)
                    gravity = Gravity.CENTER
                    setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0, R.drawable.star_dialog_home_screen,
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
                }.lparams(sq.j_2.a(), sq.j_2.b(), 1f)

                radioButton {

                    id = R.id.starDialogOptionHome
                    isChecked = true
                    sq.o_2.i(this, R.string.dialogStarOptionHome)
                    setButtonDrawable(0)
                    textSize = 12f
                    compoundDrawablePadding = sq.l_2.c(context, 5)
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
                }.lparams(sq.j_2.a(), sq.j_2.b(), 1f)

                yq.a_2.d(
                    this,
                    handler = StarDialogRadioHandler(
                        this,
                        mainOverflow,
                        editTextRef
                    )
                )
            }.lparams(sq.j_2.a(), sq.j_2.b()))

            textView {
                sq.o_2.h(this, mainOverflow.themeColours.primary)
                sq.o_2.i(this, R.string.dialogStarNameCaption)
                textSize = 12f
            }

            editTextRef.set(ankoView({ ctx -> KeyPreImeEditText(ctx) }, 0) {
                with(mainOverflow) { this@ankoView.applyCbColours() }
                inputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                textSize = 18f
                setPadding(
                    sq.l_2.c(context, 4),
                    sq.l_2.c(context, 5),
                    sq.l_2.c(context, 4),
                    sq.l_2.c(context, 15)
                )
                setSelectAllOnFocus(true)
                setText(
                    mainOverflow.viewModel.title.takeIf { it.isNotBlank() }
                        ?: DataUriParser.parse(mainOverflow.viewModel.url).host
                )
            }.lparams(sq.j_2.a(), sq.j_2.b()) {
                sq.j_2.c(this, sq.l_2.c(context, -4))
            })
        }
    }
}
