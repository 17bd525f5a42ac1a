/*
 * Passes each state to every observer first, then asks the bottom sheet to update its state once
 * the state carries data.
 */
package app.dashboard5

import app.state.StateObserver
import bike.cowboy.coreui.State
import bike.cowboy.coreui.views.BottomSheetView

class BottomSheetStateObserver(private val observers: Array<StateObserver>, private val sheet: BottomSheetView): (State<Unit>) -> Unit {

  override fun invoke(state: State<Unit>) {
    observers.forEach { it.onStateChanged(state) }
    if (state.tryGetData() != null) sheet.updateSheetState()
  }

}
