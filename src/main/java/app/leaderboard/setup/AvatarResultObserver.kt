/*
 * Handles the result of an avatar pick on the profile setup screen. On success, the picked file is
 * loaded into the profile view model as "avatar", and its states are observed for the life of the
 * fragment's view through PhotoUploadObserver. On failure, an error snickers is shown instead.
 */
package app.leaderboard.setup

import bike.cowboy.app.features.community.leaderboard.setup.ProfileSetupFragment
import app.core2.Outcome
import java.io.File
import livedata.observeState as observeWith
import app.beldeno.SnickersFactory
import app.beldeno.SnickersPresenter

class AvatarResultObserver(
    private val fragment: ProfileSetupFragment,
) : (Outcome) -> Unit {
    override fun invoke(result: Outcome) {
        when (result) {
            is Outcome.Success -> {
                // The success value is cast to File, so a value of any other type throws a
                // ClassCastException here; any Outcome other than Success or Failure is ignored.
                fragment.profileViewModel.value
                    .loadFromFile(result.value as File, "avatar")
                    .observeWith(fragment.viewLifecycleOwner,
                        PhotoUploadObserver(
                            fragment.stateHandler,
                            fragment = fragment
                        )
                    )
            }
            is Outcome.Failure -> {
                // A failure must hold a Throwable. Its message is shown as an error snickers.
                (fragment.pickerLazy.value as SnickersPresenter)
                    .show(
                        SnickersFactory.createErrorWithText(
                            fragment.requireActivity(),
                            (result.value as Throwable).message,
                            "error",
                        )
                    )
            }
            else -> {}
        }
    }
}
