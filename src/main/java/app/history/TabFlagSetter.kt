/*
 * Callback that sets the flag property of each tab it receives.
 */
package app.history

class TabFlagSetter(private val flag: Boolean) : (Tab) -> Unit {
    override fun invoke(tab: Tab) {
        tab.flag = flag
    }
}
