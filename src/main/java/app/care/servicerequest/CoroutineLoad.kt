/*
 * Creates an appointment from the given detail through the repository's createAppointment.
 */
package app.care.servicerequest

import app.repair.data.AppointmentDetail
import app.service.BikeServiceRepository

suspend fun coroutineLoad(appointmentDetail: AppointmentDetail) =
    BikeServiceRepository.createAppointment(appointmentDetail)
