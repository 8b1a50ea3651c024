package app.sheet

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.app.ActivityCompat
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import app.compose.buttons.ActionCallback
import app.compose.buttons.DismissReason
import com.opera.cryptobrowser.R
import com.opera.cryptobrowser.theme.AppTheme

/**
 * Shows sheets in the activity's sheet container (R.id.SheetContainer), each in its own ComposeView, in the app
 * theme, with its own ViewModelStore. Subclasses draw the sheet frame ([CreateSheet]: bottom or top sheet).
 */
abstract class SheetHost(val activity: ComponentActivity) {

    /**
     * Looked up on first use, so the activity's content view must be set by then. requireViewById
     * throws IllegalArgumentException when the container is missing.
     */
    val container: ViewGroup by lazy {
        ActivityCompat.requireViewById<ViewGroup>(activity, R.id.SheetContainer)
    }

    @Composable
    protected abstract fun CreateSheet(content: @Composable (ActionCallback) -> Unit, onHidden: (DismissReason?) -> Unit)

    fun show(content: @Composable (ActionCallback) -> Unit, onHidden: (DismissReason?) -> Unit): View {
        container.visibility = View.VISIBLE
        val sheetView = ComposeView(container.context)
        val owner = SheetOwner(activity)
        // The tag carries the sheet's store owner and onHidden, so disposeSheet can find both from
        // the view alone.
        sheetView.setTag(R.id.coordinated_bottom_sheet_tag, SheetTag(owner, onHidden))
        sheetView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
        // ViewModels created inside the sheet are scoped to the sheet's own store.
        sheetView.setViewTreeViewModelStoreOwner(owner)
        sheetView.setContent {
            AppTheme {
                CreateSheet(content) { reason -> hide(sheetView, reason) }
            }
        }
        container.addView(sheetView)
        return sheetView
    }

    /** Removes the sheet [view]; its onHidden gets [reason]. */
    fun hide(view: View, reason: DismissReason? = null) {
        container.removeView(view)
        // The container stays visible while other sheets remain and becomes GONE once the last one
        // is removed.
        container.visibility = if (container.childCount != 0) View.VISIBLE else View.GONE
        disposeSheet(view, reason)
    }

    private fun disposeSheet(view: View, reason: DismissReason?) {
        val tag = view.getTag(R.id.coordinated_bottom_sheet_tag) as? SheetTag ?: return
        // The tag is cleared before onHidden runs, so a second hide of the same view returns
        // early, even one made from inside onHidden. onHidden and clearStore therefore run at most
        // once per sheet.
        view.setTag(R.id.coordinated_bottom_sheet_tag, null)
        tag.onHidden(reason)
        tag.owner.clearStore()
    }

    // Gives each sheet its own ViewModelStore while using the activity's factory and extras.
    internal class SheetOwner(private val activity: ComponentActivity) : ViewModelStoreOwner,
        HasDefaultViewModelProviderFactory {
        override val viewModelStore = ViewModelStore()

        fun clearStore() = viewModelStore.clear()

        override val defaultViewModelProviderFactory: ViewModelProvider.Factory
            get() = activity.defaultViewModelProviderFactory

        override val defaultViewModelCreationExtras: CreationExtras
            get() = activity.defaultViewModelCreationExtras
    }

    private data class SheetTag(val owner: SheetOwner, val onHidden: (DismissReason?) -> Unit)
}
