/*
 * Builds Anko views for one activity and styles them from the activity's current theme palette:
 * lists, scroll views, recycler views, dialogs, ripples, Lottie tints, elevation and scrollbars.
 * Colours are read from the palette when each helper runs. A view built or styled earlier keeps
 * its colours until a helper is called on it again. The bind helpers register observers on the
 * activity's insetsState or on a given observable using the factory's lifecycleOwner, so updates
 * follow that owner's lifecycle. The container builders apply edge-effect and scrollbar colours
 * before running the caller's init block, so init can override them.
 */
package com.opera.cryptobrowser.ui

import android.animation.ObjectAnimator
import android.animation.StateListAnimator
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.os.Build
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.widget.AbsListView
import android.widget.Button
import android.widget.EdgeEffect
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ListView
import android.widget.ScrollView
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.view.PreviewView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout

import app.browser.LiveDataWrapper
import app.browser.NonNullMutableObservable
import app.browser.NullableMutableObservable
import app.browser.TintedLottieView

import app.tabs.ui.FadeableView
import widgets.VisibilityAwareView
import app.tabs.ui.applyCbColours
import app.tabs.ui.alphaOnPress as setAlphaOnPress
import app.tabs.ui.tintBackground

import com.opera.cryptobrowser.BaseActivity2
import com.opera.cryptobrowser.R

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.AnkoContextImpl
import org.jetbrains.anko._FrameLayout
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko._ScrollView
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.listView as ankoListView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.scrollView as ankoScrollView
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.topPadding
import org.jetbrains.anko.verticalMargin
import org.jetbrains.anko.verticalPadding
import org.jetbrains.anko.view
import org.jetbrains.anko.withAlpha
import org.jetbrains.anko.wrapContent

import theme.Palette

import com.airbnb.lottie.model.KeyPath

import org.jetbrains.anko.recyclerview.v7._RecyclerView
import org.jetbrains.anko.recyclerview.v7.recyclerView as ankoRecyclerView

/**
 * Theme-aware view builders and observable binders for an activity's views.
 */
open class ViewFactory<out A: BaseActivity2>(val activity: A, val lifecycleOwner: LifecycleOwner = activity) {
    /**
     * Sixteen dp converted to pixels once, at construction, with the activity's display density;
     * at density 2.0 it is 32 px. It is only read here, as the horizontal margin of
     * dialogSeparator and the bottom padding of dialogTextView.
     */
    var horizontalPadding = activity.dip(16)
        private set

    /**
     * Resource ids of the theme's selectable-item backgrounds; selectableBackgroundRes is the
     * default background in rippleWithBackground.
     */
    val selectableBackgroundRes: Int
    val selectableBorderlessRes: Int

    /**
     * Each attribute is resolved once with resolveRefs set, so a chain of attribute references is
     * followed to the final resource; a theme change made later on the activity does not update
     * these ids.
     */
    init {
        selectableBackgroundRes = TypedValue().also {
            activity.theme.resolveAttribute(android.R.attr.selectableItemBackground, it, true)
        }.resourceId
        selectableBorderlessRes = TypedValue().also {
            activity.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, it, true)
        }.resourceId
    }

    /**
     * scrollBarsColours reads its colour through this theme model, while every other helper reads
     * activity.currentTheme.
     */
    val themeHolder = activity.themeModel
    private val toolbarButtonSize = activity.dimen(R.dimen.toolbar_button_size)
    private val toolbarMargin = activity.dimen(R.dimen.toolbar_margin)

    // The activity under its own type (the name the UI parts use)
    val activity2: A
        get() = activity

    /**
     * A getter rather than a stored value, so each access returns the palette the activity holds
     * at that moment.
     */
    val themeColours: Palette
        get() = activity.currentTheme.colors

    /**
     * A null colour falls back to the palette's high-emphasis colour. setTypeface(typeface, BOLD)
     * keeps the current font family and only adds bold; the paddings and 40 dp minimum height are
     * converted from dp for this view.
     */
    fun TextView.applyTitleStyle(@DrawableRes backgroundRes: Int, @ColorInt colour: Int?) {
        textSize = 16f
        textColor = colour ?: themeColours.highEmphasis
        backgroundResource = backgroundRes
        setTypeface(typeface, Typeface.BOLD)
        setAlphaOnPress()
        topPadding = dip(8)
        bottomPadding = dip(20)
        minHeight = dip(40)
        gravity = Gravity.CENTER
    }

    /**
     * Tints every layer whose key path contains "Accent" at any depth. With ui false the off
     * colour is used, by default a 60/40 blend of on and high-emphasis per channel: a channel of
     * 200 blended with 0 gives 120.
     */
    fun TintedLottieView.lottieAccent(
            @ColorInt on: Int = themeColours.primary100,
            @ColorInt off: Int = ColorUtils.blendARGB(on, themeColours.highEmphasis, 0.4f),
            ui: Boolean = true
    ) {
        lottieTint(if (ui) on else off, KeyPath("**", "Accent", "**"))
    }

    /**
     * Same as lottieAccent, but for "AccentContrast" layers, with the palette's negative colour as
     * the default on colour.
     */
    fun TintedLottieView.lottieAccentContrast(
            @ColorInt on: Int = themeColours.negative,
            @ColorInt off: Int = ColorUtils.blendARGB(on, themeColours.highEmphasis, 0.4f),
            ui: Boolean = true
    ) {
        lottieTint(if (ui) on else off, KeyPath("**", "AccentContrast", "**"))
    }

    /**
     * The alpha is forced to 255 before tinting, so 0x80FF0000 is applied as 0xFFFF0000; the
     * default key path "**" matches every layer of the animation.
     */
    fun TintedLottieView.lottieTint(
        @ColorInt color: Int,
        path: KeyPath = KeyPath("**")
    ) {
        addColoredPath(
            color.withAlpha(255),
            path
        )
    }

    /**
     * The selector is mutated first so the new mask and colour stay with this list's drawable and
     * do not change other views built from the same resource. The selector must be a
     * RippleDrawable, or the cast throws.
     */
    fun AbsListView.setRippleColour(@DrawableRes rippleRes: Int, @ColorInt colour: Int) {
        (selector.mutate() as RippleDrawable).apply {
            setDrawableByLayerId(
                android.R.id.mask,
                ResourcesCompat.getDrawable(resources, rippleRes, null)
            )
            setColor(ColorStateList.valueOf(colour))
        }
    }

    /**
     * Adds a plain View to the receiver, runs init on it, then binds it to the activity's
     * insetsState through WidthBinder.
     */
    fun ViewManager.navBarLeftPlaceholderView(
        init: View.() -> Unit = {}
    ) {
        bindToolbarVisibility(view(init))
    }

    /**
     * Observes the activity's insetsState for as long as lifecycleOwner allows, passing each value
     * to a HeightBinder for this view.
     */
    fun View.bindNavBarVisibility() {
        activity.insetsState.observe(lifecycleOwner, HeightBinder(this))
    }

    /**
     * Adds a plain View, runs init, then binds it through bindNavBarVisibility.
     */
    fun ViewManager.navBarOrImePlaceholderView(
        init: View.() -> Unit = {}
    ) {
        view(init).bindNavBarVisibility()
    }

    /**
     * Adds a plain View, runs init, then binds it to insetsState through MinWidthBinder.
     */
    fun ViewManager.navBarRightPlaceholderView(
        init: View.() -> Unit = {}
    ) {
        bindImeVisibility(view(init))
    }

    /**
     * Passes each insetsState value to a PaddingBinder for this view.
     */
    fun View.bindStatusBarVisibility() {
        activity.insetsState.observe(lifecycleOwner, PaddingBinder(this))
    }

    private fun bindToolbarVisibility(view: View) {
        activity.insetsState.observe(lifecycleOwner, WidthBinder(view))
    }

    private fun bindImeVisibility(view: View) {
        activity.insetsState.observe(lifecycleOwner, MinWidthBinder(view))
    }

    /**
     * Each call returns a new context with the activity as both context and owner, which does not
     * install the built view as the activity's content.
     */
    fun createComponentBinder(): AnkoContext<A> = ActivityComponentHost(activity)

    fun ImageView.bindImageEnabledTint() = applyImageEnabledColour()

    fun ViewManager.addDefaultCameraPreview(): PreviewView = addCameraPreview { }

    /**
     * Builds the component's view in a fresh context, adds it to parent through ankoView with no
     * theme wrapper, and then runs init on that view.
     */
    fun addSubView(
            component: AnkoComponent<A>,
            parent: ViewGroup,
            init: View.() -> Unit = {}
    ): View = parent.ankoView({ component.createView(createComponentBinder()) }, theme = 0) { init() }

    /**
     * Creates a PreviewView with the receiver's context, adds it to the receiver, and runs init on
     * it before returning it.
     */
    fun ViewManager.addCameraPreview(
        init: PreviewView.() -> Unit
    ): PreviewView = ankoView({ PreviewView(it) }, theme = 0) { init() }

    /**
     * The background is set from backgroundRes and mutated before any change, so layers and tint
     * stay with this view. With rippleRes A and maskRes left at its default, A becomes the mask
     * and is also added as a layer. With rippleRes null and maskRes B, B is only the mask. With
     * both null, only the tint is applied. Whenever rippleRes or maskRes is non-null, the
     * background must be a RippleDrawable.
     */
    fun View.rippleWithBackground(
            @DrawableRes backgroundRes: Int = selectableBackgroundRes,
            @ColorInt tint: Int = themeColours.positiveFaded,
            @DrawableRes rippleRes: Int? = null,
            @ColorInt rippleTint: Int? = null,
            @DrawableRes maskRes: Int? = rippleRes
    ) {
        backgroundResource = backgroundRes
        background.mutate()
        if (rippleRes != null) {
            val ripple = ResourcesCompat.getDrawable(resources, rippleRes, null)?.apply {
                // The tint applies only to the ripple layer drawable, before it is added; the
                // whole background is tinted last.
                rippleTint?.also { setTint(it) }
            }
            val rippleBg = background as RippleDrawable
            if (rippleRes == maskRes) {
                rippleBg.setDrawableByLayerId(android.R.id.mask, ripple)
            }
            rippleBg.addLayer(ripple)
        }
        // Runs only when the mask is a different resource, because an equal mask was already set
        // above.
        if (maskRes != null && maskRes != rippleRes) {
            val mask = ResourcesCompat.getDrawable(resources, maskRes, null)
            val rippleBg = background as RippleDrawable
            rippleBg.setDrawableByLayerId(android.R.id.mask, mask)
        }
        tintBackground(tint)
    }

    /**
     * Replaces any existing layout params with CoordinatorLayout params; w and h are pixel sizes
     * or matchParent/wrapContent.
     */
    fun AppBarLayout.setAppBarLayoutParams(
            w: Int,
            h: Int
    ) {
        layoutParams = CoordinatorLayout.LayoutParams(w, h)
    }

    /**
     * Passes the current palette and the activity's analytics to the top-level applyCbColours.
     */
    fun EditText.applyCbColours(visible: Boolean = true) {
        applyCbColours(themeColours, activity.analytics, visible)
    }

    /**
     * From Android Q the public thumb drawables are tinted in place, and a missing drawable is
     * skipped. Before Q, View's private scroll cache is reached by reflection and its scroll bar
     * gets new thumb drawables at alpha 153 of the colour. Only missing fields or methods are
     * caught and logged through analytics. Any other exception from these reflective calls reaches
     * the caller.
     */
    fun View.scrollBarsColours() {
        val color = themeHolder.currentPalette().colors.mediumEmphasis
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            horizontalScrollbarThumbDrawable?.setTint(color)
            verticalScrollbarThumbDrawable?.setTint(color)
        } else {
            // Older platforms only expose the scrollbar drawables through private members
            try {
                val scrollCacheField = View::class.java.getDeclaredField("mScrollCache")
                scrollCacheField.isAccessible = true
                // A null scroll cache or scroll bar skips the tinting without error.
                scrollCacheField.get(this)?.also { scrollCache ->
                    scrollCache::class.java.getDeclaredField("scrollBar").let {
                        it.isAccessible = true
                        it[scrollCache]?.also { scrollBar ->
                            val thumbColour = color.withAlpha(153)

                            // A new drawable is loaded and mutated on each call, so its tint does
                            // not affect other users of the resource; the !! throws if the
                            // resource cannot be loaded.
                            scrollBar::class.java.getDeclaredMethod("setHorizontalThumbDrawable", Drawable::class.java).apply {
                                isAccessible = true
                                invoke(
                                    scrollBar,
                                    ResourcesCompat.getDrawable(resources, R.drawable.rect_solid_2dp_height_4dp, null)!!
                                        .mutate().apply { setTint(thumbColour) }
                                )
                            }
                            scrollBar::class.java.getDeclaredMethod("setVerticalThumbDrawable", Drawable::class.java).apply {
                                isAccessible = true
                                invoke(
                                    scrollBar,
                                    ResourcesCompat.getDrawable(resources, R.drawable.rect_solid_2dp_width_4dp, null)!!
                                        .mutate().apply { setTint(thumbColour) }
                                )
                            }
                        }
                    }
                }
            } catch (nsfe: NoSuchFieldException) {
                activity.analytics.logError(nsfe)
            } catch (nsme: NoSuchMethodException) {
                activity.analytics.logError(nsme)
            }
        }
    }

    /**
     * A StateListAnimator uses the first state that matches, so order matters. An enabled,
     * liftable view that is not lifted animates to 0. Any other enabled view animates to the given
     * elevation. The empty state set catches disabled views and drops them to 0 at once. Moving
     * the plain enabled state first would shadow the liftable case.
     */
    fun View.applyElevationStateList(elevation: Float) {
        val animator = StateListAnimator().apply {
            addState(
                intArrayOf(
                    android.R.attr.enabled,
                    R.attr.state_liftable,
                    -R.attr.state_lifted),
                ObjectAnimator.ofFloat(this, "elevation", 0f).setDuration(150)
            )
            addState(
                intArrayOf(android.R.attr.enabled),
                ObjectAnimator.ofFloat(this, "elevation", elevation).setDuration(150)
            )
            addState(
                intArrayOf(),
                ObjectAnimator.ofFloat(this, "elevation", 0f).setDuration(0)
            )
        }
        stateListAnimator = animator
    }

    /**
     * Applies the tint for the current enabled flag at once, then hands later values to
     * ImageEnabledBinder together with this factory.
     */
    fun ImageView.bindImageTint(enabled: LiveDataWrapper<Boolean>) {
        bindImageEnabledTint()
        enabled.observe(lifecycleOwner, ImageEnabledBinder(this, this@ViewFactory))
    }

    /**
     * Relative padding, so start and end follow the layout direction; the other three sides keep
     * their current values.
     */
    fun View.setPaddingEnd(value: Int) {
        setPaddingRelative(paddingStart, paddingTop, value, paddingBottom)
    }

    fun View.setPaddingStart(value: Int) {
        setPaddingRelative(value, paddingTop, paddingEnd, paddingBottom)
    }

    /**
     * Observes the flag through a VisibilityBinder for this view.
     */
    fun View.bindEnabledState(enabled: LiveDataWrapper<Boolean>) {
        enabled.observe(lifecycleOwner, VisibilityBinder(this))
    }

    /**
     * A null value is treated as false and hides the view.
     */
    fun View.bindVisibilityObservable(observable: NullableMutableObservable<Boolean>) {
        observable.observe(lifecycleOwner) { setVisibleOrGone(it == true) }
    }

    /**
     * GONE rather than INVISIBLE, so a hidden view takes no layout space.
     */
    fun View.setVisibleOrGone(visible: Boolean) {
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun View.bindVisibilityFlow(observable: LiveDataWrapper<Boolean>) {
        observable.observe(lifecycleOwner) { setVisibleOrGone(it) }
    }

    /**
     * Passes each insetsState value to a MinHeightBinder for this view.
     */
    fun View.bindContentVisibility() {
        activity.insetsState.observe(lifecycleOwner, MinHeightBinder(this))
    }

    /**
     * The observer is registered on the new FadeableView before ankoView adds it to the receiver;
     * init then runs on it, and the same instance is returned. A null background is passed to the
     * FadeableView as is.
     */
    fun ViewManager.blend(
            showObservable: NonNullMutableObservable<Boolean>,
            @ColorInt background: Int? = themeColours.backgroundBlendColor,
            init: _FrameLayout.() -> Unit = {}
    ): FadeableView = FadeableView(activity, background).also { fv ->
        showObservable.observe(lifecycleOwner, BlendAlphaToggle(fv))

        ankoView({ fv }, theme = 0) { init() }
    }

    /**
     * The handler goes to the VisibilityAwareView constructor; the view is added to the receiver
     * and init runs on it.
     */
    fun ViewManager.visibilityAwareView(
            handler: (Boolean) -> Unit,
            init: VisibilityAwareView.() -> Unit = {}
    ): VisibilityAwareView = ankoView({ VisibilityAwareView(activity, handler) }, theme = 0) { init() }

    /**
     * Adds a plain View, runs init, then binds it through bindContentVisibility before returning
     * it.
     */
    fun ViewManager.statusBarPlaceholderView(
            init: View.() -> Unit = {}
    ): View = view(init).also {
        it.bindContentVisibility()
    }

    /**
     * Mutates the selector before setting its colour to the palette's n2, so other lists are
     * unchanged; the selector must be a RippleDrawable.
     */
    fun AbsListView.applyListRippleColour() {
        (selector.mutate() as RippleDrawable).setColor(ColorStateList.valueOf(themeColours.n2))
    }

    /**
     * Edge-effect and scrollbar colours are applied before init, so settings made in init take
     * precedence.
     */
    fun ViewManager.listView(init: ListView.() -> Unit): ListView =
        ankoListView {
            edgeEffectsColours()
            scrollBarsColours()
            init()
        }

    /**
     * isEnabled is read only once, so the tint does not follow later setEnabled calls unless this
     * is called again.
     */
    fun Button.applyButtonBackgroundTint() {
        tintBackground(if (isEnabled) themeColours.primary100 else themeColours.mediumEmphasis)
    }

    /**
     * Like applyButtonBackgroundTint, this sets the text colour once from the current enabled
     * flag.
     */
    fun Button.applyButtonEnabledTint() {
        textColor = if (isEnabled) themeColours.primary100 else themeColours.positiveDeep
    }

    /**
     * A TintedLottieView is tinted through lottieTint on all its layers; any other ImageView gets
     * a colour filter.
     */
    fun ImageView.applyImageEnabledColour() {
        val colour = if (isEnabled) themeColours.primary100 else themeColours.positiveDeep
        when (this) {
            is TintedLottieView -> lottieTint(colour)
            else -> setColorFilter(colour)
        }
    }

    /**
     * The edge effects are coloured through a factory, so each one RecyclerView creates gets the
     * colour; init runs last and can override it.
     */
    fun ViewManager.recyclerView(init: _RecyclerView.() -> Unit): RecyclerView =
        ankoRecyclerView {
            setEdgeEffectFactory()
            scrollBarsColours()
            init()
        }

    fun ViewManager.scrollView(init: _ScrollView.() -> Unit): ScrollView =
        ankoScrollView {
            edgeEffectsColours()
            scrollBarsColours()
            init()
        }

    /**
     * From Q the public colour setters are used. Before Q the private top and bottom EdgeEffect
     * fields of AbsListView are read by reflection, and a null field is skipped. A missing field
     * is logged through analytics, and any effect not yet reached stays uncoloured.
     */
    fun AbsListView.edgeEffectsColours() {
        val colour = themeColours.mediumEmphasis
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            bottomEdgeEffectColor = colour
            topEdgeEffectColor = colour
        } else {
            // Older platforms have no edge effect colour setters, so the private fields are used
            try {
                AbsListView::class.java.getDeclaredField("mEdgeGlowTop").apply {
                    isAccessible = true
                    (get(this@edgeEffectsColours) as EdgeEffect?)?.color = colour
                }
                AbsListView::class.java.getDeclaredField("mEdgeGlowBottom").apply {
                    isAccessible = true
                    (get(this@edgeEffectsColours) as EdgeEffect?)?.color = colour
                }
            } catch (nsfe: NoSuchFieldException) {
                activity.analytics.logError(nsfe)
            }
        }
    }

    /**
     * Same steps as the AbsListView version, applied to ScrollView's own private fields before Q.
     */
    fun ScrollView.edgeEffectsColours() {
        val colour = themeColours.mediumEmphasis
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            bottomEdgeEffectColor = colour
            topEdgeEffectColor = colour
        } else {
            // Older platforms have no edge effect colour setters, so the private fields are used
            try {
                ScrollView::class.java.getDeclaredField("mEdgeGlowTop").apply {
                    isAccessible = true
                    (get(this@edgeEffectsColours) as EdgeEffect?)?.color = colour
                }
                ScrollView::class.java.getDeclaredField("mEdgeGlowBottom").apply {
                    isAccessible = true
                    (get(this@edgeEffectsColours) as EdgeEffect?)?.color = colour
                }
            } catch (nsfe: NoSuchFieldException) {
                activity.analytics.logError(nsfe)
            }
        }
    }

    /**
     * Replaces the recycler's factory. Each effect reads mediumEmphasis when it is created, so
     * effects made after a theme change get the new colour.
     */
    fun RecyclerView.setEdgeEffectFactory() {
        edgeEffectFactory = object : RecyclerView.EdgeEffectFactory() {
            override fun createEdgeEffect(view: RecyclerView, direction: Int): EdgeEffect {
                return EdgeEffect(view.context).also { it.color = themeColours.mediumEmphasis }
            }
        }
    }

    /**
     * The background resource is set before tintBackground, so the tint goes on the dialog
     * drawable. The frame gets its own 16 dp horizontal and 10 dp vertical padding, not the
     * factory's horizontalPadding property, and init runs last.
     */
    fun ViewManager.dialogFrame(init: _FrameLayout.() -> Unit): FrameLayout =
        frameLayout {
            backgroundResource = R.drawable.dialog_bg
            this.horizontalPadding = dip(16)
            verticalPadding = dip(10)
            tintBackground(themeColours.modal)
            init()
        }

    /**
     * A 1-pixel-dp-high full-width line inset by the factory's horizontalPadding on both sides;
     * verticalMargin is in pixels and this.verticalMargin names the layout param rather than the
     * parameter.
     */
    fun _LinearLayout.dialogSeparator(verticalMargin: Int = 0): FrameLayout = frameLayout {
        backgroundColor = themeColours.n4
    }.lparams(matchParent, dip(1)) {
        horizontalMargin = this@ViewFactory.horizontalPadding
        this.verticalMargin = verticalMargin
    }

    /**
     * Resolves the string resource and delegates to dialogTextView.
     */
    fun _LinearLayout.dialogTitle(@StringRes textRes: Int, fontTypeface: Typeface = Typeface.DEFAULT): TextView = dialogTextView(resources.getString(textRes), fontTypeface)

    /**
     * verticalPadding sets top and bottom to 15 dp, and bottomPadding then overrides the bottom.
     * At density 2.0 this gives 30 px on top and 32 px below; swapping the two lines would set
     * both to 30 px.
     */
    fun _LinearLayout.dialogTextView(text: String, fontTypeface: Typeface): TextView =
        textView {
            textColor = themeColours.highEmphasis
            textSize = 16f
            verticalPadding = dip(15)
            bottomPadding = this@ViewFactory.horizontalPadding
            gravity = Gravity.CENTER
            typeface = fontTypeface
            this.text = text
        }.lparams(matchParent, wrapContent)

    /**
     * Installs a new AppBarLayout.Behavior with a NonDraggableAppBarBehavior as its drag callback,
     * replacing any behavior already set.
     */
    fun CoordinatorLayout.LayoutParams.setAppBarBehavior() {
        behavior = AppBarLayout.Behavior().also { it.setDragCallback(NonDraggableAppBarBehavior()) }
    }

    /**
     * Uses the activity as both context and owner; the false flag keeps the built view from being
     * set as the activity's content.
     */
    private class ActivityComponentHost<A: AppCompatActivity>(activity: A) : AnkoContextImpl<A>(activity, activity, false)

    companion object
}
