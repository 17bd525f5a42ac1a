/*
 * Asks the repository's service for the technicians nearest the given coordinates, passing
 * latitude then longitude.
 */
package app.care.servicerequest

import bike.cowboy.business.models.Coordinates
import app.service.BikeServiceRepository

suspend fun coordinatesFetch(coordinates: Coordinates) = BikeServiceRepository.service.getNearestTechnicians(
    coordinates.latitude,
    coordinates.longitude
)
