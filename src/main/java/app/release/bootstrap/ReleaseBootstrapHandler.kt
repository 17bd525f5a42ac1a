package app.release.bootstrap

import app.componentupdate.ReleaseBaseHandler
import app.update.CockpitComponent
import app.update.ReleaseInfo
import app.update.ReleaseUpdater
import bike.cowboy.coreui.bindToLifecycle

internal class ReleaseBootstrapHandler : ReleaseBaseHandler(){
  override fun start() {
    // Only the cockpit component is prepared, and the work is tied to this handler's lifecycle.
    bindToLifecycle(ReleaseUpdater.prepareUpdate(CockpitComponent.COCKPIT))
  }

  override fun observeRelease(release: ReleaseInfo, onProgress: (Int) -> Unit) = ReleaseUpdater.updateComponent(release.component, onProgress)
  }
