package app.search.placeui

import app.places.PlacesRepository
import bike.cowboy.business.models.Coordinates

/**
 * Runs [PlacesRepository.searchNearby] for [coordinates] and returns its result.
 */
suspend fun loadCoordinates(coordinates: Coordinates) =
    PlacesRepository.searchNearby(coordinates)
