package obtevan

import app.repair.data.Appointment2

/**
 * One time slot of a day as the appointment screen shows it: [technician] when the slot lists the
 * appointment's technician, [appointment] when it is the appointment's own slot.
 */
class TimeSlotRenderer(
    val slot: Appointment2,
    val technician: Boolean,
    val appointment: Boolean,
)
