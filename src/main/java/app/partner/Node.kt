/*
 * A node of a tree of strings, each holding an integer id (0 by default) and its child nodes,
 * visible only within this file.
 */
package app.partner

import java.util.LinkedList

private data class Node(
    var str: String = String(),
    var partnerId: Int = 0,
    val children: MutableList<Node> = LinkedList()
)
