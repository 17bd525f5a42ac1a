/*
 * Matches a node that is its parent's only child, or with onlyOfType its only child of a type, by
 * counting qualifying siblings including the node itself.
 */
package ui.selector

open class OnlyChildMatcher(val onlyOfType: Boolean, val type: String?) : BaseItemList {
    override fun matches(node: Element): Boolean {
        // With onlyOfType and no type the node's own name is used, and with neither every child
        // counts; a node without a parent counts as 1 and matches.
        val localType = if (onlyOfType && type == null) node.nodeName() else type

        val parentNode = node.parent
        val matchingSiblings = parentNode?.children()?.count { sibling ->
            val element = sibling as Element
            localType == null || element.nodeName() == localType
        } ?: 1

        return matchingSiblings == 1
    }

    override fun toString(): String {
        return if (onlyOfType) "only-of-type <$type>" else "only-child"
    }
}
