package care.rating.support

import app.repair.data.Appointment

class AppointmentSummary(appointment: Appointment) {
val technicianId: String
val technicianName: String

/**
 * Both fields are read once here, so later changes to the appointment are not reflected.
 */
init {
  val details=appointment.details
  technicianId= details.technicianId
  technicianName=details.technicianName
}
}
