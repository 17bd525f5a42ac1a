/*
 * Suspends while the service repository validates one service request by its id.
 */
package app.care.servicerequest

import app.service.BikeServiceRepository

suspend fun refreshCoroutine(id: Int) {
    BikeServiceRepository.service.validateServiceRequest(id)
}
