/*
 * Fills the confirmation screen's two bottom sheets once a BikeRenderer is available. The status
 * sheet asks whether the bike was recovered, and the owner sheet, titled with the bike's nickname,
 * offers the recovered and stolen choices. Each button handler keeps the fragment, so a later
 * click reaches the view model and binding at that time.
 */
package app.jalbevik.confirm

import app.state.StateObserver
import bike.cowboy.app.R
import bike.cowboy.app.features.bike.BikeRenderer
import bike.cowboy.coreui.State

/**
 * Fills both bottom sheets with texts and button actions once the bike is known.
 */
class BikeStateObserver(
  @JvmField val onStateChanged: Array<out StateObserver>,
  @JvmField val fragment: ConfirmFragment,
) : Function1<State<BikeRenderer>, Unit> {
  override fun invoke(state: State<BikeRenderer>) {
    onStateChanged.forEach {
      it.onStateChanged(state)
    }
    // States without data only reach the forwarded observers, and the sheets keep their previous
    // texts and buttons.
    val bikeRenderer: BikeRenderer = state.tryGetData() ?: return

    val bottomSheet = fragment.getBinding().statusSheet

    bottomSheet.title = fragment.getString(R.string.did_you_recover_your_bike)
    bottomSheet.subtitle = fragment.getString(R.string.did_you_recover_your_bike_info)

    val accidental = fragment.getString(R.string.accident)
    bottomSheet.setPrimaryButton(accidental, AccidentalButtonClick(fragment))

    val stolen = fragment.getString(R.string.my_bike_was_stolen_and_not_recovered)
    // The secondary button runs ExitAction with id 0, which updates this sheet, expands the owner
    // sheet and tracks the exit and stolen events.
    fragment.getBinding().statusSheet
      .setSecondaryButton(stolen) { ExitAction(fragment, 0)() }

    val bottomSheet1 = fragment.getBinding().ownerSheet

    val bike_may_be_stolen = fragment.getString(R.string.confirm_are_you_the_bike_owner, bikeRenderer.nickname())
    bottomSheet1.title = bike_may_be_stolen

    val your_status = fragment.getString(R.string.use_this_step_to_declare_your_bike_as_lost_or_stolen)
    fragment.getBinding().ownerSheet.subtitle = your_status

    val recovered = fragment.getString(R.string._recovered)
    fragment.getBinding().ownerSheet
      .setPrimaryButton(recovered, RecoveredStatusAction(fragment))

    val stolen1 = fragment.getString(R.string._stolen)
    // Stolen on the owner sheet goes through LostButtonClick, which requests the LOST status.
    fragment.getBinding().ownerSheet
      .setSecondaryButton(stolen1, LostButtonClick(fragment))
  }
}
