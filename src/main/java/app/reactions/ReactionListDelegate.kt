/*
 * Renders the reaction section. It inflates a SectionListBinding, wraps it in a
 * ReactionListViewHolder, and fills that holder's item list with one ReactionItemDelegate per
 * reaction.
 */
package app.reactions

import bike.cowboy.app.R
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding2.SectionListBinding
import app.ui.kit.BindingAdapter

class ReactionListDelegate(
    private val reactions: List<ReactionItem>
) : BindingAdapter<ReactionListViewHolder, SectionListBinding>() {
    override val layoutId = R.id.reactions

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup) =
        SectionListBinding.inflate(inflater, parent)

    override fun createCoordinator(binding: SectionListBinding) =
        ReactionListViewHolder(binding)

    override fun bindContent(
        coordinator: ReactionListViewHolder,
        binding: SectionListBinding,
        payloads: List<Any>
    ) {
        // Builds a fresh delegate for each reaction and hands the list to FastAdapterDiffUtil,
        // which diffs it against the current items. An empty reaction list clears the section.
        FastAdapterDiffUtil.set(coordinator.items, reactions.map(::ReactionItemDelegate))
    }
}
