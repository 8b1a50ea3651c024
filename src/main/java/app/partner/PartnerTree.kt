/*
 * Holds a prefix tree of text labels whose leaves carry integer ids, together with a list of
 * partner sites, and decodes both from one binary blob. parse reads the blob in two steps. It
 * first sets sites from the trailing JSON, then rebuilds the tree under root by following relative
 * child offsets in readNode. Lookups walk down from root and strip each inner node's label from
 * the query before visiting its children. findFirstId wants an exact leaf match, while matchIds
 * gathers the sorted, distinct ids of every leaf the query could still lead to.
 */
package app.partner

import favorites.JsonArrayMapper.forEach
import favorites.JsonArrayMapper.map
import java.io.ByteArrayInputStream
import java.io.DataInputStream
import java.io.IOException
import java.util.LinkedList
import kotlin.text.Charsets.UTF_8
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class PartnerTree {

    /**
     * Null until parse runs. It is assigned before the tree is read, so it stays filled even when
     * tree decoding then fails.
     */
    var sites: List<PartnerData>? = null
        private set

    private var root = TreeNode()

    fun findSite(partnerId: Int): PartnerData? {
        return sites?.firstOrNull { it.partnerId == partnerId }
    }

    fun findFirstId(query: String) = findNodeId(query, root)

    /**
     * Returns the id of the first leaf, in child order, whose label equals what is left of the
     * query, or -1. Example: root → "ca" → leaf "t" with id 5. "cat" passes unchanged through
     * root, becomes "t" at "ca" and matches the leaf, giving 5. An inner node whose label is not a
     * strict prefix of the query ends that branch.
     */
    private fun findNodeId(query: String, node: TreeNode): Int {
        if (node.children.isEmpty() && query == node.label) {
            return node.id
        }
        val nextQuery = when {
            isRoot(node) -> query
            query.length > node.label.length && query.startsWith(node.label) -> query.substring(node.label.length)
            else -> return -1
        }
        for (child in node.children) {
            val result = findNodeId(nextQuery, child)
            if (result != -1) {
                return result
            }
        }
        return -1
    }

    fun matchIds(query: String): MutableList<Int> {
        val result = LinkedList<Int>()
        collectIds(query, root, result)
        return result
    }

    /**
     * A leaf matches when its label begins with what is left of the query, so an empty remainder
     * takes every leaf below. Ids are kept in ascending order and duplicates are dropped.
     */
    private fun collectIds(query: String, node: TreeNode, result: MutableList<Int>) {
        if (node.children.size == 0) {
            if (startsWith(query, node.label)) {
                val nodeId = node.id
                val index = lowerBound(result, nodeId)
                if (index == result.size || result[index] != nodeId) {
                    result.add(index, nodeId)
                }
            }
            return
        }
        // We are not in child node. Query can be short than some indexed words.
        if (matchesEitherWay(query, node.label)) {
            // A query no longer than the label has been used up. For example, "c" at node "ca"
            // passes "" to the children, so every leaf under "ca" is collected.
            val queryPrefix = if (query.length > node.label.length) {
                query.substring(node.label.length)
            } else ""
            for (child in node.children) {
                collectIds(queryPrefix, child, result)
            }
        }
    }

    // Layout: tree size, tree nodes, label text size, label text, then the sites JSON up to the end.
    fun parse(byteArray: ByteArray): Boolean {
        val stream = DataInputStream(ByteArrayInputStream(byteArray))
        try {
            val treeSize = stream.readInt()
            if (treeSize < 0) return false
            stream.skipBytes(treeSize)
            val jsonSize = stream.readInt()
            if (jsonSize < 0) return false
            val jsonBytes = ByteArray(jsonSize)
            stream.read(jsonBytes)
            // The JSON starts after the two size ints and both skipped blocks. It must hold at
            // least one byte, or parsing stops.
            val jsonOffset = 8 + treeSize + jsonSize
            if (jsonOffset >= byteArray.size) throw IOException("json string missing")
            sites = parseSites(String(byteArray, jsonOffset, byteArray.size - jsonOffset, UTF_8))
            // Offset 4 is just past the tree size int, where the root node record begins.
            return readNode(byteArray, 4, jsonBytes, root)
        } catch (e: IOException) {
            logError("Could not parse response bytes", e)
        } catch (e: JSONException) {
            logError("Could not parse json", e)
        }
        return false
    }

    private fun parseSites(json: String): List<PartnerData> {
        return try {
            JSONObject(json).getJSONArray("sites")?.let { array ->
                array.map {
                    // A non-object element, a missing "sites" key or any bad field makes the whole
                    // list empty rather than partial.
                    when (it) {
                        is JSONObject -> parseSite(it)
                        else -> throw JSONException("Invalid array")
                    }
                }
            } ?: emptyList()
        } catch (e: JSONException) {
            logError("Could not parse response bytes", e)
            emptyList()
        }
    }

    /**
     * Node record: label length (short); if positive, an int offset into textBytes; child count
     * (short); then either the leaf id (int) or one int per child, each relative to the end of
     * that table.
     */
    private fun readNode(responseBytes: ByteArray, offset: Int, textBytes: ByteArray, node: TreeNode): Boolean {
        val stream = ByteArrayInputStream(responseBytes, offset, responseBytes.size - offset + 1)
        val dataInput = DataInputStream(stream)
        val labelLen = dataInput.readShort().toInt()
        if (labelLen > 0) {
            val textOffset = dataInput.readInt()
            if (textOffset + labelLen > textBytes.size) throw IOException()
            node.label = String(textBytes, textOffset, labelLen, UTF_8)
        }
        val count = dataInput.readShort().toInt()
        if (count < 0) throw IOException("invalid child count")
        if (count == 0) {
            node.id = dataInput.readInt()
        } else {
            // The stream runs to the end of the array, so responseBytes.size minus available() is
            // the absolute position just after the count. Adding the table size gives the base for
            // every child reference.
            val childOffset = (responseBytes.size - stream.available()) + count * 4
            repeat(count) {
                val childRef = dataInput.readInt()
                val newOffset = childOffset + childRef
                val child = TreeNode()
                node.children.add(child)
                if (!readNode(responseBytes, newOffset, textBytes, child)) {
                    return false
                }
            }
        }
        return true
    }

    // Parse failures are swallowed; callers only see the failed result.
    fun logError(msg: String, e: Exception) {

    }

    private fun isRoot(node: TreeNode) = node.id == 0 && node.label.isEmpty()

    companion object {
        private fun parseSite(obj: JSONObject): PartnerData {
            val typeList = ArrayList<String>()
            // The "type" array is optional. The other fields are required, and a missing one
            // throws JSONException.
            obj.optJSONArray("type")?.forEach { typeList.add(it as String) }
            val id = obj.getInt("id")
            val targetURL = obj.getString("targetURL")
            val domainURL = obj.getString("domainURL")
            val title = obj.getString("title")
            val iconURL = obj.getString("iconURL")
            // categories is a string that itself holds a JSON array, which parseCategories
            // decodes.
            val categories = obj.getString("categories")
            val categoriesList = parseCategories(categories)
            val user24h = obj.getInt("user24h")
            val txn24h = obj.getInt("txn24h")

            return PartnerData(id, targetURL, domainURL, title, iconURL, typeList, categoriesList, user24h, txn24h)
        }

        private fun parseCategories(s: String): List<String> {
            val jsonArray = JSONArray(s)
            val categories = ArrayList<String>()
            for (i in 0 until jsonArray.length()) {
                categories.add(jsonArray.getString(i))
            }
            return categories
        }

        // Scans linearly for the first index whose element is not below value. Example: [2, 5, 9]
        // with 5 gives 1, and with 10 gives 3.
        fun lowerBound(array: List<Int>, value: Int): Int {
            var i = 0
            while (i < array.size && value > array[i])
                i++
            return i
        }

        // The arguments are reversed: this is true when str2 begins with str1, as in
        // startsWith("ca", "cat").
        fun startsWith(str1: String, str2: String) = str2.startsWith(str1)

        // True when either string is a prefix of the other.
        fun matchesEitherWay(str1: String, str2: String) = startsWith(str1, str2) || startsWith(str2, str1)
    }
}
