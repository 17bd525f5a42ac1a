/*
 * Renders a single reaction row. It inflates a ReactionItemBinding, wraps it in a
 * ReactionItemViewHolder, and copies the held ReactionItem's emoji, title and count strings into
 * the row's views.
 */
package app.reactions

import bike.cowboy.app.R
import android.view.LayoutInflater
import android.view.ViewGroup
import bike.cowboy.app.databinding.ReactionItemBinding
import app.ui.kit.BindingAdapter

class ReactionItemDelegate(
    val reactionRenderer: ReactionItem,
) : BindingAdapter<ReactionItemViewHolder, ReactionItemBinding>() {
    override val layoutId = R.id.items_reaction

    /**
     * Passing false keeps the inflated view detached, so the parent list attaches it itself.
     */
    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup) =
        ReactionItemBinding.inflate(inflater, parent, false)

    override fun createCoordinator(binding: ReactionItemBinding) = ReactionItemViewHolder(binding)

    /**
     * Payloads are ignored, so every bind rewrites all three texts. It reads the views through
     * coordinator.binding rather than the binding parameter.
     */
    override fun bindContent(
        coordinator: ReactionItemViewHolder,
        binding: ReactionItemBinding,
        payloads: List<Any>,
    ) = with(coordinator.binding) {
        emoji.text = reactionRenderer.emoji
        title.text = reactionRenderer.title
        count.text = reactionRenderer.count
    }
}
