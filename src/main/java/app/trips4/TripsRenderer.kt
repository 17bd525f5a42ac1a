/*
 * Holds a page of trips grouped by day section, with a last-page flag.
 */
package app.trips4

import app.trips4.DaySectionRenderer

data class TripsRenderer(
    val trips: Map<DaySectionRenderer, List<TripRenderer>>,
    val isLastPage: Boolean,
)
