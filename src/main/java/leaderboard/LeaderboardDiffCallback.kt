/*
 * Tells the diff utility that two leaderboard rows match only when their competitor items are
 * equal by == and they sit at the same index. The same test decides both item identity and
 * content, so any other pair counts as a different row.
 */
package leaderboard

import app.map.render.RowRendererDelegate
import com.mikepenz.fastadapter.diff.DiffCallback

class LeaderboardDiffCallback : DiffCallback<RowRendererDelegate> {
    private fun isSameItem(oldItem: RowRendererDelegate, newItem: RowRendererDelegate): Boolean {
        return oldItem.renderer.item == newItem.renderer.item &&
            oldItem.renderer.index == newItem.renderer.index
    }

    override fun areContentsTheSame(oldItem: RowRendererDelegate, newItem: RowRendererDelegate): Boolean {
        return isSameItem(
            oldItem,
            newItem,
        )
    }

    override fun areItemsTheSame(oldItem: RowRendererDelegate, newItem: RowRendererDelegate): Boolean {
        return isSameItem(
            oldItem,
            newItem,
        )
    }

    /**
     * Returning null offers no partial-bind payload.
     */
    override fun getChangePayload(oldItem: RowRendererDelegate, oldItemPosition: Int, newItem: RowRendererDelegate, newItemPosition: Int): Any? = null
}
