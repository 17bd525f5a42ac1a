package app.battery.mapping

import bike.cowboy.app.features.dashboard.battery.BatteryRenderer
import bike.cowboy.corebusiness.battery.Battery
import io.reactivex.rxjava3.functions.BiFunction

/**
 * Maps a [Battery] and a plugged-in flag to a [BatteryRenderer]. If [pluggedIn]
 * is `true`, the renderer receives [battery]; otherwise it receives `null`.
 */
object BatteryRenderFunction : BiFunction<Battery, Boolean, BatteryRenderer> {
    override fun apply(battery: Battery, pluggedIn: Boolean): BatteryRenderer {
        // When not plugged in the battery is dropped, so the renderer only gets a battery paired
        // with a true flag.
        return BatteryRenderer(if (pluggedIn) battery else null)
    }
}
