/*
 * String predicate that returns true for every input.
 */
package app.downloads

object TrueStringPredicate : (String) -> Boolean {
    override fun invoke(text: String): Boolean = true
}
