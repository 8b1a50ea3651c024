package web3

import android.view.View
import app.browser.SoftKeyboardHelper
import com.opera.cryptobrowser.MainActivity
import com.opera.cryptobrowser.ui.BaseActivityUI
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.frameLayout
import views.AddressEditText

/**
 * Lies over the address field while it shows the page's address (not while it is edited): a tap on the address
 * starts editing it, with the whole text selected and the keyboard up, wherever on the formatted address it falls.
 */
class AddressOverlayUI(activity: MainActivity, private val addressEdit: AddressEditText?) :
    BaseActivityUI<MainActivity>(activity) {
    override fun createView(ui: AnkoContext<MainActivity>): View = ui.frameLayout {
        isClickable = true
        setOnClickListener {
            val edit = addressEdit ?: return@setOnClickListener
            edit.requestFocus()
            SoftKeyboardHelper.show(activity, edit)
        }
    }
}
