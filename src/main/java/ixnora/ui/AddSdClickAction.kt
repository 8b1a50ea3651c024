/*
 * Serves as the app bar's add callback: it clears the search, records an event, then flags the
 * selected filter's add-sites request.
 */
package ixnora.ui

class AddSdClickAction(
    private val fragment: ExploreDappsFragment,
) : () -> Unit {
    override fun invoke() = onAddSdClick()

    fun onAddSdClick()  {
        fragment.clearSearch()
        fragment.trackEvent("add_sd_click")
        val sel = fragment.selectedFilter
        // With no selected filter, nothing is flagged.
        sel?.addSitesRequested?.set(true)
    }

}
