/*
 * Plugs the cockpit component into the release-update flow. start turns the updater's preparation
 * completable into live data tied to this handler, and observeRelease passes each release's
 * component and progress callback to the updater.
 */
package app.release.bootstrap

import app.componentupdate.ReleaseBaseHandler
import app.update.CockpitComponent
import app.update.ReleaseInfo
import app.update.ReleaseUpdater
import bike.cowboy.coreui.completableToLiveData

internal class ReleaseBootstrapHandler : ReleaseBaseHandler(){
  override fun start() {
    completableToLiveData(this, ReleaseUpdater.prepareUpdate(CockpitComponent))
  }

  override fun observeRelease(release: ReleaseInfo, onProgress: (Int) -> Unit) = ReleaseUpdater.updateComponent(release.component, onProgress)
  }
