/*
 * Looks up a service request through getServiceRequestById with the index and wraps it for
 * rendering.
 */
package app.care.servicerequest

import app.service.BikeServiceRepository

suspend fun fetchByIndex(serviceIndex: Int) = ServiceRequestRenderer(BikeServiceRepository.getServiceRequestById(serviceIndex))
