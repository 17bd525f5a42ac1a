package obtevan

import android.view.View
import app.repair.data.AppointmentDetail
import bike.cowboy.app.features.care.timeslots.TimeSlotsFragment
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.items.BaseItem

/**
 * The picker's taps, chosen by [kind]: 2 a day (shows its slots), 0 and 1 a tap or long press on
 * a slot (picks it; the selection itself is left to the list), any other kind the action button,
 * which hands the appointment with the picked slot to the host.
 */
class TimeSlotsClickHandler(private val fragment: TimeSlotsFragment, private val kind: Int) :
    (View?, IAdapter<BaseItem<*>>, BaseItem<*>, Int) -> Boolean, View.OnClickListener {

    override fun invoke(view: View?, adapter: IAdapter<BaseItem<*>>, item: BaseItem<*>, position: Int): Boolean =
        when (kind) {
            2 -> {
                val day = item as TimeSlotDayItem
                fragment.slotItemAdapter.set(day.model.items.map { TimeSlotItem(it) })
                fragment.viewModel.selectedSlot = null
                fragment.binding.slotsList.visibility = View.VISIBLE
                true
            }
            else -> {
                fragment.viewModel.selectedSlot = (item as TimeSlotItem).renderer.slot
                false
            }
        }

    override fun onClick(view: View?) {
        val slot = fragment.viewModel.selectedSlot ?: return
        val appointment: AppointmentDetail = fragment.argsLazy.value.appointment
        val technicianId = appointment.technicianId
        val sameTechnician = slot.technicianIds.contains(technicianId)
        (fragment.requireActivity() as TimeSlotsCallbacks).onTimeSlotSelected(
            appointment.copy(
                startsAt = slot.startsAt,
                endsAt = slot.endsAt,
                technicianId = if (sameTechnician) technicianId else slot.technicianIds.firstOrNull(),
                isSameTechnician = sameTechnician,
                hasChangedTimeslots = true,
            )
        )
    }
}
