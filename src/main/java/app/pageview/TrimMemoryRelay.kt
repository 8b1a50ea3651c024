/*
 * Hands the Int it receives unchanged to the controller's onTrimMemory.
 */
package app.pageview

internal class TrimMemoryRelay(private val pageViewsController: PageViewsController) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        pageViewsController.onTrimMemory(p1)
    }
}
