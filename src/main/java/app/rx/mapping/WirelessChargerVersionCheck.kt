package app.rx.mapping

import app.update.WirelessChargerComponent
import app.update.ReleaseInfo
import bike.cowboy.api.models.Releases
import kotlinx.coroutines.rx3.await

/**
 * WirelessChargerVersionCheck compares the charger release against the firmware version read from the Qi-charger.
 *
 * Returns `null` when the installed version is at or above the release id, otherwise the
 * release info for the wireless charger.
 */
public class WirelessChargerVersionCheck(
    private val charger: Releases.WirelessCharger,
    private val parent: WirelessChargerReleases
) : suspend (Unit) -> ReleaseInfo? {

  override suspend fun invoke(unit: Unit): ReleaseInfo? {
    // Suspends until the version read emits; a read error is thrown out of invoke.
    val currentVersion = parent.versionApi.readWirelessChargerFirmwareVersion().await()
    return when {
      // An equal version counts as current. Release 12 with 12 installed gives null, and release
      // 13 with 12 installed offers the update.
      charger.id <= currentVersion -> null
      else -> ReleaseInfo(WirelessChargerComponent, charger.name, charger.comment)
    }
  }
}
