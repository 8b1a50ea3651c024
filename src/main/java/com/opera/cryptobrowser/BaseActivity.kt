/*
 * Base activity for the app's screens. It applies the theme palette and system bar colours, keeps
 * resumed state, orientation and insets in observables, passes configuration and content-changed
 * events to registered listeners, and finishes permission flows. Decor views are handed to
 * DeferredValueDispatcher, which holds them until onCreate marks it ready and then runs
 * applyBarColors. Below API 30 the bar colours are reapplied on resume and on each orientation
 * change; on API 30 and above they follow window attribute changes. A theme change covers the
 * screen with a black overlay and recreates the activity, while pending permissions are rechecked
 * on resume and after each handled permission result.
 */
package com.opera.cryptobrowser

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope

import analytics.Analytics
import com.opera.cryptobrowser.ui.coordinator.UiCoordinator
import com.opera.cryptobrowser.ui.SystemInsetsKt.systemInsetsFlow
import javax.inject.Inject
import javax.inject.Provider
import app.tabs.ui.SystemInsets
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.matchParent
import android.sdkversion.DeniedPermissionDialog
import android.sdkversion.PermissionRequester
import app.history.Preferences
import app.history.SiteDataCleaner
import theme.AppTheme
import app.browser.NonNullMutableObservable
import app.browser.SystemPropertyReader
import java.util.concurrent.atomic.AtomicBoolean

abstract class BaseActivity : AppCompatActivity() {

    companion object {}

    @Inject
    lateinit var uiCoordinator: UiCoordinator
    @Inject
    lateinit var uiCoordinatorScoped: UiCoordinator.UiCoordinatorScoped
    @Inject
    lateinit var analytics: Analytics
    /**
     * Only read through isPrivateModeEnabled, which returns false until injection has run.
     */
    @Inject
    lateinit var privateModeModel: SiteDataCleaner
    @Inject
    lateinit var themeModel: AppTheme

    @Inject
    lateinit var permissionRequester: PermissionRequester
    @Inject
    lateinit var activityStarter: IntentLauncher

    interface ConfigurationListener {
        fun onConfigurationChanged(config: Configuration)
    }

    interface ContentChangedListener {
        fun onContentChanged()
    }

    /**
     * LinkedHashSet keeps registration order for dispatch and ignores a listener registered twice.
     */
    private val configListeners = LinkedHashSet<ConfigurationListener>()

    /**
     * Dispatch iterates over a copy, so a listener may remove itself from inside its own callback,
     * as the one-shot listener in onWindowAttributesChanged does.
     */
    private val contentListeners = LinkedHashSet<ContentChangedListener>()

    val activityLifecycle = lifecycleScope

    /**
     * Permissions waiting for a grant; each one leaves the set on the first check that finds it
     * granted.
     */
    private val pendingPermissions = LinkedHashSet<String>()

    private val resumedState = NonNullMutableObservable(false)

    private val isPortrait = NonNullMutableObservable(true)

    /**
     * Every decor view offered here reaches applyBarColors, but only after setReady(true) is
     * called in onCreate.
     */
    private val decorViewWatcher = DeferredValueDispatcher<View> {
        applyBarColors(it)
    }

    /**
     * Only consulted in applyBarColors, for light themes with a visible status bar.
     */
    private val isMiui = SystemPropertyReader.hasSystemProperty("ro.miui.ui.version.code")

    /**
     * Works through reflection: it reads a static int flag and passes it to setExtraFlags as both
     * value and mask, which turns that one flag on. Any failure, such as a missing class, field or
     * method, is logged to analytics and otherwise ignored.
     */
    private fun enableMiuiDarkStatusBar() {
        try {
            val lparams = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
            val darkModeStatusBarVisibates = lparams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
                .getInt(lparams)
            window.javaClass.getMethod("setExtraFlags", *arrayOf(Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType)).invoke(window, darkModeStatusBarVisibates, darkModeStatusBarVisibates)
        } catch (e: Exception) {
            analytics.logError(e)
        }
    }

    /**
     * Example: with the nav bar hidden in portrait the bar is transparent and, from API 29,
     * contrast scrim is off. In landscape it is black with the scrim enforced. A visible status
     * bar is transparent with dark icons in light themes; otherwise it is painted bgSolid.
     */
    private fun applyBarColors(view: View) {
        if (isStatusBarVisible || isNavBarHidden) {
            // Lets content extend under the bars whenever either bar is drawn over.
            WindowCompat.setDecorFitsSystemWindows(window, false)
        }
        if (isNavBarHidden) {
            if (isPortrait.value) {
                window.navigationBarColor = Color.TRANSPARENT
                if (Build.VERSION.SDK_INT > 28) {
                    window.isNavigationBarContrastEnforced = false
                }
            } else {
                window.navigationBarColor = Color.BLACK
                if (Build.VERSION.SDK_INT > 28) {
                    window.isNavigationBarContrastEnforced = true
                }
            }
        } else {
            window.navigationBarColor = Color.BLACK
        }
        if (isStatusBarVisible) {
            window.statusBarColor = Color.TRANSPARENT
            ViewCompat.getWindowInsetsController(view)?.apply {
                if (isDarkTheme) {
                    isAppearanceLightStatusBars = false
                } else {
                    if (isMiui) {
                        enableMiuiDarkStatusBar()
                    }
                    isAppearanceLightStatusBars = true
                }
            }
        } else {
            ViewCompat.getWindowInsetsController(view)?.isAppearanceLightStatusBars = !isDarkTheme
            window.statusBarColor = currentTheme.colors.bgSolid
        }
    }

    /**
     * If the decor view is not attached yet, a one-shot attach listener offers it later; it
     * unregisters itself on first attach so the offer happens once.
     */
    private fun setSystemUiVisibility(window: Window = this.window) {
        val decorView = window.decorView
        if (ViewCompat.isAttachedToWindow(decorView)) {
            decorViewWatcher.offer(decorView)
        } else {
            decorView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    decorView.removeOnAttachStateChangeListener(this)
                    decorViewWatcher.offer(v)
                }

                override fun onViewDetachedFromWindow(v: View) {
                }
            })
        }
    }

    /**
     * Iterates a copy because removing from the set during iteration would throw
     * ConcurrentModificationException.
     */
    private fun processPendingPermissions() {
        for (permission in pendingPermissions.toList()) {
            if (hasPermission(permission)) {
                pendingPermissions.remove(permission)
                onPermissionGranted(permission)
            }
        }
    }

    /**
     * False before themeModel is injected, so it can be read safely during early lifecycle calls.
     */
    val isDarkTheme: Boolean
        get() = ::themeModel.isInitialized && themeModel.isDarkMode()

    /**
     * The black child view is clickable so it absorbs touches while covering the screen. With
     * duration 150 it fades in over 150 ms and block runs after the same delay; with 0 or less it
     * is opaque at once and block runs synchronously.
     */
    private fun showFadeOverlay(fadeView: ViewGroup, duration: Long, block: () -> Unit) {
        fadeView.visibility = View.VISIBLE
        val view = View(this).apply {
            isClickable = true
            backgroundColor = Color.BLACK
        }
        if (duration > 0) {
            view.alpha = 0f
            view.animate().alpha(1.0f).setDuration(duration)
        } else {
            view.alpha = 1.0f
        }
        fadeView.addView(view)

        if (duration > 0) {
            fadeView.postDelayed({ block() }, duration)
        } else {
            block()
        }
    }

    /**
     * Before ready, only the latest offered value is kept; an earlier one is overwritten. On
     * becoming ready that value is dispatched once and cleared. An offer made while the callback
     * is still running is dropped, not queued.
     */
    private class DeferredValueDispatcher<P>(private val callback: (P) -> Unit) {
        private var isReady = false
        private var pendingValue: P? = null
        private val dispatching = AtomicBoolean()

        private fun dispatch(value: P) {
            if (dispatching.getAndSet(true)) {
                return
            }
            callback(value)
            dispatching.set(false)
        }

        fun offer(value: P) {
            if (isReady) {
                dispatch(value)
            } else {
                pendingValue = value
            }
        }

        fun setReady(isReady: Boolean) {
            if (this.isReady == isReady) {
                return
            }
            this.isReady = isReady
            if (isReady) {
                pendingValue?.let {
                    pendingValue = null
                    dispatch(it)
                }
            }
        }
    }

    /**
     * First assigned by updateTheme(true) in onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currentTheme: AppTheme.Theme
        protected set

    /**
     * Subclasses change bar layout by overriding isStatusBarVisible and isNavBarHidden, not these
     * fields.
     */
    private val statusBarVisible = true

    private var navBarHidden = false

    // When true, content is drawn behind a transparent status bar
    open val isStatusBarVisible: Boolean
        get() = statusBarVisible

    // When true, content is drawn behind the navigation bar, which is transparent in portrait
    open val isNavBarHidden: Boolean
        get() = navBarHidden

    @get:JvmName("isActivityResumed") // Activity.isResumed() is final
    val isResumed: Boolean
        get() = resumedState.value

    /**
     * Updated in onCreate and on each configuration change; below API 30 its changes reapply the
     * bar colours.
     */
    val portraitState: NonNullMutableObservable<Boolean>
        get() = isPortrait

    /**
     * Fed from insetsFlow in lifecycleScope, starting in onCreate and stopping when that scope is
     * cancelled.
     */
    val insetsState = NonNullMutableObservable(SystemInsets())

    /**
     * Lazy, so the flow is built on first use in onCreate after the activity exists; subclasses
     * may supply another source.
     */
    open val insetsFlow: Flow<SystemInsets> by lazy { systemInsetsFlow(this) }

    // Window size without the system bars and cutouts that are not drawn over
    fun getAvailableScreenSize(): Point {
        // Example on API 30+: with 1080x2400 bounds, an 80 px top cutout and a 126 px nav bar, and
        // a status bar drawn over, the result is 1080x2194. getInsetsIgnoringVisibility counts
        // bars even while they are hidden.
        val point = Point()
        if (Build.VERSION.SDK_INT >= 30) {
            val windowMetrics = windowManager.currentWindowMetrics
            val windowInsets = windowMetrics.windowInsets
            var insetTypeMask = WindowInsets.Type.displayCutout()
            if (!isNavBarHidden) {
                insetTypeMask = insetTypeMask or WindowInsets.Type.navigationBars()
            }
            if (!isStatusBarVisible) {
                insetTypeMask = insetTypeMask or WindowInsets.Type.statusBars()
            }
            val insets = windowInsets.getInsetsIgnoringVisibility(insetTypeMask)
            val horizontalInsets = insets.right + insets.left
            val verticalInsets = insets.top + insets.bottom
            val bounds = windowMetrics.bounds
            point.x = bounds.width() - horizontalInsets
            point.y = bounds.height() - verticalInsets
        } else {
            // Older APIs return the full display size, with no bars or cutouts removed.
            windowManager.defaultDisplay.getRealSize(point)
        }
        return point
    }

    /**
     * Leaves fadeView visible afterwards; only fadeActivityAction hides it again.
     */
    fun showFadeOverlayInstant(fadeView: ViewGroup, block: () -> Unit) {
        showFadeOverlay(fadeView, 0, block)
    }

    /**
     * Timeline: overlay fades in over 150 ms, block runs at 150 ms, fadeView becomes GONE at 450
     * ms unless lifecycleScope is cancelled first. Each call adds one more black child to
     * fadeView.
     */
    fun fadeActivityAction(fadeView: ViewGroup, block: () -> Unit) {
        showFadeOverlay(fadeView, 150L, block)
        lifecycleScope.launch {
            delay(450)
            fadeView.visibility = View.GONE
        }
    }

    /**
     * setTheme runs on every call, but the overlay and recreate() happen only for a changed
     * palette (or isInit) when the content view already has a child. Called from onCreate before
     * content is set, it only assigns currentTheme.
     */
    protected fun updateTheme(isInit: Boolean = false) {
        val newTheme = themeModel.currentPalette()
        setTheme(newTheme.nativeTheme)
        if (isInit || currentTheme != newTheme) {
            currentTheme = newTheme
            if ((findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0) != null) {
                val fadeView = FrameLayout(this).apply {
                    id = R.id.welcomeFadeView
                    backgroundColor = Color.BLACK
                    isClickable = false
                    // A resumed screen fades the overlay in before recreating; otherwise it is
                    // opaque at once and recreate() follows immediately.
                    if (isResumed) {
                        alpha = 0f
                    }
                }
                setVisible(false)
                addContentView(fadeView, ViewGroup.LayoutParams(matchParent, matchParent))
                setVisible(true)
                if (isResumed) {
                    fadeView.animate().alpha(1.0f).setDuration(150L).setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            recreate()
                        }
                    })
                } else {
                    recreate()
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Listeners run before super and before isPortrait is updated, so they still see the
        // previous orientation state.
        for (listener in configListeners) {
            listener.onConfigurationChanged(newConfig)
        }
        super.onConfigurationChanged(newConfig)
        isPortrait.update(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
        resources.configuration.apply {
            // Only defined night modes trigger a theme check; UI_MODE_NIGHT_UNDEFINED is ignored.
            // updateTheme recreates only if the palette actually changed.
            when (uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                Configuration.UI_MODE_NIGHT_NO,
                Configuration.UI_MODE_NIGHT_YES ->
                    updateTheme()
            }
        }
    }

    override fun onContentChanged() {
        super.onContentChanged()
        contentListeners.toSet().forEach { it.onContentChanged() }
    }

    fun addContentListener(listener: ContentChangedListener) {
        contentListeners.add(listener)
    }

    fun removeContentListener(listener: ContentChangedListener) {
        contentListeners.remove(listener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies any decor view offered during super.onCreate, which was held until now.
        decorViewWatcher.setReady(true)
        // LiveData delivers only once the activity is started, so updateTheme(true) below has
        // already set currentTheme when this runs.
        Preferences.UI.THEME.liveData.observe(this) {
            this.updateTheme()
        }
        updateTheme(true)
        insetsFlow.onEach {
            insetsState.update(it)
        }.launchIn(lifecycleScope)
        isPortrait.update(resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
        // On API 30 and above, onWindowAttributesChanged reapplies bar colours instead of these
        // orientation and resume hooks.
        if (Build.VERSION.SDK_INT < 30) {
            isPortrait.liveData.observe(this) {
                setSystemUiVisibility()
            }
        }
        window.setBackgroundDrawable(ColorDrawable(currentTheme.colors.bgSolid))
    }

    override fun onPause() {
        // Cleared before super so code running during the pause already sees the activity as not
        // resumed.
        resumedState.update(false)
        super.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // A true result means permissionRequester handled this request code; pending permissions
        // are then rechecked instead of passing the result to the default handling.
        if (permissionRequester.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            processPendingPermissions()
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onResume() {
        super.onResume()
        resumedState.update(true)
        // Catches permissions granted while the activity was not in the foreground.
        processPendingPermissions()
        if (Build.VERSION.SDK_INT < 30) {
            setSystemUiVisibility()
        }
    }

    override fun onWindowAttributesChanged(params: WindowManager.LayoutParams?) {
        super.onWindowAttributesChanged(params)
        if (Build.VERSION.SDK_INT >= 30) {
            // peekDecorView does not create the decor view, so a null result means content is not
            // set yet.
            val decorView = window.peekDecorView()
            if (decorView != null) {
                decorViewWatcher.offer(decorView)
            } else {
                // Decor view isn't created yet, wait until the content is set
                addContentListener(object : ContentChangedListener {
                    override fun onContentChanged() {
                        removeContentListener(this)
                        decorViewWatcher.offer(window.peekDecorView())
                    }
                })
            }
        }
    }

    fun addConfigurationListener(listener: ConfigurationListener) {
        configListeners.add(listener)
    }

    /**
     * Called once for each pending permission, on the first check that finds it granted.
     */
    open fun onPermissionGranted(permission: String) {
    }

    /**
     * Adding a permission already pending has no effect.
     */
    fun addPendingPermission(permission: String) {
        pendingPermissions.add(permission)
    }

    suspend fun requestPermission(permission: String) = permissionRequester.requestPermission(permission)

    suspend fun launchIntent(intent: Intent) = activityStarter.startForResult(intent)

    suspend fun requestDeniedPermission(permission: String, permRequestCode: Int): DeniedPermissionDialog.Result {
        // The dialog is taken from the provider at call time, so the injected Provider is needed
        // before the first call.
        return deniedPermissionDialog.get().show(permission, permRequestCode)
    }

    @Inject
    lateinit var deniedPermissionDialog: Provider<DeniedPermissionDialog>

    fun hasPermission(permission: String) = ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

    fun hasPermissions(permissions: List<String>) = permissions.all { hasPermission(it) }

    fun setSecureFlag(secure: Boolean) {
        // FLAG_SECURE is set only when secure is requested and the preference disallows
        // screenshots; in every other case it is cleared. The mask limits the change to that
        // single bit.
        val newFlags = if (!Preferences.Other.Flags.Privacy.Screenshots.ALLOW_SCREENSHOT.value && secure) {
            WindowManager.LayoutParams.FLAG_SECURE
        } else {
            0
        }
        window.setFlags(newFlags, WindowManager.LayoutParams.FLAG_SECURE)
    }

    val isPrivateModeEnabled: Boolean
        get() = ::privateModeModel.isInitialized && privateModeModel.isEnabledNow()
}
