package app.jalbevik.confirm

import livedata.LiveDataObservers as LiveDataObserver
import app.state.StateObserver
import bike.cowboy.api.models.UserStatus

/**
 * Stores the RECOVERED status; on success AccidentalStateObserver turns the stolen toggle off and
 * returns home.
 */
class RecoveredStatusAction(
  @JvmField val fragment: ConfirmFragment,
) : Function0<Unit> {
  override fun invoke() {
    val viewModel = fragment.getConfirmViewModel()
    val statusLiveData = viewModel.createStatusLiveData(UserStatus.RECOVERED)
    val lifecycleOwner = fragment.viewLifecycleOwner
    val statusStateObserver = AccidentalStateObserver(emptyArray<StateObserver>(), fragment)
    LiveDataObserver.observe(statusLiveData, lifecycleOwner, statusStateObserver)
  }
}
