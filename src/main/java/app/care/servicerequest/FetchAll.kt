/*
 * Loads every service request and wraps each one in a ServiceRequestRenderer.
 */
package app.care.servicerequest

import app.service.BikeServiceRepository

suspend fun fetchAll() = BikeServiceRepository.getServiceRequests().map { ServiceRequestRenderer(it) }
