package app.trips4

/**
 * Trips grouped under header keys. isLastPage stops the endless scroll from requesting further
 * pages.
 */
internal data class TripsRenderer(
    val trips: Map<ChatType, List<TripRenderer>>,
    val isLastPage: Boolean,
)
