/*
 * Forwards each state to every observer's onStateChanged. The callback then runs only for states
 * that carry non-null data.
 */
package app.groups

import app.state.StateObserver
import bike.cowboy.coreui.State

class SuccessNotifier(private val observers: Array<StateObserver>, private val callback: () ->
        Any) : (State<*>) -> Any {

  override fun invoke(state: State<*>): Any {
    for (baseObserver: StateObserver in observers) {
      baseObserver.onStateChanged(state)
    }
    var data: Any? = state.tryGetData()
    if (data != null) {
      callback()
    }
    return Unit
  }
}
