/*
 * Builds a ReleaseUiModel from the progress fragment's release, forcing its lazy arguments to load
 * when called.
 */
package bike.cowboy.app.features.components_update

import app.componentupdate.ReleaseUiModel

class ReleaseStateFactory(private val owner: ComponentUpdateProgressFragment) : () -> ReleaseUiModel {

    override fun invoke(): ReleaseUiModel {
        return ReleaseUiModel(owner.argsLazy.value.release)
    }

}
