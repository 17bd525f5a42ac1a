package firmware

import app.update.Component
import app.update.ReleaseBase
import app.update.ReleaseInfo
import bike.cowboy.api.models.Releases

/**
 * The bike firmware part of the releases: the server lists a firmware release only for the bikes
 * it is meant for.
 */
class FirmwareStatus(val releases: Releases) : ReleaseBase(releases) {
    fun toReleaseInfo(): ReleaseInfo? =
        releases.firmware?.let { ReleaseInfo(Component.FirmwareComponent(), it.version.toString(), it.comment) }
}
