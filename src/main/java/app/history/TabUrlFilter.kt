/*
 * Callback that writes one fixed url into each given tab's url holder.
 */
package app.history

class TabUrlFilter(private val url: String) : (Tab) -> Unit {
    override fun invoke(tab: Tab) {
        tab.url.set(url)
    }
}
