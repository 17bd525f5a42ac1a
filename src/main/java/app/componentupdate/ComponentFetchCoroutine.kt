/*
 * Takes the first release from ReleaseUpdater.collectReleases wrapped in a ReleaseUiModel, or null
 * when there is none.
 */
package app.componentupdate

import app.update.ReleaseUpdater

suspend fun fetchComponentRelease(): ReleaseUiModel? {
    return ReleaseUpdater.collectReleases().firstOrNull()?.let { ReleaseUiModel(it) }
}
