package app.componentupdate

import logging.Logger2

/**
 * Gets the update error codes the bike reports while [model]'s release is installed (only codes
 * above 3 arrive here) and logs each with the release it belongs to.
 */
class ReleaseUpdateCallback(private val model: ReleaseUiModel) : (Int) -> Unit {
    override fun invoke(code: Int) {
        Logger2.error(
            "Update of ${model.releaseInfo.component.name} ${model.getFormattedSubtitle()} reported bike error $code",
            "Component Update",
        )
    }
}
