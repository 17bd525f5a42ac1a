/*
 * Builds the endless scroll listener from the fragment's current layout manager and footer
 * adapter. The !! throws if the list has no layout manager yet.
 */
package app.trips4

import bike.cowboy.app.features.trips.history.TripsHistoryFragment

internal class TripsScrollListenerProvider(
    private val fragment: TripsHistoryFragment,
) : () -> Any {
    override fun invoke(): Any {
        val layoutManager = fragment.binding.recyclerView.layoutManager!!
        return TripsEndlessScrollListener(
            fragment = fragment,
            layoutManager = layoutManager,
            items = fragment.footerAdapter,
        )
    }
}
