/*
 * Precomputes the display text and slot renderers for one AppointmentGroup, set once in init from
 * the group's date and time slots. Each slot's renderer is flagged when its technician ids include
 * the detail's technician and when its start and end both equal the detail's.
 */
package appointments

import app.format.DateStyle
import app.format.DateTimeText
import app.repair.data.AppointmentDetail
import app.repair.data.AppointmentGroup
import obtevan.TimeSlotRenderer

class AppointmentModel(
    val model: AppointmentGroup,
    val appointmentDetail: AppointmentDetail) {
    @JvmField val startTime: String
    @JvmField val dayOfWeek: String
    @JvmField val fullDate: String
    @JvmField val timeOfDay: String
    @JvmField
    val hasParticipants: Boolean
    @JvmField
    val items: ArrayList<TimeSlotRenderer>

    init {
        val date = model.date
        // The names don't match the content: startTime holds the short day of week, dayOfWeek the
        // day of month, and timeOfDay the month and year.
        startTime = DateTimeText.shortDayOfWeek(date)
        dayOfWeek = DateTimeText.dayOfMonth(date)
        fullDate = DateTimeText.formatDate(date, DateStyle.DATE_LONG_RELATIVE)
        timeOfDay = DateTimeText.monthYear(date)

        val appointments = model.timeSlots

        // This is false for an empty slot list, which AppointmentItem shows as disabled.
        hasParticipants = appointments.isNotEmpty()




        items = ArrayList(appointments.map { combo ->
            TimeSlotRenderer(combo,
                technician = combo.technicianIds.contains(appointmentDetail.technicianId),
                appointment = (combo.startsAt == appointmentDetail.startsAt &&
                        combo.endsAt == appointmentDetail.endsAt))})
    }
}
