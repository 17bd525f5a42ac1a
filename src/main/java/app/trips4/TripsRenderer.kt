package app.trips4

import app.trips4.DaySectionRenderer as ChatType

/**
 * Trips grouped under header keys. isLastPage stops the endless scroll from requesting further
 * pages.
 */
data class TripsRenderer(
    val trips: Map<ChatType, List<TripRenderer>>,
    val isLastPage: Boolean,
)
