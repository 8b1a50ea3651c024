/*
 * Holds a security state's icon color, icon and string resources; description defaults to -1.
 */
package sitesettings

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color

data class SecureStateInformation(
    val iconColor: Color,
    val icon: Int,
    @StringRes val title: Int,
    @StringRes val description: Int = -1
) {
    companion object
}
