/*
 * Loads the next page of trip history when the endless scroll base class asks for more. It sends
 * the request through the fragment's view model, then refreshes the list.
 */
package app.trips4

import androidx.recyclerview.widget.RecyclerView
import app.click.ItemList
import app.list.scroll.EndlessScrollListener
import bike.cowboy.app.features.trips.history.TripsHistoryFragment
import bike.cowboy.coreui.State

internal class TripsEndlessScrollListener(
    private val fragment: TripsHistoryFragment,
    layoutManager: RecyclerView.LayoutManager,
    items: ItemList,
) : EndlessScrollListener(
    layoutManager = layoutManager,
    visibleThreshold = 3,
    items = items,
) {
    /**
     * Reads the list's layout manager and footer from the fragment, so build it only after the list
     * is set up.
     */
    constructor(fragment: TripsHistoryFragment) : this(
        fragment,
        fragment.binding.recyclerView.layoutManager!!,
        fragment.footerAdapter,
    )

    override fun loadNextMonth(page: Int) {
        val result = fragment.viewModel.dailyLiveData.value
        // Nothing is requested unless the latest daily state is a success whose page is not the
        // last, so a loading state, an error or an empty value stops paging. The page asked for is
        // the given page plus one, so page 2 requests page 3.
        if (result is State.Success<*> && !(result.data as TripsRenderer).isLastPage) {
            fragment.viewModel.loadDayTrips(
                date = fragment.args.startDate.toLocalDate(),
                page = page + 1,
            )
            // The reload is posted to the list's queue instead of running here, so it happens
            // after this scroll callback has returned.
            fragment.binding.recyclerView.post {
                fragment.reload()
            }
        }
    }
}
