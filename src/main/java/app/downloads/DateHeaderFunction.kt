/*
 * Adapts DownloadsUI.formatHeader into a position-to-header-text function bound to one recycler.
 */
package app.downloads

import org.jetbrains.anko.recyclerview.v7._RecyclerView

class DateHeaderFunction(
        private val ui: DownloadsUI,
        private val recycler: _RecyclerView
) : (Int) -> String? {
    override fun invoke(position: Int): String? {
        return ui.formatHeader(recycler, position)
    }
}
