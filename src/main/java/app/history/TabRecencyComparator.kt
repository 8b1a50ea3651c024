/*
 * Orders tabs by lastInteraction descending, most recent first, by swapping the arguments.
 */
package app.history

class TabRecencyComparator : Comparator<Tab> {
    override fun compare(o1: Tab, o2: Tab): Int {
        return compareValues(o2.lastInteraction, o1.lastInteraction)
    }
}
