/*
 * Orders focus targets for sorting. Targets passing h_2.d come before those that fail it, and two
 * failing targets compare equal. Two passing targets are ordered by walking their layout nodes
 * through s() and comparing t() at the first position where the two chains differ.
 */
package focus

import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.focus.h_2
import androidx.compose.ui.node.LayoutNode

import java.util.Comparator

import nodes.NodeLookup
import vectors.ArrayVector

object FocusTargetComparator : Comparator<FocusTargetNode?> {
    override fun compare(node1: FocusTargetNode?, node2: FocusTargetNode?): Int {
        // Null arguments throw IllegalArgumentException even though the parameter type accepts
        // them.
        require(node1 != null) { "compare requires non-null focus targets" }
        require(node2 != null) { "compare requires non-null focus targets" }
        if (!h_2.d(node1) || !h_2.d(node2)) {
            return when {
                h_2.d(node1) -> -1
                h_2.d(node2) -> 1
                else -> 0
            }
        }
        val ancestors1 = NodeLookup.layoutNodeOf(node1)
        val ancestors2 = NodeLookup.layoutNodeOf(node2)
        if (ancestors1 == ancestors2) {
            return 0
        }
        // Build the paths from the root down to each node
        var ancestorList1 = ArrayVector(arrayOfNulls<LayoutNode>(16), 0)
        var walker1: LayoutNode? = ancestors1
        while (walker1 != null) {
            // Inserting at index 0 leaves the node where the walk stops first and the starting
            // layout node last.
            ancestorList1.add(0, walker1)
            walker1 = walker1.s()
        }
        var ancestorList2 = ArrayVector(arrayOfNulls<LayoutNode>(16), 0)
        var walker2: LayoutNode? = ancestors2
        while (walker2 != null) {
            ancestorList2.add(0, walker2)
            walker2 = walker2.s()
        }
        // The first differing ancestors decide the order
        for (index in 0..minOf(ancestorList1.size - 1, ancestorList2.size - 1)) {
            if (ancestorList1.content[index] != ancestorList2.content[index]) {
                return (ancestorList1.content[index] as LayoutNode).t().compareTo((ancestorList2.content[index] as LayoutNode).t())
            }
        }
        // Reached when one chain is a prefix of the other, such as [A, B] against [A, B, C].
        throw IllegalStateException("Could not find a common ancestor between the two FocusModifiers.")
    }
}
