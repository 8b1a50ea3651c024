package app.browser

import android.app.role.RoleManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build

/**
 * Tells whether this app is the system's default browser, and whether the system lets the user make it so
 * (the browser role on Android 10+, the default-apps settings before).
 */
class DefaultBrowserUtils(private val context: Context) {

    fun isDefaultBrowser(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val roleManager = context.getSystemService(RoleManager::class.java)
            if (roleManager != null && roleManager.isRoleAvailable(RoleManager.ROLE_BROWSER)) {
                return roleManager.isRoleHeld(RoleManager.ROLE_BROWSER)
            }
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://"))
        val resolved = context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
        return resolved?.activityInfo?.packageName == context.packageName
    }

    fun canSetDefaultBrowser(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val roleManager = context.getSystemService(RoleManager::class.java)
            if (roleManager != null) return roleManager.isRoleAvailable(RoleManager.ROLE_BROWSER)
        }
        return Intent("android.settings.MANAGE_DEFAULT_APPS_SETTINGS").resolveActivity(context.packageManager) != null
    }

    // The settings switch "Set as default browser" is offered where the system lets the user choose.
    fun shouldShowDefaultBrowserToggle(): Boolean = canSetDefaultBrowser()

    // Before Android 10 the choice is made in the system settings, and the switch is checked again on return.
    fun isDefaultAppCheckNeeded(): Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q

    // What asks the system to make this app the default browser: the browser role request, or the default-apps settings.
    fun createDefaultBrowserRequest(): Intent {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val roleManager = context.getSystemService(RoleManager::class.java)
            if (roleManager != null && roleManager.isRoleAvailable(RoleManager.ROLE_BROWSER)) {
                return roleManager.createRequestRoleIntent(RoleManager.ROLE_BROWSER)
            }
        }
        return Intent("android.settings.MANAGE_DEFAULT_APPS_SETTINGS")
    }
}
