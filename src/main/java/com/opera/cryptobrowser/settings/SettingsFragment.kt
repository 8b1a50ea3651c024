/*
 * Applies the app's theme palette to AndroidX settings screens. The abstract SettingsFragment
 * recolours the list's dividers, edge glow and scrollbar thumbs, installs a
 * Preferences.PreferenceStore as the data store, and copies boolean settings into two-state
 * preferences. Edit-text and list preference dialogs are shown through CbEditTextDialogFragment
 * and CbListDialogFragment. Those fragments tint the dialog background, buttons, text cursor,
 * selection handles and list after creation. The nested Cb* preference classes recolour their
 * title, summary and widget views on every onBindViewHolder, so each rebind picks up the palette
 * current at that moment. On API levels below 29, several views have no public setter for these
 * colours, so private framework fields and methods are reached by reflection, and lookup failures
 * are sent to Analytics.
 */
package com.opera.cryptobrowser.settings

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.EdgeEffect
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import androidx.preference.CheckBoxPreference
import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceGroup
import androidx.preference.PreferenceViewHolder
import androidx.preference.SwitchPreference
import androidx.preference.TwoStatePreference
import androidx.recyclerview.widget.RecyclerView
import analytics.Analytics
import com.opera.cryptobrowser.R
import com.opera.cryptobrowser.ThemeStyleables
import preferences.Preference2
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import app.history.Preferences
import theme.AppTheme
import app.browser.ThemeAttributeResolver
import utils.TextViewUtils
import org.jetbrains.anko.dip
import utils.withAlpha
import app.tabs.ui.tintBackground

/**
 * Base class for the themed settings screens. Subclasses supply the preferences; this class
 * handles theming, the data store and the dialog routing.
 */
abstract class SettingsFragment : PreferenceFragmentCompat() {

    /**
     * In this class it receives only the missing-field and missing-method errors from the
     * reflective scrollbar tinting in onCreateRecyclerView.
     */
    @Inject
    lateinit var analytics: Analytics

    /**
     * Queried through currentPalette() at each use rather than cached, so every colour reflects
     * the palette at the time of the call.
     */
    @Inject
    lateinit var themeModel: AppTheme

    /**
     * Runs after super has created the list, because setDivider and setDividerHeight act on the
     * fragment's existing RecyclerView decoration.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set up a custom divider
        val activity = requireActivity()
        // If the separator drawable cannot be loaded, the safe call passes null and no divider
        // drawable is set. Otherwise the divider colour is taken from the palette.
        setDivider(ContextCompat.getDrawable(activity, R.drawable.separator)?.apply {
            setTint(themeModel.currentPalette().colors().divider())
        })
        // The height is converted from dp, so dip(2) gives 2 px at mdpi and 6 px at xxhdpi.
        setDividerHeight(activity.dip(2))
    }

    /**
     * Builds the list through the superclass, then recolours its edge glow and scrollbar thumbs
     * with the palette accent. Both the API 29+ branch and the reflective branch return the same
     * RecyclerView instance.
     */
    override fun onCreateRecyclerView(
        inflater: LayoutInflater,
        group: ViewGroup,
        savedInstanceState: Bundle?
    ): RecyclerView {
        val recyclerView = super.onCreateRecyclerView(inflater, group, savedInstanceState)

        // Clearing layoutAnimation stops the rows from animating in when the list is first laid
        // out.
        recyclerView.layoutAnimation = null
        recyclerView.layoutAnimation = null

        // Both colours come from the same accent entry; keeping them in separate values lets the
        // scrollbar colour be changed without touching the edge glow.
        val accentColor = themeModel.currentPalette().colors().accent()
        val scrollBarColor = themeModel.currentPalette().colors().accent()

        // Any overscroll glow the RecyclerView creates comes from this factory, which is built
        // with the accent colour.
        recyclerView.edgeEffectFactory = EdgeEffectFactory(accentColor)

        // API 29 (Q) added public getters for the scrollbar thumb drawables, so tinting them in
        // place is enough and the reflection below is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return recyclerView.apply {
                horizontalScrollbarThumbDrawable?.setTint(scrollBarColor)
                verticalScrollbarThumbDrawable?.setTint(scrollBarColor)
            }
        }

        // Below API 29 the scrollbar thumbs are replaced via reflection
        try {
            // Below Q, the scrollbar state sits in View's private mScrollCache field. If that
            // field is null, the list is returned without recolouring.
            val mScrollCacheField = View::class.java.getDeclaredField("mScrollCache")
            mScrollCacheField.isAccessible = true

            val mScrollCache = mScrollCacheField.get(recyclerView) ?: return recyclerView

            // The scroll cache object holds the scrollbar drawable in its own private scrollBar
            // field, which is looked up on the cache's runtime class.
            val scrollBarField = mScrollCache.javaClass.getDeclaredField("scrollBar")
            scrollBarField.isAccessible = true

            val scrollBar = scrollBarField.get(mScrollCache) ?: return recyclerView

            // The reflective thumbs use the accent colour with the alpha supplied here, while the
            // API 29+ branch tints with the plain accent.
            val colorWithAlpha = scrollBarColor.withAlpha(153)

            val setHorizontalThumbDrawableMethod =
                scrollBar.javaClass.getDeclaredMethod(
                    "setHorizontalThumbDrawable",
                    Drawable::class.java
                )

            setHorizontalThumbDrawableMethod.isAccessible = true

            // mutate() gives this drawable its own state, so the tint does not leak to other users
            // of the same drawable resource. The !! assumes the resource always loads.
            setHorizontalThumbDrawableMethod.invoke(
                scrollBar,
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.rect_solid_2dp_height_4dp,
                    null
                )!!.mutate().apply {
                    setTint(colorWithAlpha)
                }
            )

            val setVerticalThumbDrawableMethod =
                scrollBar.javaClass.getDeclaredMethod(
                    "setVerticalThumbDrawable",
                    Drawable::class.java
                )

            setVerticalThumbDrawableMethod.isAccessible = true

            setVerticalThumbDrawableMethod.invoke(
                scrollBar,
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.rect_solid_2dp_width_4dp,
                    null
                )!!.mutate().apply {
                    setTint(colorWithAlpha)
                }
            )
        } catch (e: NoSuchFieldException) {
            // Only a missing field or method is caught and logged. In that case the list is still
            // returned, with whichever thumbs were already replaced keeping their new colour.
            analytics.logError(e)
        } catch (e: NoSuchMethodException) {
            analytics.logError(e)
        }

        return recyclerView
    }


    /**
     * Gives the preference the given key and sets its checked state once from this Preference2.
     * Later changes to the flow are not pushed into the preference by this function.
     */
    fun Preference2<Boolean>.bindFlowPreference(
        key: String,
        preference: TwoStatePreference
    ) {
        preference.key = key
        // runBlocking blocks the calling thread, normally the main thread during screen setup,
        // until the ConfigureBooleanSuspend block finishes. The Boolean it returns becomes the
        // initial checked state.
        preference.isChecked = runBlocking(block = ConfigureBooleanSuspend(this))
    }

    /**
     * Copies a toggle setting into a two-state preference: its key, its current state, and
     * separate summaries for the on and off options.
     */
    fun <T : Preferences.PreferenceOption<Boolean>> Preferences.PreferenceItem.CookieSettings.ToggleOptionSetting<T>.bindTogglePreference(
        preference: TwoStatePreference
    ) {
        preference.key = key()
        // The checked state is read once from state().value at bind time.
        preference.isChecked = state().value

        // A summary is applied only when optionFor returns an option and its summaryRes() is
        // positive. For example, a summaryRes() of 0 skips setSummaryOn and leaves any existing
        // on-summary unchanged.
        optionFor(true)?.also { option ->
            option.summaryRes()
                .takeIf { it > 0 }
                ?.let {
                    preference.setSummaryOn(it)
                }
        }
        optionFor(false)?.also { option ->
            option.summaryRes()
                .takeIf { it > 0 }
                ?.let {
                    preference.setSummaryOff(it)
                }
        }
    }

    /**
     * Binds an enum-backed setting as a checkbox-like toggle: the preference is checked exactly
     * when isEnabled() returns true for this setting.
     */
    fun Preferences.PreferenceItem.StringEnumPreferenceItem.Setting.bindOptionPreference(
        preference: TwoStatePreference
    ) {
        preference.key = key()
        val p = isEnabled()
        preference.isChecked =
            p
    }

    // The forms the settings screens call these bindings by (Java calls the extensions above in this form).
    @JvmName("bindOptionPreferenceOf")
    fun bindOptionPreference(setting: Preferences.PreferenceItem.StringEnumPreferenceItem.Setting, preference: TwoStatePreference) =
        setting.bindOptionPreference(preference)

    @JvmName("bindTogglePreferenceOf")
    fun <T : Preferences.PreferenceOption<Boolean>> bindTogglePreference(
        setting: Preferences.PreferenceItem.CookieSettings.ToggleOptionSetting<T>, preference: TwoStatePreference
    ) = setting.bindTogglePreference(preference)

    /**
     * The argument order here (flow, key, preference) mirrors the extension's
     * receiver-then-parameters order.
     */
    @JvmName("bindFlowPreferenceOf")
    fun bindFlowPreference(flow: Preference2<Boolean>, key: String, preference: TwoStatePreference) =
        flow.bindFlowPreference(key, preference)

    /**
     * Edit-text and list preferences get the themed dialog fragments defined below. Every other
     * preference type falls back to the library's default dialog handling.
     */
    override fun onDisplayPreferenceDialog(preference: Preference) {
        when (preference) {
            is EditTextPreference -> {
                // The preference key is stored in the fragment arguments, and this fragment is set
                // as the target. Together these link the dialog back to the preference it edits.
                val f = CbEditTextDialogFragment
                    .newInstance(preference.key)
                    .apply {
                        // Request code 0 is passed because no result is delivered through
                        // onActivityResult.
                        setTargetFragment(this@SettingsFragment, 0)
                    }
                f
                    .show(parentFragmentManager, null)
            }
            is ListPreference -> {
                val f = CbListDialogFragment
                    .newInstance(preference.key)
                    .apply {
                        setTargetFragment(this@SettingsFragment, 0)
                    }
                f
                    .show(parentFragmentManager, null)
            }
            else -> super.onDisplayPreferenceDialog(preference)
        }
    }

    /**
     * Installs a custom data store, so that preference reads and writes made through this
     * fragment's PreferenceManager go to Preferences.PreferenceStore instead of default shared
     * preferences.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The application context is passed so the store does not hold on to the activity.
        preferenceManager.preferenceDataStore =
            Preferences.PreferenceStore(requireContext().applicationContext)
    }

    /**
     * An EditTextPreference built with no attribute set, which recolours its row on every bind.
     * The row layout must contain android.R.id.summary and android.R.id.title; if either is
     * missing, the non-null cast throws.
     */
    class CbEditTextPreference(context: Context, private val themeModel: AppTheme) : EditTextPreference(context, null) {

        /**
         * super binds the texts and state first, so the colour and size changes here are applied
         * on top of the library's own binding.
         */
        override fun onBindViewHolder(holder: PreferenceViewHolder) {
            super.onBindViewHolder(holder)

            // The row background uses the palette surface colour. The title uses the text colour,
            // and the summary uses the accent colour at 12sp.
            holder.itemView.tintBackground(themeModel.currentPalette().colors().surface())

            (holder.findViewById(android.R.id.summary) as TextView).apply {
                textSize = 12.0f
                TextViewUtils.setTextColor(this, themeModel.currentPalette().colors().accent())
            }

            (holder.findViewById(android.R.id.title) as TextView).apply {
                TextViewUtils.setTextColor(
                    this,
                    themeModel.currentPalette().colors().text()
                )
            }
        }
    }

    /**
     * Themed ListPreference whose bind step does the same recolouring as CbEditTextPreference. It
     * has the same requirement that the summary and title views exist.
     */
    class CbListPreference(context: Context, private val themeModel: AppTheme) :
        ListPreference(context) {

        override fun onBindViewHolder(holder: PreferenceViewHolder) {
            super.onBindViewHolder(holder)

            holder.itemView.tintBackground(themeModel.currentPalette().colors().surface())

            (holder.findViewById(android.R.id.summary) as TextView).apply {
                textSize = 12.0f
                TextViewUtils.setTextColor(this, themeModel.currentPalette().colors().accent())
            }

            (holder.findViewById(android.R.id.title) as TextView).apply {
                TextViewUtils.setTextColor(this, themeModel.currentPalette().colors().text())
            }
        }
    }

    /**
     * Themed CheckBoxPreference. Because it uses ColorStateLists instead of single colours, the
     * checkbox, title and summary also change colour when the preference is disabled.
     */
    class CbCheckBoxPreference(context: Context, private val themeModel: AppTheme) :
        CheckBoxPreference(context) {

        override fun onBindViewHolder(holder: PreferenceViewHolder) {
            super.onBindViewHolder(holder)

            holder.itemView.tintBackground(
                themeModel.currentPalette().colors().surface()
            )

            (holder.findViewById(android.R.id.checkbox) as CheckBox).apply {
                // A ColorStateList returns the colour of the first row whose states all match, and
                // a negated attribute means that state must be absent. A checked, disabled box
                // fails the first two rows because they need state_enabled, so it matches the
                // third row and is drawn in secondary. An unchecked, enabled box matches the
                // second row and is drawn in accent.
                buttonTintList = ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_checked, android.R.attr.state_enabled),
                        intArrayOf(-android.R.attr.state_checked, android.R.attr.state_enabled),
                        intArrayOf(android.R.attr.state_checked, -android.R.attr.state_enabled),
                        intArrayOf(-android.R.attr.state_checked, -android.R.attr.state_enabled),
                    ),
                    intArrayOf(
                        themeModel.currentPalette().colors().primary(),
                        themeModel.currentPalette().colors().accent(),
                        themeModel.currentPalette().colors().secondary(),
                        themeModel.currentPalette().colors().secondary(),
                    )
                )
            }

            (holder.findViewById(android.R.id.title) as TextView).apply {
                // The enabled title uses the palette text colour. The disabled title uses the same
                // colour passed through withAlpha(128).
                this.setTextColor(
                    ColorStateList(
                        arrayOf(
                            intArrayOf(android.R.attr.state_enabled),
                            intArrayOf(-android.R.attr.state_enabled)
                        ),
                        intArrayOf(
                            themeModel.currentPalette().colors().text(),
                            themeModel.currentPalette().colors().text().withAlpha(128)
                        )
                    )
                )
            }
            (holder.findViewById(android.R.id.summary) as TextView).apply {
                this.setTextColor(
                    ColorStateList(
                        arrayOf(
                            intArrayOf(android.R.attr.state_enabled),
                            intArrayOf(-android.R.attr.state_enabled)
                        ),
                        intArrayOf(
                            themeModel.currentPalette().colors().accent(),
                            themeModel.currentPalette().colors().accent().withAlpha(128)
                        )
                    )
                )
                textSize = 12.0f
            }

        }
    }


    /**
     * Themed SwitchPreference that recolours the switch thumb and track as well as the usual
     * title, summary and background.
     */
    class CbSwitchPreference(context: Context, private val themeModel: AppTheme) :
        SwitchPreference(context) {

        override fun onBindViewHolder(holder: PreferenceViewHolder) {
            super.onBindViewHolder(holder)

            holder.itemView.tintBackground(themeModel.currentPalette().colors().surface())

            (holder.findViewById(android.R.id.switch_widget) as Switch).apply {
                // The thumb and track share this one list: primary when checked, accent when
                // unchecked. The enabled state is not considered, so a disabled switch keeps the
                // same colours.
                val colorStateList = ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_checked),
                        intArrayOf(-android.R.attr.state_checked)
                    ),
                    intArrayOf(
                        themeModel.currentPalette().colors().primary(),
                        themeModel.currentPalette().colors().accent()
                    )
                )
                thumbTintList = colorStateList
                trackTintList =
                    colorStateList

            }

            (holder.findViewById(android.R.id.summary) as TextView).apply {
                textSize = 12.0f
                TextViewUtils.setTextColor(this, themeModel.currentPalette().colors().accent())
            }

            (holder.findViewById(android.R.id.title) as TextView).apply {
                TextViewUtils.setTextColor(this, themeModel.currentPalette().colors().text())
            }
        }
    }

    /**
     * Category header: only its title is restyled, in the primary colour at 12sp. The row
     * background is left as the library draws it.
     */
    class CbPreferenceCategory(context: Context, private val themeModel: AppTheme) :
        PreferenceCategory(context) {

        override fun onBindViewHolder(holder: PreferenceViewHolder) {
            super.onBindViewHolder(holder)

            (holder.findViewById(android.R.id.title) as TextView).apply {
                TextViewUtils.setTextColor(this, themeModel.currentPalette().colors().primary())
                textSize = 12.0f
            }
        }
    }

    /**
     * Themed plain Preference, with the same background, title and summary styling as the other
     * Cb* rows.
     */
    class CbPreference(context: Context, private val themeModel: AppTheme) :
        Preference(context) {

        override fun onBindViewHolder(holder: PreferenceViewHolder) {
            super.onBindViewHolder(holder)

            holder.itemView.tintBackground(themeModel.currentPalette().colors().surface())

            (holder.findViewById(android.R.id.summary) as TextView).apply {
                textSize = 12.0f
                TextViewUtils.setTextColor(this, themeModel.currentPalette().colors().accent())
            }

            (holder.findViewById(android.R.id.title) as TextView).apply {
                TextViewUtils.setTextColor(this, themeModel.currentPalette().colors().text())
            }
        }
    }

    /**
     * A preference group used as a nested screen. The default style attribute passed to
     * PreferenceGroup is the one ThemeAttributeResolver returns from the app and platform
     * preferenceScreenStyle attributes.
     */
    class CbPreferenceScreen(context: Context, private val themeModel: AppTheme) :
        PreferenceGroup(
            context,
            null,
            ThemeAttributeResolver.INSTANCE.resolveThemeAttr(
                context,
                R.attr.preferenceScreenStyle, android.R.attr.preferenceScreenStyle
            )
        ) {

        /**
         * Returning false tells the preference library that this group's children belong on a
         * separate screen, not inline under the group's row.
         */
        override fun isOnSameScreenAsChildren() = false

        override fun onBindViewHolder(holder: PreferenceViewHolder) {
            super.onBindViewHolder(holder)

            holder.itemView.tintBackground(themeModel.currentPalette().colors().surface())

            (holder.findViewById(android.R.id.summary) as TextView).apply {
                textSize = 12.0f
                TextViewUtils.setTextColor(this, themeModel.currentPalette().colors().accent())
            }

            (holder.findViewById(android.R.id.title) as TextView).apply {
                TextViewUtils.setTextColor(this, themeModel.currentPalette().colors().text())
            }
        }
    }

    /**
     * Dialog fragment for CbEditTextPreference. It tints the dialog window, its buttons and title,
     * and the edit field's cursor, selection handles and background.
     */
    class CbEditTextDialogFragment : HiltPreferenceFragmentSupport() {
        @Inject
        lateinit var themeModel: AppTheme

        @Inject
        lateinit var analytics: Analytics

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // The buttons are tinted from the show listener because AlertDialog creates its button
            // views only when the dialog is shown; getButton does not yet return them at this
            // point. The cast requires super to return an androidx AlertDialog.
            val dialog = super.onCreateDialog(savedInstanceState)


            // The dialog background drawable is tinted with the palette's dialog background colour
            // and set on the window. If the drawable or window is missing, the default background
            // stays.
            ResourcesCompat.getDrawable(requireActivity().resources, R.drawable.dialog_bg, null)
                ?.apply {
                    setTint(
                        themeModel.currentPalette().colors().dialogBackground()
                    )
                    dialog.window?.setBackgroundDrawable(this)
                }

            (dialog as AlertDialog).setOnShowListener { di ->
                tintDialogButtons(dialog = dialog, fragment = this, di)

            }

            return dialog
        }

        /**
         * Runs after super has bound the dialog view, so the EditText already exists. If the view
         * has no android.R.id.edit child, nothing is tinted.
         */
        override fun onBindDialogView(view: View) {
            super.onBindDialogView(view)
            if (view == null) return

            view.findViewById<EditText>(android.R.id.edit)?.let { editText ->

                with(editText) {
                    // The text selection highlight and all the cursor and handle tints below use
                    // the same palette highlight colour.
                    highlightColor = themeModel.currentPalette().colors().highlight()

                    val tintColor = themeModel.currentPalette().colors().highlight()

                    // API 29 (Q) added getters and setters for the cursor and handle drawables.
                    // Each handle is tinted and then set back through its setter so that the
                    // TextView applies it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        textCursorDrawable =
                            textCursorDrawable?.apply { setTint(tintColor) }
                        textSelectHandle?.let {
                            it.setTint(tintColor)
                            setTextSelectHandle(it)
                        }
                        textSelectHandleLeft?.let {
                            it.setTint(tintColor)
                            setTextSelectHandleLeft(it)
                        }
                        textSelectHandleRight?.let {
                            it.setTint(tintColor)
                            setTextSelectHandleRight(it)
                        }
                    } else {
                        // Below Q these drawables live in the TextView's private mEditor object.
                        // The TextView stores the drawable resource ids, and the editor stores the
                        // drawables made from them. If mEditor is null, no cursor or handle is
                        // changed.
                        var mEditorField = TextView::class.java.getDeclaredField("mEditor")

                        mEditorField.isAccessible = true
                        mEditorField.get(this)?.let { mEditor ->
                            var mCursorDrawableResField = TextView::class.java.getDeclaredField(
                                "mCursorDrawableRes"
                            )

                            mCursorDrawableResField.isAccessible = true

                            // The cursor, centre handle, left handle and right handle each have
                            // their own try block, so a field missing from one editor version does
                            // not stop the others from being tinted.
                            try {
                                (mCursorDrawableResField.get(editText) as? Int)?.let { mCursorDrawableRes ->
                                    val mCursorDrawableField =
                                        mEditor.javaClass.getDeclaredField("mCursorDrawable")

                                    mCursorDrawableField.isAccessible = true

                                    ContextCompat.getDrawable(
                                        view.context,
                                        mCursorDrawableRes
                                    )?.let { drawable ->
                                        drawable.setTint(tintColor)
                                        // The editor's mCursorDrawable field holds an array,
                                        // filled here with two references to the same tinted
                                        // drawable.
                                        mCursorDrawableField.set(
                                            mEditor,
                                            arrayOf(drawable, drawable)
                                        )
                                    }
                                }
                            } catch (e: NoSuchFieldException) {
                                // When the editor field cannot be found, the error is logged and
                                // the TextView's cursor resource id is set to 0.
                                analytics.logError(e)
                                mCursorDrawableResField.set(editText, 0)
                            }

                            // The same variable is reused for each handle's resource-id field.
                            // Each field is made accessible before it is read.
                            mCursorDrawableResField = TextView::class.java.getDeclaredField(
                                "mTextSelectHandleRes"
                            )

                            mCursorDrawableResField.isAccessible = true
                            // The centre handle resource id is turned into a drawable, tinted, and
                            // stored into the editor's mSelectHandleCenter field. Missing fields
                            // are logged and skipped.
                            try {
                                (mCursorDrawableResField.get(editText) as? Int)?.let { mCursorDrawableRes ->
                                    val mCursorDrawableField =
                                        mEditor.javaClass.getDeclaredField("mSelectHandleCenter")

                                    mCursorDrawableField.isAccessible = true

                                    ContextCompat.getDrawable(
                                        view.context,
                                        mCursorDrawableRes
                                    )?.let { drawable ->
                                        drawable.setTint(tintColor)
                                        mCursorDrawableField.set(mEditor, drawable)
                                    }
                                }
                            } catch (e: NoSuchFieldException) {
                                analytics.logError(e)
                            }

                            // The left selection handle follows the same read-tint-store sequence,
                            // writing to mSelectHandleLeft.
                            mCursorDrawableResField = TextView::class.java.getDeclaredField(
                                "mTextSelectHandleLeftRes"
                            )

                            mCursorDrawableResField.isAccessible = true
                            try {
                                (mCursorDrawableResField.get(editText) as? Int)?.let { mCursorDrawableRes ->
                                    val mCursorDrawableField =
                                        mEditor.javaClass.getDeclaredField("mSelectHandleLeft")

                                    mCursorDrawableField.isAccessible = true

                                    ContextCompat.getDrawable(
                                        view.context,
                                        mCursorDrawableRes
                                    )?.let { drawable ->
                                        drawable.setTint(tintColor)
                                        mCursorDrawableField.set(mEditor, drawable)
                                    }
                                }
                            } catch (e: NoSuchFieldException) {
                                analytics.logError(e)
                            }

                            // The right selection handle follows the same sequence, writing to
                            // mSelectHandleRight.
                            mCursorDrawableResField = TextView::class.java.getDeclaredField(
                                "mTextSelectHandleRightRes"
                            )

                            mCursorDrawableResField.isAccessible = true

                            try {
                                (mCursorDrawableResField.get(editText) as? Int)?.let { mCursorDrawableRes ->
                                    val mCursorDrawableField =
                                        mEditor.javaClass.getDeclaredField("mSelectHandleRight")

                                    mCursorDrawableField.isAccessible = true

                                    ContextCompat.getDrawable(
                                        view.context,
                                        mCursorDrawableRes
                                    )?.let { drawable ->
                                        drawable.setTint(tintColor)
                                        mCursorDrawableField.set(mEditor, drawable)
                                    }
                                }
                            } catch (e: NoSuchFieldException) {
                                analytics.logError(e)
                            }
                        }
                    }
                }

                // Runs on every API level once the field is found, giving the edit field a
                // background in its highlight colour.
                editText.tintBackground(editText.highlightColor)
            }

        }

        companion object {
            /**
             * Stores the key in arguments so it survives fragment re-creation. A null key is
             * stored as null. Callers must still set the target fragment, as
             * onDisplayPreferenceDialog does.
             */
            fun newInstance(key: String?): CbEditTextDialogFragment {

                return CbEditTextDialogFragment().apply {
                    arguments = Bundle(1).apply {
                        putString("key", key)
                    }
                }
            }
        }

        /**
         * Applies palette colours to the negative and positive buttons and to the title view. The
         * di parameter is passed along but not read.
         */
        private fun tintDialogButtons(dialog: Dialog, fragment: CbEditTextDialogFragment, di: DialogInterface) {


            (dialog as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).run {
                TextViewUtils.setTextColor(
                    this,
                    fragment.themeModel.currentPalette().colors().text()
                )
                // A RippleDrawable's ripple colour is changed with setColor. Any other background
                // is tinted instead, and a button with no background is left alone.
                background?.apply {
                    when (this) {
                        is RippleDrawable -> {
                            setColor(
                                ColorStateList.valueOf(
                                    fragment.themeModel.currentPalette().colors().surface()
                                )
                            )
                        }
                        else -> {
                            setTint(
                                fragment.themeModel.currentPalette().colors().surface()
                            )
                        }
                    }
                }
            }

            // The positive button gets the same text colour and surface ripple as the negative
            // button.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).run {
                TextViewUtils.setTextColor(
                    this,
                    fragment.themeModel.currentPalette().colors().text()
                )

                background?.apply {
                    when (this) {
                        is RippleDrawable -> {
                            setColor(
                                ColorStateList.valueOf(
                                    fragment.themeModel.currentPalette().colors().surface()
                                )
                            )
                        }
                        else -> {
                            setTint(
                                fragment.themeModel.currentPalette().colors().surface()
                            )
                        }
                    }
                }
            }

            // The title is found by the app's R.id.alertTitle inside the dialog window. If the
            // window or the view is missing, it is left as it is.
            dialog.window?.findViewById<TextView>(R.id.alertTitle)?.also {
                TextViewUtils.setTextColor(it, fragment.themeModel.currentPalette().colors().text())
            }
        }
    }

    /**
     * Dialog fragment for CbListPreference. It rebuilds the item list with tinted check marks and
     * recolours the negative button, the list selector, the edge glow and the scrollbars.
     */
    class CbListDialogFragment : HiltSettingsPreferenceFragmentSupport() {

        @Inject
        lateinit var themeModel: AppTheme

        @Inject
        lateinit var analytics: Analytics

        /**
         * Background handling matches CbEditTextDialogFragment. The tinting is deferred to the
         * show listener, since the button and list views are available only once the dialog is
         * shown.
         */
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val dialog = super.onCreateDialog(savedInstanceState)

            ResourcesCompat.getDrawable(requireActivity().resources, R.drawable.dialog_bg, null)
                ?.apply {
                    setTint(
                        themeModel.currentPalette().colors().dialogBackground()
                    )
                    dialog.window?.setBackgroundDrawable(this)
                }

            (dialog as AlertDialog).setOnShowListener { di ->
                tintDialogButtons(dialog, this, di)
            }

            return dialog
        }

        /**
         * Replaces the builder's list with an adapter over the ListPreference's entries. The cast
         * requires the dialog's preference to be a ListPreference.
         */
        override fun onPrepareDialogBuilder(builder: AlertDialog.Builder) {
            super.onPrepareDialogBuilder(builder)

            // Reads the alert dialog attributes from the theme to find the layout used for list
            // items. The TypedArray must be recycled once the layout id has been read.
            val ta =
                requireContext().obtainStyledAttributes(
                    null,
                    ThemeStyleables.alertDialog,
                    R.attr.alertDialogStyle,
                    0
                )

            builder?.apply {

                // The item layout id is read from the given index of ThemeStyleables.alertDialog,
                // falling back to 0 when the theme does not set it. The entry text goes into
                // android.R.id.text1.
                setAdapter(object : ArrayAdapter<CharSequence>(
                    this@apply.context,
                    ta.getResourceId(
                        7,
                        0
                    ),
                    android.R.id.text1,
                    (this@CbListDialogFragment.preference as ListPreference).entries
                ) {
                    // Created once per adapter and shared by all rows: primary for a checked row,
                    // accent for an unchecked one.
                    private val tint = ColorStateList(
                        arrayOf(
                            intArrayOf(android.R.attr.state_checked),
                            intArrayOf(-android.R.attr.state_checked)
                        ),
                        intArrayOf(
                            themeModel.currentPalette().colors().primary(),
                            themeModel.currentPalette().colors().accent()
                        )
                    )

                    // The recycled or inflated row is treated as a TextView whose compound
                    // drawable, the check mark, is tinted with the shared list. The cast requires
                    // the item layout's root to be a TextView.
                    override fun getView(
                        position: Int,
                        convertView: View?,
                        parent: ViewGroup
                    ): View {
                        val view = super.getView(position, convertView, parent)

                        TextViewCompat.setCompoundDrawableTintList(
                            view as TextView, tint
                        )

                        return view
                    }

                    // With the position used as the id and stable ids reported, the list can keep
                    // its checked item by position across refreshes.
                    override fun getItemId(position: Int): Long {
                        return position.toLong()
                    }

                    override fun hasStableIds(): Boolean {
                        return true
                    }

                }, null)
            }

            // The TypedArray is recycled only after the adapter has been built, because the layout
            // id is read while the adapter is constructed.
            ta.recycle()
            super.onPrepareDialogBuilder(builder)
        }

        /**
         * Only the negative button is tinted here. The list's selector is assumed to be a
         * RippleDrawable, so the cast fails for any other selector.
         */
        private fun tintDialogButtons(
            dialog: Dialog,
            fragment: CbListDialogFragment,
            di: DialogInterface
        ) {
            (dialog as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).run {
                TextViewUtils.setTextColor(
                    this,
                    fragment.themeModel.currentPalette().colors().text()
                )
                background?.apply {
                    when (this) {
                        is RippleDrawable -> {
                            setColor(
                                ColorStateList.valueOf(
                                    fragment.themeModel.currentPalette().colors().surface()
                                )
                            )
                        }
                        else -> {
                            setTint(
                                fragment.themeModel.currentPalette().colors().surface()
                            )
                        }
                    }
                }
            }

            dialog.listView.run {
                (selector as RippleDrawable).setColor(
                    ColorStateList.valueOf(
                        fragment.themeModel.currentPalette().colors().surface()
                    )
                )

                // On Q and later, the overscroll glow is set through the public top and bottom
                // edge effect colour setters.
                val accentColor = fragment.themeModel.currentPalette().colors().accent()

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    bottomEdgeEffectColor = accentColor
                    topEdgeEffectColor = accentColor
                } else {
                    try {
                        // Before Q, AbsListView keeps its glow objects in the private fields
                        // mEdgeGlowTop and mEdgeGlowBottom. A null value is skipped, and a missing
                        // field is logged.
                        var mEditorField = AbsListView::class.java.getDeclaredField("mEdgeGlowTop")

                        mEditorField.isAccessible = true

                        (mEditorField.get(dialog.listView) as EdgeEffect?)?.color = accentColor

                        mEditorField = AbsListView::class.java.getDeclaredField("mEdgeGlowBottom")

                        mEditorField.isAccessible = true

                        (mEditorField.get(dialog.listView) as EdgeEffect?)?.color = accentColor
                    } catch (e: NoSuchFieldException) {
                        analytics.logError(e)
                    }
                }


                // The scrollbar thumbs are replaced by the same steps as in onCreateRecyclerView,
                // applied here to the dialog's ListView.
                val scrollBarColor = fragment.themeModel.currentPalette().colors().accent()

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    horizontalScrollbarThumbDrawable?.setTint(scrollBarColor)
                    verticalScrollbarThumbDrawable?.setTint(scrollBarColor)
                } else {
                    // Below API 29 the scrollbar thumbs are replaced via reflection

                    try {

                        var mScrollCacheField = View::class.java.getDeclaredField("mScrollCache")
                        mScrollCacheField.isAccessible = true

                        var mScrollCache = mScrollCacheField.get(dialog.listView)
                        // Null checks are used here instead of early returns, so a missing scroll
                        // cache or scrollbar just leaves the default thumbs in place.
                        if (mScrollCache != null) {
                            var scrollBarField = mScrollCache.javaClass.getDeclaredField("scrollBar")
                            scrollBarField.isAccessible = true

                            var scrollBar = scrollBarField.get(mScrollCache)
                            if (scrollBar != null) {
                                // Both replacement thumbs use the accent colour with the alpha
                                // supplied here, and each drawable is mutated before it is tinted.
                                val colorWithAlpha = scrollBarColor.withAlpha(153)
                                var setHorizontalThumbDrawableMethod = scrollBar.javaClass.getDeclaredMethod("setHorizontalThumbDrawable", Drawable::class.java)

                                setHorizontalThumbDrawableMethod.isAccessible = true

                                setHorizontalThumbDrawableMethod.invoke(scrollBar, ResourcesCompat.getDrawable(resources, R.drawable.rect_solid_2dp_height_4dp, null)!!.mutate()
                                    .apply { setTint(colorWithAlpha) }
                                )

                                var setVerticalThumbDrawableMethod = scrollBar.javaClass.getDeclaredMethod("setVerticalThumbDrawable", Drawable::class.java)

                                setVerticalThumbDrawableMethod.isAccessible = true

                                setVerticalThumbDrawableMethod.invoke(scrollBar, ResourcesCompat.getDrawable(resources, R.drawable.rect_solid_2dp_width_4dp, null)!!.mutate()
                                    .apply { setTint(colorWithAlpha) }
                                )
                            }
                        }
                    } catch (e: NoSuchFieldException) {
                        // A missing field or method is logged. Whatever was tinted before the
                        // failure keeps its new colour.
                        analytics.logError(e)
                    } catch (e: NoSuchMethodException) {
                        analytics.logError(e)
                    }
                }

            }
        }

        companion object {
            fun newInstance(key: String?): CbListDialogFragment {

                return CbListDialogFragment().apply {
                    arguments = Bundle(1).apply {
                        putString("key", key)
                    }
                }
            }
        }

    }
}
