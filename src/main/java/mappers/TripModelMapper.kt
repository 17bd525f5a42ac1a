package mappers

import app.trip.Reaction
import app.trip.Trip2
import app.trip.TripBike
import app.trip.TripPersonalRecord
import app.trip.TripRoute
import app.trip.TripShareSummary
import app.trip.TripStats
import app.trip.TripStatus
import app.trip.TripSync
import bike.cowboy.api.models.trips.Trip
import bike.cowboy.api.reponses.ReactionResponse
import bike.cowboy.business.models.Coordinates
import datastore.isTrue
import mapping.toModel

/**
 * A trip from the API as the app keeps and shows it.
 */
object TripModelMapper {
    fun mapTrip(trip: Trip): Trip2 = Trip2(
        id = trip.id,
        title = trip.title,
        bikeId = trip.bikeId,
        distanceInKm = trip.distance,
        // A trip still running has no duration yet.
        durationInSecs = trip.durationInSecs ?: 0,
        startedAt = trip.startedAt,
        endedAt = trip.endedAt,
        hasDashboardData = trip.hasDashboardData.isTrue(),
        route = trip.route?.let { route ->
            TripRoute(
                route.startPosition?.let { Coordinates(it.latitude, it.longitude) },
                route.endPosition?.let { Coordinates(it.latitude, it.longitude) },
                route.polyline,
            )
        },
        // The API sends no top speed, so maxSpeed stays empty.
        tripStats = TripStats(
            averageSpeed = trip.averageElapsedVelocityInKph,
            maxSpeed = null,
            movingTimeInSecs = trip.movingTimeInSecs,
            elevationGain = trip.elevationGainInMeters,
            averagePower = trip.averageUserPowerInWatts,
            userPower = trip.averageUserPowerInWatts,
            motorPower = trip.averageMotorPowerInWatts,
        ),
        // A trip's bike carries no duration modifier, so the neutral 1 is used.
        bike = trip.bike?.let { TripBike(it.nickname, it.model.toModel(it.sku, 1.0)) },
        records = trip.records?.map { TripPersonalRecord(it.title, it.message) },
        tripSync = trip.tripSync?.let { TripSync(it.stravaUploadTriggered, it.stravaActivityId) },
        // An upload status the app doesn't know counts as processed.
        tripStatus = TripStatus.entries.firstOrNull { it.name.equals(trip.tripStatus, ignoreCase = true) }
            ?: TripStatus.PROCESSED,
        forceEnded = trip.forceEnded,
        tripShareSummary = trip.tripShareSummary?.let { summary ->
            TripShareSummary(summary.topReaction?.let(::toReaction), summary.reactions?.map(::toReaction))
        },
    )

    private fun toReaction(reaction: ReactionResponse): Reaction =
        Reaction(reaction.symbol, reaction.text, reaction.authorName, reaction.quantity)
}
