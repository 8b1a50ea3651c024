package app.partner

import java.util.LinkedList

/**
 * A node of the partner tree read by [PartnerTree]: an edge [label] (a piece of a site name), the partner [id] at a
 * leaf, and the child nodes.
 */
internal class TreeNode(
    var label: String = "",
    var id: Int = 0,
    val children: MutableList<TreeNode> = LinkedList(),
)
