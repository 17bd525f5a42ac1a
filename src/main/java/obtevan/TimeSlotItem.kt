/*
 * Binds one TimeSlotRenderer as a row of the slot list, which a tapped day's items fill. A tap on
 * the row stores its slot as the view model's selectedSlot.
 */
package obtevan

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.kit.BindingAdapter
import bike.cowboy.app.R
import bike.cowboy.app.databinding.CbyItemTimeslotBinding
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/** One selectable time slot of a day. */
class TimeSlotItem(val renderer: TimeSlotRenderer) : BindingAdapter<Unit, CbyItemTimeslotBinding>() {
    override val layoutId: Int
        get() = R.layout.cby_item_timeslot

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): CbyItemTimeslotBinding =
        CbyItemTimeslotBinding.inflate(inflater, parent, false)

    override fun createCoordinator(binding: CbyItemTimeslotBinding) = Unit

    override fun bindContent(coordinator: Unit, binding: CbyItemTimeslotBinding, payloads: List<Any>) {
        // SHORT gives the locale's time without seconds.
        val format = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
        binding.timeText.text = format.format(renderer.slot.startsAt) + " – " + format.format(renderer.slot.endsAt)
        // Activated follows the item's selection, so the row's drawable state can mark the picked
        // slot.
        binding.timeText.isActivated = isSelected
    }
}
