/*
 * For a given MAC address, fetches the release list from the releases service and maps it to
 * release info for a new firmware component. It then returns the result of calling y on that
 * single with a lambda that passes its argument to the handler's process.
 */
package app.fenlanor

import app.core2.MacAddress
import app.update.Component.FirmwareComponent
import app.update.ReleaseInfoMapper
import app.update.ReleaseUpdater
import io.reactivex.rxjava3.functions.Function

internal class BikeStatusMapper(private val bikeProcessor: BikeReleaseHandler) : Function<MacAddress, Any> {
    @Throws(Throwable::class)
    override fun apply(bikeMac: MacAddress): Any {
        val component = FirmwareComponent()
        val single = ReleaseUpdater.releasesService.getReleases().map(ReleaseInfoMapper(component))
        return single.y { bikeProcessor.process(it) }
    }
}
