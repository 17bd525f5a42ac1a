/*
 * Trip sharing record with its id, shared trip id, sharing URL and viewers.
 */
package app.stream

data class TripSharing(
    val id: Int,
    val tripId: Int,
    val sharingUrl: String,
    val viewers: Viewers
)
