/*
 * Maps a FocusTargetNode through g_2.g. Both branches make the same call, so PRIMARY and SECONDARY
 * return the same value for a given node.
 */
package focus

import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.focus.g_2

class FocusNodeMapper(val variant: Int) : (FocusTargetNode) -> Any? {

    companion object {
        @JvmField
        val PRIMARY = FocusNodeMapper(0)

        @JvmField
        val SECONDARY = FocusNodeMapper(1)
    }

    override fun invoke(node: FocusTargetNode): Any? {
        return when (variant) {
            0 -> g_2.g(node)
            else -> g_2.g(node)
        }
    }
}
