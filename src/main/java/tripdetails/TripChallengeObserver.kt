/*
 * Receives each state of the challenge load and forwards it to every registered state observer.
 * Once data arrives, it shows the challenge matching the clicked item in the fragment's secondary
 * bottom sheet.
 */
package tripdetails

import bike.cowboy.app.features.trips.details.TripDetailsFragment
import bike.cowboy.coreui.State
import jalnefen.ChallengeLevelDelegate
import jalnefen.ChallengeRenderer
import jalnefen.ChallengeSheetPresenter
import bike.cowboy.app.databinding.ChallengeSheetBinding
import logging.Logger2 as Logger
import app.state.StateObserver

class TripChallengeObserver(
    private val contents: Array<StateObserver>,
    private val itemModel: ChallengeLevelDelegate,
    private val fragment: TripDetailsFragment,
) : (State<List<ChallengeRenderer>>) -> Unit {

    override fun invoke(state: State<List<ChallengeRenderer>>) {

        contents.forEach {
            it.onState(state)
        }

        // States without data stop here after being forwarded.
        state.tryGetData()?.let { challenges ->

            val challengeType =
                itemModel.renderer.renderer.type
            Logger.debug(challengeType.toString())

            // The first renderer with the clicked item's type wins; with no match, no sheet is
            // shown.
            val chr =
                challenges.find {
                    it.type == challengeType
                }

            chr?.let {
                ChallengeSheetPresenter(
                    ChallengeSheetBinding.inflate(fragment.layoutInflater),
                    fragment.binding.secondaryBottomSheet,
                ).show(it, null)
            }
        }
    }
}
