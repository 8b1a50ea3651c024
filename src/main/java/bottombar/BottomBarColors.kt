package bottombar

import androidx.compose.ui.graphics.Color
import app.theme.ColorScheme
import com.opera.cryptobrowser.MainActivity

// The bottom bar's colours, under the names BottomBarUI gives them, taken from the app's colour scheme.
internal val ColorScheme.bottomBar: Color get() = surface
internal val ColorScheme.selectedBackground: Color get() = primaryFaint
internal val ColorScheme.selectedIcon: Color get() = primary
internal val ColorScheme.icon: Color get() = onSurfaceStrong
internal val ColorScheme.disabledIcon: Color get() = onSurfaceWeak

// The tabs button opens the tabs screen.
internal fun MainActivity.showTabs() = openTabsScreen()
