package style

import com.opera.cryptobrowser.R

/**
 * The Android themes (style resources) under the app's two palettes: AppTheme pairs the dark palette with [dark]
 * and the light one with [light], and activities apply the current one with setTheme(), so that the platform's
 * own widgets (dialogs, menus, edit fields) match the palette.
 */
object NativeThemes {
    @JvmField
    val dark: Int = R.style.Theme_AppCompat_NoActionBar

    @JvmField
    val light: Int = R.style.Theme_AppCompat_Light_NoActionBar
}
