/*
 * Forwards each reset State to every StateObserver in the array. When the state carries data, it
 * also shows a reset success banner and refreshes the owner's bottom sheet.
 */
package app.dispatch3

import app.beldeno.SnickersFactory
import app.beldeno.BannerData
import bike.cowboy.app.R
import bike.cowboy.coreui.State
import app.state.StateObserver

internal class ResetStateObserver(
	private val observers: Array<StateObserver>,
	private val owner: BikeResetSheet): (State<Unit>) -> Unit {

	override operator fun invoke(state: State<Unit>) {
		observers.forEach {
			it.update(state)
		}
		// The banner and sheet refresh happen only when tryGetData returns non-null. Other states
		// are just forwarded to the observers.
		val resetStatus = state.tryGetData()
		if (resetStatus != null) {
			owner.snickersInstanciator.show(
				SnickersFactory.createSuccessWithResource(
					owner.bottomSheet.context,
					R.string.message_resetting, "snickers_reset_tag", -1L
				)
			)
			owner.bottomSheet.updateSheetState()
		}
	}
}
