/*
 * Runs one focus search step over a container and gives a three-way answer. It returns true when
 * the helper finds a match, false when it finds none and the container has no more content, and
 * null when it finds none but more content remains.
 */
package focus

import androidx.compose.ui.focus.FocusTargetNode
import app.scaffold.SearchState
import compose.node.BaseItemList

class FocusSearchFunction(
    val startNode: FocusTargetNode,
    val targetNode: FocusTargetNode,
    val searchDirection: Int,
    val state: SearchState,
    val variant: Int
) : (BaseItemList) -> Boolean? {

    override fun invoke(container: BaseItemList): Boolean? {
        when (variant) {
            0 -> {
                val found = io.sentry.util.FragmentHelpers.D(startNode, targetNode, searchDirection, state)
                return if (!found) {
                    if (container.hasMoreContent()) null else found
                } else found
            }
            else -> {
                // Non-zero variants use Conversions.G with the same arguments; the rule for the
                // result is unchanged.
                val found = io.sentry.vendor.Conversions.G(startNode, targetNode, searchDirection, state)
                return if (!found) {
                    if (container.hasMoreContent()) null else found
                } else found
            }
        }
    }
}
