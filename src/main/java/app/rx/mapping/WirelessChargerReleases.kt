package app.rx.mapping

import app.core2.AppHolder
import app.lorsaro.WirelessChargerApi
import app.update.ReleaseBase
import app.update.ReleaseInfo
import bike.cowboy.api.models.Releases

public class WirelessChargerReleases(val releases: Releases) : ReleaseBase(releases) {
  /**
   * Lazy, so WirelessChargerVersionCheck triggers Koin resolution through its parent reference.
   */
  public val versionApi by AppHolder.koin.inject<WirelessChargerApi>()

  /** The wireless charger release, when there is one newer than the installed charger. */
  suspend fun toReleaseInfo(): ReleaseInfo? = releases.wirelessCharger?.let { WirelessChargerVersionCheck(it, this)(Unit) }
}
