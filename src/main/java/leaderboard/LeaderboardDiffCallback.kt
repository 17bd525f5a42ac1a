package leaderboard

import app.map.render.RowRendererDelegate
import ui.view.ItemDiffCallback

class LeaderboardDiffCallback : ItemDiffCallback<RowRendererDelegate>() {
    private fun isSameItem(oldItem: RowRendererDelegate, newItem: RowRendererDelegate): Boolean {
        // Rows match only when both the competitor item and its row index are equal, so the same
        // competitor at another position counts as changed.
        return oldItem.renderer.item == newItem.renderer.item &&
            oldItem.renderer.index == newItem.renderer.index
    }

    override fun areContentsTheSame(oldItem: RowRendererDelegate, newItem: RowRendererDelegate): Boolean {
        return isSameItem(
            oldItem,
            newItem,
        )
    }

    override fun areContentsEqual(oldItem: RowRendererDelegate, newItem: RowRendererDelegate): Boolean {
        return isSameItem(
            oldItem,
            newItem,
        )
    }
}
