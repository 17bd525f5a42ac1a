/*
 * Holds a group tile's binding so that bindContent can reach its views.
 */
package app.leaderboard.setup

import app.ui.kit.Coordinator
import app.ui.binding.ItemGroupBinding

internal class GroupViewHolder(
    val binding: ItemGroupBinding
) : Coordinator
