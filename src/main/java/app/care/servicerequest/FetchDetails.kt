/*
 * Syncs the service request with the given id and wraps the result in a renderer.
 */
package app.care.servicerequest

import app.service.BikeServiceRepository

suspend fun fetchDetails(bundle: Int) = ServiceRequestRenderer(
    BikeServiceRepository.syncServiceRequest(bundle)
)
