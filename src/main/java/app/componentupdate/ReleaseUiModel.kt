package app.componentupdate

import app.update.ReleaseInfo

/**
 * The release shown on the component update screens.
 */
class ReleaseUiModel(val release: ReleaseInfo) {

    /**
     * The release as logged when its update fails.
     */
    val releaseInfo: ReleaseInfo
        get() = release

    /**
     * The subtitle under the component name: the version of the release.
     */
    fun getFormattedSubtitle(): String = release.versionName
}
