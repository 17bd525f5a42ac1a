package obtevan

import app.repair.data.Appointment2
import bike.cowboy.coreui.ReactiveViewModel

/** Holds the time slot picker's requests and the slot the user picked, null until one is tapped. */
class TimeSlotsViewModel : ReactiveViewModel() {
    var selectedSlot: Appointment2? = null
}
