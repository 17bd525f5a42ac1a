/*
 * Handles a state from the nickname save: every listener gets it first, and only when it carries
 * bike data is the nickname tracked and the activity finished.
 */
package app.nickname

import app.model.TrackRegistry
import app.state.StateObserver
import bike.cowboy.app.features.bike.BikeRenderer
import bike.cowboy.app.features.onboarding.setup.nickname.BikeNicknameFragment
import bike.cowboy.coreui.State

class NicknameSaveAction(
    val listeners: Array<StateObserver>,
    val fragment: BikeNicknameFragment
) : Function1<State<*>, Unit> {
  override fun invoke(state: State<*>) {
    listeners.forEach { listener -> listener.onState(state) }
    state.tryGetData<BikeRenderer>()?.let { bike ->
      // Report the saved nickname, then close the screen
      val nickname = bike.nickname() ?: ""
      // Each registered tracker gets the same event; a missing nickname is sent as an empty
      // string.
      for (tracker in TrackRegistry.listeners) {
        tracker.track(
            "action.settings.update",
            Pair("type", "bike_nickname"),
            Pair("valueUpdate", nickname),
            Pair("context", "settings"))
      }
      fragment.requireActivity().finish()
    }
  }
}
