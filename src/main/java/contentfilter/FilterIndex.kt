package contentfilter

/**
 * Index of network rules by a piece of their pattern, so that a request URL is only tested against the rules that
 * can match it: a rule is filed under the first [KEY_LENGTH] characters of its main pattern (a part that a matching
 * URL must contain), and a lookup collects the rules filed under every [KEY_LENGTH]-long piece of the URL. Rules with
 * a shorter main pattern are returned for every URL.
 */
class FilterIndex<T> {
    private val byKey = HashMap<String, ArrayList<T>>()
    private val unkeyed = ArrayList<T>()

    fun add(mainPattern: String, item: T) {
        if (mainPattern.length < KEY_LENGTH) {
            unkeyed.add(item)
        } else {
            byKey.getOrPut(mainPattern.substring(0, KEY_LENGTH)) { ArrayList(1) }.add(item)
        }
    }

    /** The items whose main pattern may occur in [url], each once, in the order they were added per key. */
    fun lookup(url: String): List<T> {
        val found = LinkedHashSet<T>(unkeyed)
        for (start in 0..url.length - KEY_LENGTH) {
            byKey[url.substring(start, start + KEY_LENGTH)]?.let { found.addAll(it) }
        }
        return ArrayList(found)
    }

    /** Frees the spare room of the lists once all rules are added. */
    fun compact() {
        unkeyed.trimToSize()
        byKey.values.forEach { it.trimToSize() }
    }

    companion object {
        private const val KEY_LENGTH = 4
    }
}
