/*
 * Lays out the badges section's RecyclerView as a vertical three-column grid, with span sizes
 * taken from SpanSizeAdapter based on each position's item view type.
 */
package app.profile2

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.autounlock.SpanSizeAdapter
import app.ui.binding2.SectionListBinding
import app.ui.rows.BaseRecyclerCoordinator

/**
 * Pairs with [UserProfileItem]: lays the badges out in a three-column grid.
 */
class UserProfileCoordinator(
    binding: SectionListBinding,
    onItemClicked: (Any) -> Unit,
) : BaseRecyclerCoordinator(binding, 2131952506) {
    val sectionBinding: SectionListBinding = binding
    val onItemClicked: (Any) -> Unit = onItemClicked

    init {
        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(
                context,
                3,
                RecyclerView.VERTICAL,
                false,
            ).apply {
                // Positions at or past the adapter's item count map to -1 instead of a view type,
                // so the adapter is never queried out of range; with 5 items, position 5 gives -1.
                spanSizeLookup = SpanSizeAdapter { position ->
                    if (position < items.adapterItemCount) this@UserProfileCoordinator.adapter.getItemViewType(position) else -1
                }
            }
        }
    }
}
