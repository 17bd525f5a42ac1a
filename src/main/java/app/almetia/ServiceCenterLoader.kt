/*
 * Fetches service centers near fixed coordinates and wraps each one in a ServiceCenterItem.
 */
package app.almetia

import app.service.BikeServiceRepository
import bike.cowboy.business.models.Coordinates

class ServiceCenterLoader(private val coordinates: Coordinates) {

    /**
     * Must be called from a coroutine. An empty result gives an empty list, and repository errors
     * propagate unchanged.
     */
    suspend fun load(): List<ServiceCenterItem> {
        val services = BikeServiceRepository.getServiceCenters(coordinates)

        return services.map { serviceCenter ->
            ServiceCenterItem(serviceCenter)
        }
    }
}
