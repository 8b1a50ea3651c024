package app.tabs.ui

import android.webkit.WebView
import com.opera.cryptobrowser.BaseActivity
import theme.AppTheme

/**
 * A WebView that belongs to an activity of the app and follows its theme ([themeModel], the activity's theme model
 * unless a caller sets another).
 */
open class ThemedWebView(val activity: BaseActivity) : WebView(activity) {

    var themeModel: AppTheme = activity.themeModel
}
