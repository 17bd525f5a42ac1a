/*
 * Fetches the appointment for the given service request id from the repository.
 */
package app.care.servicerequest

import app.service.BikeServiceRepository

suspend fun fetchById(serviceRequestId: Int) =
    BikeServiceRepository.fetchAppointment(serviceRequestId)
