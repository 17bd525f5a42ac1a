/*
 * Builds a ReleaseUiModel from the release held in a fragment's lazily loaded arguments.
 */
package bike.cowboy.app.features.components_update

import app.componentupdate.ReleaseUiModel

class ProgressStateProvider(private val fragment: ComponentUpdateSuccessFragment) :
    () -> ReleaseUiModel {
    /**
     * Each call builds a new model. The arguments are resolved on the first read of
     * argsLazy.value.
     */
    override fun invoke(): ReleaseUiModel = ReleaseUiModel(fragment.argsLazy.value.release)
}
