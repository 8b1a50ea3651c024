/*
 * Callback that writes one fixed title into each given tab's title holder.
 */
package app.history

class TabTitleFilter(private val title: String) : (Tab) -> Unit {
    override fun invoke(tab: Tab) {
        tab.title.set(title)
    }
}
