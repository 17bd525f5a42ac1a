/*
 * Supplies the failed fragment's lazy releaseState by wrapping the release from its arguments in a
 * ReleaseUiModel.
 */
package bike.cowboy.app.features.components_update

import app.componentupdate.ReleaseUiModel

class ReleaseStateProvider(private val fragment: ComponentUpdateFailedFragment) : () -> ReleaseUiModel {

    override fun invoke(): ReleaseUiModel {
        val release = fragment.args.release
        return ReleaseUiModel(release)
    }
}
