package app.trip

/** Where a trip stands: still being ridden, uploaded and being processed, or processed. */
enum class TripStatus {
    ONGOING,
    PROCESSING,
    PROCESSED,
}
