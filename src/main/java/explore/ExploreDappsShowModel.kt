package explore

import app.browser.NonNullMutableObservable
import com.opera.cryptobrowser.MainActivityScoped
import javax.inject.Inject

/**
 * Whether the explore-dapps screen (ExploreDappsUI) is shown, and whether its "add site" sheet is requested.
 * One instance per main activity, shared by the home page (its "+" speed dial opens the screen), the bottom bar
 * and the main UI (the bottom bar hides while the screen is shown).
 */
@MainActivityScoped
class ExploreDappsShowModel @Inject constructor() {

    /** The explore screen is shown. */
    val shown = NonNullMutableObservable(false)

    /** The "add a site" sheet of the explore screen is requested. */
    val addSitesRequested = NonNullMutableObservable(false)

    // Other names that callers use for the same state.
    val panelVisibility get() = shown
    val active get() = shown

    fun visibility(): NonNullMutableObservable<Boolean> = shown

    fun showSignal(): NonNullMutableObservable<Boolean> = shown

    fun addSiteSheetVisibility(): NonNullMutableObservable<Boolean> = addSitesRequested
}
