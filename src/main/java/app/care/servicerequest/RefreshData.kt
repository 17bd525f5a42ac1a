/*
 * Sends the changed appointment detail to the repository's updateAppointment and returns its
 * result.
 */
package app.care.servicerequest

import app.repair.data.AppointmentDetail
import app.service.BikeServiceRepository

suspend fun refreshData(appointmentDetail: AppointmentDetail) =
    BikeServiceRepository.updateAppointment(appointmentDetail)
