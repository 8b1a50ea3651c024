/*
 * Passes the Int it is invoked with straight to the controller's onTrimMemory.
 */
package app.pageview

internal class TrimMemoryForwarder(private val pageViewsController: PageViewsController) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        pageViewsController.onTrimMemory(p1)
    }
}
