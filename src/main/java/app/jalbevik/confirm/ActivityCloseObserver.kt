package app.jalbevik.confirm

import app.state.StateObserver
import bike.cowboy.app.features.find_my_bike.JalbeVikActivity
import bike.cowboy.coreui.State

/**
 * Once data arrives, asks the hosting find-my-bike activity to show its fragment.
 */
class ActivityCloseObserver(
  @JvmField val onStateChanged: Array<out StateObserver>,
  @JvmField val fragment: ConfirmFragment,
) : Function1<State<Unit>, Unit> {
  override fun invoke(state: State<Unit>) {
    for (next in onStateChanged) {
      next.onStateChanged(state)
    }
    if (!(state.tryGetData() != null)) {
      return
    }

    // Safe cast: when the host is not JalbeVikActivity, the data arrives but nothing is shown.
    val activity = fragment.requireActivity() as? JalbeVikActivity
    run {
      activity?.showFindMyBikeFragment()
    }
  }
}
