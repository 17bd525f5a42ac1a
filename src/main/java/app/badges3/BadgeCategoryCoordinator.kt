package app.badges3

import com.mikepenz.fastadapter.FastAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.autounlock.SpanSizeAdapter
import app.badge.ui.BadgeAdapterItem
import app.badges.BadgeItem
import com.mikepenz.fastadapter.items.BaseItem
import app.ui.kit.Coordinator
import app.click.ItemList
import app.ui.widgets.attach
import bike.cowboy.app.databinding.BadgeCategorySectionBinding as BadgeCategoryBinding

class BadgeCategoryCoordinator
// Coordinator for a badge category section.
// Initializes a nested adapter and configures the RecyclerView for displaying badges in a grid layout.
(
    val binding: BadgeCategoryBinding,	// ViewBinding for the BadgeCategory view hierarchy.
    private val onItemClicked: (BadgeItem) -> Unit	// Callback invoked when a badge is clicked.
) : Coordinator {

    // Internal adapter backing the nested RecyclerView for a single BadgeCategory section.
    val badgeAdapter: ItemList = ItemList()

    // Adapter attached to the nested RecyclerView; forwards badge clicks.
    val concatAdapter: FastAdapter<BaseItem<*>>

    init {
        // Wraps the internal ItemList in an adapter instance
        concatAdapter = FastAdapter.with(badgeAdapter).apply {
            // Unwraps the BadgeAdapterItem so the callback receives the plain BadgeItem.
            onClickListener = { _, _, item, _ ->
                onItemClicked((item as BadgeAdapterItem).badge)
                true
            }
        }

        // Configures the nested RecyclerView used by a BadgeCategory section: a vertical grid of three columns.
        binding.missingId36.apply {
            adapter = concatAdapter
            // Badges fill rows of three from the start; for example seven badges take three rows
            // of 3, 3 and 1.
            layoutManager = GridLayoutManager(context, /* spanCount = */ 3, RecyclerView.VERTICAL, /* reverseLayout = */ false).apply {
                // Every badge spans exactly one column, so none widens to fill a row.
                spanSizeLookup = SpanSizeAdapter { _: Int -> 1 }
            }
        }.attach()
    }
}
