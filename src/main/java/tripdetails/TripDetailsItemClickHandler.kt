/*
 * Handles list item clicks on the trip details screen, with behaviour picked by the index given at
 * construction. Index 0 opens the overflow sheet for a record item. Any other index opens the
 * watch app listing or a help text in the bottom sheet, and returns false when neither applies.
 */
package tripdetails

import android.view.View
import bike.cowboy.app.features.trips.details.TripDetailsFragment
import com.mikepenz.fastadapter.IAdapter
import app.milestones.MilestoneItemDelegate as RecordItem
import app.beldeno.SnickersFactory as Snicker
import app.beldeno.SnickersPresenter
import app.trips4.TripLineItem as TripSheetItem
import overflow.OverflowSheet
import tripdetails.NodeItemsSection as WatchItem
import com.mikepenz.fastadapter.items.BaseItem

internal class TripDetailsItemClickHandler(
    private val fragment: TripDetailsFragment,
    private val index: Int,
) : (View?, IAdapter<*>, Any, Int) -> Boolean {

    override fun invoke(p1: View?, p2: IAdapter<*>, p3: Any, p4: Int): Boolean =
        fragment.run {
            when (index) {
                0 -> {
                    (toolbarBinding as OverflowSheet).open((p3 as RecordItem).renderer)
                    true
                }

                else -> {
                    val item = p3 as BaseItem<*>
                    // Only a trip line item with a help type gets content: the type's ordinal
                    // indexes helpTexts, so that list needs an entry at that position.
                    val content = (item as? TripSheetItem)?.model?.let { line -> line.dataHelpType?.let { line.helpTexts[it.ordinal] } }
                    if (item is WatchItem) {
                        WatchLauncher(requireActivity()).openPlayStore(item.nodesIds)
                        (mapBinding as SnickersPresenter).show(
                            Snicker.createInfoWithResource(requireActivity(), 2131953262, "open_watch"),
                        )
                        true
                    } else if (content != null) {
                        footerBinding.show(content)
                        binding.bottomSheet.expand()
                        true
                    } else {
                        false
                    }
                }
            }
        }
}
