/*
 * Builds the find-in-page bar: a frame holding a search field, a match counter and up, down and
 * close buttons, shown only while the address bar view model's findMode is FIND_IN_PAGE. Typing
 * writes the query into the view model's pageText, the arrows call setPageFlag and close sets the
 * mode back to NORMAL. Search results come back through pageState and update the counter text and
 * the two observables that drive the arrow tints and the counter's visibility. The observers and
 * focus listener are registered after the layout is built because they read findEdit and
 * matchCountLabel, which are assigned during layout.
 */
package com.opera.cryptobrowser.ui

import android.text.InputType
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import com.opera.cryptobrowser.MainActivity
import com.opera.cryptobrowser.R
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.hintResource
import org.jetbrains.anko.hintTextColor
import org.jetbrains.anko.imageButton
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.sdk27.coroutines.onFocusChange
import org.jetbrains.anko.sdk27.coroutines.textChangedListener
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent
import app.browser.NonNullMutableObservable
import app.browser.SoftKeyboardHelper
import app.ui.AddressBarViewModel
import app.tabs.ui.KeyPreImeEditText
import widgets.tintBackground

class FindInPageUI(activity: MainActivity, private val addressBarViewModel: AddressBarViewModel) : BaseActivityUI(activity) {

    private lateinit var findEdit: EditText
    private lateinit var matchCountLabel: TextView
    private lateinit var downButton: ImageButton
    private lateinit var upButton: ImageButton

    /**
     * Becomes true only when the latest result has more than one match; both arrow buttons take
     * their tint from it through setImageTint.
     */
    private val navEnabled = NonNullMutableObservable(false)
    /**
     * Becomes true when the search field has text at the time a result arrives; bound to the
     * counter label's visibility at the end of createView.
     */
    private val matchCountVisible = NonNullMutableObservable(false)

    override fun createView(ui: AnkoContext<MainActivity>): View {
        return ui.frameLayout {

            // Keep focus on the frame rather than on the edit text
            isFocusable = true
            isFocusableInTouchMode = true
            isClickable = true

            backgroundColor = themeColours.background()

            verticalLayout {
                linearLayout {
                    gravity = Gravity.CENTER_VERTICAL
                    startPadding = dip(10)
                    // Width 0 with weight 1 lets the field take whatever width is left after the
                    // 52 dp counter and the three 48 dp buttons.
                    findEdit = ankoView({ KeyPreImeEditText(it, null) }, 0) {
                        styleEdit()
                        inputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or
                                InputType.TYPE_CLASS_TEXT
                        gravity = Gravity.CENTER_VERTICAL
                        isHorizontalFadingEdgeEnabled = true
                        imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI or EditorInfo.IME_ACTION_GO
                        backgroundResource = 0
                        setPadding(0, 0, 0, 0)
                        // Selecting everything on focus means typing replaces the previous query
                        // instead of appending to it.
                        setSelectAllOnFocus(true)
                        textSize = 16f
                        textChangedListener {
                            afterTextChanged {
                                // Every edit sends the whole field text as the query, including an
                                // empty string when the field is cleared.
                                addressBarViewModel.pageText = text.toString()
                            }
                        }
                        hintResource = R.string.findInPage
                        hintTextColor = themeColours.hintText()
                    }.lparams(width = 0, height = matchParent, weight = 1f)

                    matchCountLabel = textView {
                        textSize = 13f
                        text = ""
                        gravity = Gravity.CENTER
                        maxLines = 1
                        textColor = themeColours.secondaryText()
                    }.lparams(width = dip(52), height = matchParent)

                    upButton = imageButton {
                        setPadding(0, 0, 0, 0)
                        imageResource = R.drawable.up
                        backgroundResource = selectableBorderlessRes
                        tintBackground(this, themeColours.buttonTint())
                        onClick {
                            // The up button passes false and the down button passes true to the
                            // same call.
                            addressBarViewModel.setPageFlag(false)
                        }
                        setImageTint(navEnabled)
                    }.lparams(width = dip(48), height = matchParent)

                    downButton = imageButton {
                        setPadding(0, 0, 0, 0)
                        imageResource = R.drawable.down
                        backgroundResource = selectableBorderlessRes
                        tintBackground(this, themeColours.buttonTint())
                        onClick {
                            addressBarViewModel.setPageFlag(true)
                        }
                        setImageTint(navEnabled)
                    }.lparams(width = dip(48), height = matchParent)

                    imageButton {
                        setPadding(0, 0, 0, 0)
                        imageResource = R.drawable.close
                        backgroundResource = selectableBorderlessRes
                        tintBackground(this, themeColours.buttonTint())
                        setImageEnabledTint()
                        onClick {
                            addressBarViewModel.setFindMode(AddressBarViewModel.AddressBarMode.NORMAL)
                        }
                    }.lparams(width = dip(48), height = matchParent)

                }.lparams(width = matchParent, height = dimen(R.dimen.addressbarHeight))
            }.lparams(width = matchParent, height = wrapContent)
            view {
                backgroundResource = R.drawable.addressbar_shadow
            }.lparams(width = matchParent, height = dip(4)) {
                gravity = Gravity.BOTTOM
            }

            // The bar starts hidden and only appears once findMode emits FIND_IN_PAGE.
            visibility = View.GONE

            addressBarViewModel.findMode.observe(lifecycleOwner) { mode ->
                if (mode == AddressBarViewModel.AddressBarMode.FIND_IN_PAGE) {
                    visibility = View.VISIBLE
                    SoftKeyboardHelper.showSoftKeyboard(activity, findEdit)
                    // When the bar reopens with an old query, that query is sent again so a new
                    // search runs without any typing; an empty field sends nothing.
                    if (findEdit.text.isNotEmpty()) {
                        addressBarViewModel.pageText = findEdit.text.toString()
                    }
                } else {
                    visibility = View.GONE
                }
            }

            // Hide the keyboard when the edit text loses focus
            findEdit.onFocusChange { _, _ ->
                if (!findEdit.hasFocus()) {
                    // Reads hasFocus() on the field itself rather than the listener's arguments,
                    // so the keyboard is hidden only once focus has actually left the field.
                    SoftKeyboardHelper.hideSoftKeyboard(activity, findEdit)
                }
            }

            addressBarViewModel.pageState.observe(lifecycleOwner) { result ->
                val activeMatch = when {
                    // activeMatch from the result is shown one-based: index 2 of 5 matches gives
                    // "3/5", and zero matches give "0/0" whatever the index holds.
                    result.numberOfMatches == 0 -> 0
                    else -> result.activeMatch + 1
                }

                val totalMatches = when {
                    // Totals above 99 are capped so the text fits the fixed 52 dp label: 150
                    // matches show as "1/99+".
                    result.numberOfMatches > 99 -> "99+"
                    else -> "${result.numberOfMatches}"
                }
                matchCountLabel.text = "$activeMatch/$totalMatches"

                // With exactly one match there is nothing to step to, so the arrows are only
                // enabled from two matches up.
                navEnabled.update(result.numberOfMatches > 1)
                // Visibility follows the field text rather than the match count, so "0/0" still
                // shows for a query with no matches but is hidden once the field is empty.
                matchCountVisible.update(findEdit.text.isNotEmpty())
            }

            matchCountLabel.bindVisibilityFlow(matchCountVisible)
        }
    }
}
