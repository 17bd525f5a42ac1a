package app.autounlock2

import app.bike.facade.BatteryStatus
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

/** Switches the given controller's update mode on or off. */
class ToggleUpdate(
    private val enable: Boolean,
    private val kind: Int,
) : Function<BatteryStatus, CompletableSource> {

    override fun apply(controller: BatteryStatus): CompletableSource =
        controller.toggleUpdateState(enable)
}
