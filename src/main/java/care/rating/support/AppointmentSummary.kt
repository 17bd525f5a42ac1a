/*
 * Copies the technician's id, name and avatar URL out of an appointment once, at construction.
 */
package care.rating.support

import app.repair.data.Appointment3 as Appointment

class AppointmentSummary(appointment: Appointment) {
val technicianId: String
val technicianName: String
/** The technician's picture, as a URL. */
val technicianPicture: String

init {
  val details=appointment.technician
  // The id is stored as text, whatever its type in the appointment.
  technicianId= details.id.toString()
  technicianName=details.name
  technicianPicture=details.avatarUrl
}
}
