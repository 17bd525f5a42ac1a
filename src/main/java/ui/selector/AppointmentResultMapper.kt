package ui.selector

import app.repair.data.AppointmentDetail
import app.repair.data.AvailableTimeSlots
import appointments.AppointmentModel
import io.reactivex.rxjava3.functions.Function
import obtevan.TimeSlotDayItem

/** Turns the available slots into one picker item per day, each built for [appointment]. */
class AppointmentResultMapper(private val appointment: AppointmentDetail) : Function<Any, List<TimeSlotDayItem>> {
    override fun apply(input: Any): List<TimeSlotDayItem> =
        (input as AvailableTimeSlots).days.map { TimeSlotDayItem(AppointmentModel(it, appointment)) }
}
