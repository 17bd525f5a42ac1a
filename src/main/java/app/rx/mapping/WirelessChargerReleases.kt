package app.rx.mapping

import app.core2.AppHolder
import app.lorsaro.LorsaRoApi
import app.update.ReleaseBase
import bike.cowboy.api.models.Releases

public class WirelessChargerReleases(override val releases: Releases) : ReleaseBase(releases) {
  /**
   * Lazy, so LorsaRoVersionCheck triggers Koin resolution through its parent reference.
   */
  public val versionApi by AppHolder.koin.inject<LorsaRoApi>()
}
