/*
 * Chains a second request after the accidental status is saved. Every state is first passed to the
 * given observers, and only a state carrying data goes on to request the toggle with false.
 * LostStateObserver handles the result of that request on the view lifecycle.
 */
package app.jalbevik.confirm

import livedata.LiveDataObservers as LiveDataObserver
import app.state.StateObserver
import bike.cowboy.coreui.State

/**
 * Once the accidental status has been saved, resets the toggle and observes that result.
 */
class AccidentalStateObserver(
  @JvmField val onStateChanged: Array<out StateObserver>,
  @JvmField val fragment: ConfirmFragment,
) : Function1<State<Unit>, Unit> {
  override fun invoke(state: State<Unit>) {
    onStateChanged.forEach {
      it.onStateChanged(state)
    }
    // States without data stop here, after being forwarded above, so the toggle request is made
    // only once the status result has data.
    if (!(state.tryGetData() != null)) {
      return
    }

    val viewModel = fragment.getConfirmViewModel()

    val newLiveData = viewModel.createToggleLiveData(false)

    val lifecycleOwner = fragment.viewLifecycleOwner

    val observer =
      LostStateObserver(emptyArray<StateObserver>(), fragment)

    LiveDataObserver.observe(newLiveData, lifecycleOwner, observer)
  }
}
