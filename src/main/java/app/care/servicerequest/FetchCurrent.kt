/*
 * Wraps the active service request in a renderer, or returns null when there is none.
 */
package app.care.servicerequest

import app.service.BikeServiceRepository

suspend fun fetchCurrent() = BikeServiceRepository.getActiveServiceRequest()?.let { ServiceRequestRenderer(it) }
