package selrania

import android.graphics.Typeface
import app.tabs.ui.tintBackground
import com.opera.cryptobrowser.BaseActivity2
import com.opera.cryptobrowser.R
import com.opera.cryptobrowser.ui.ViewFactoryOwner
import com.opera.cryptobrowser.ui.accentColour
import com.opera.cryptobrowser.ui.textColour
import org.jetbrains.anko._FrameLayout
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.button
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

/**
 * The sheet that MainUI shows when the system WebView is outdated: it says so and offers the update
 * ([onUpdate]: the caller opens the store and dismisses the sheet). Modal: the browser can't be used until then.
 */
internal class UpdateChromiumSheet(
    activity: BaseActivity2,
    private val onUpdate: () -> Unit
) : ViewFactoryOwner<BaseActivity2, _FrameLayout>(activity) {

    override fun createContent(container: _FrameLayout) {
        with(container) {
            dialogFrame {
                verticalLayout {
                    dialogTextView(TITLE, Typeface.DEFAULT_BOLD)

                    textView {
                        textColor = themeColours.textColour()
                        textSize = 14f
                        horizontalPadding = this@UpdateChromiumSheet.horizontalPadding
                        text = MESSAGE
                    }.lparams(width = matchParent, height = wrapContent) {
                        bottomMargin = dip(10)
                    }

                    dialogSeparator()

                    button(activity.getString(R.string.common_google_play_services_update_button)) {
                        backgroundResource = selectableBackgroundRes
                        tintBackground(themeColours.accentColour())
                        horizontalPadding = this@UpdateChromiumSheet.horizontalPadding
                        textSize = 16f
                        isAllCaps = false
                        textColor = themeColours.accentColour()
                        onClick { onUpdate() }
                    }.lparams(width = matchParent, height = wrapContent) {
                        topMargin = dip(5)
                    }
                }
            }
        }
    }

    companion object {
        // The project has no resources for this sheet (the first commit's strings don't name it): English texts
        private const val TITLE = "Update Android System WebView"
        private const val MESSAGE = "The WebView on this device is out of date. Pages may not work or be unsafe until it is updated."
    }
}
