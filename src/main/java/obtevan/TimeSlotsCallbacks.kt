package obtevan

import app.repair.data.AppointmentDetail

/** The host of the time slot picker, told when the user confirms a new slot. */
interface TimeSlotsCallbacks {
    fun onTimeSlotSelected(appointment: AppointmentDetail)
}
