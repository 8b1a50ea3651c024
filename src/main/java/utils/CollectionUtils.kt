package utils

/** Collection checks that accept null. */
object CollectionUtils {
    @JvmStatic
    fun isEmpty(collection: Collection<*>?): Boolean = collection == null || collection.isEmpty()
}

/** Whether a search found nothing. */
fun isEmptyResult(results: Collection<*>?): Boolean = CollectionUtils.isEmpty(results)
