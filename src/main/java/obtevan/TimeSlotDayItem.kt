/*
 * Binds one AppointmentModel as a row of the day list, writing its two texts on each bind.
 * TimeSlotsClickHandler kind 2 handles a tap: it fills the slot list from model.items and clears
 * the picked slot.
 */
package obtevan

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.kit.BindingAdapter
import appointments.AppointmentModel
import bike.cowboy.app.R
import bike.cowboy.app.databinding.CbyItemTimeslotDayBinding

/** One day of the picker; a tap shows the day's slots. */
class TimeSlotDayItem(val model: AppointmentModel) : BindingAdapter<Unit, CbyItemTimeslotDayBinding>() {
    override val layoutId: Int
        get() = R.layout.cby_item_timeslot_day

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): CbyItemTimeslotDayBinding =
        CbyItemTimeslotDayBinding.inflate(inflater, parent, false)

    /**
     * Unit, because the row keeps no state between binds.
     */
    override fun createCoordinator(binding: CbyItemTimeslotDayBinding) = Unit

    override fun bindContent(coordinator: Unit, binding: CbyItemTimeslotDayBinding, payloads: List<Any>) {
        binding.dayText.text = model.fullDate
        binding.dateText.text = model.timeOfDay
    }
}
