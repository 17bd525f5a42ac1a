/*
 * When invoked, requests the ACCIDENTAL user status through the fragment's view model and observes
 * the result on the view lifecycle with an AccidentalStateObserver that has no extra state
 * observers.
 */
package app.jalbevik.confirm

import livedata.LiveDataObservers as LiveDataObserver
import app.state.StateObserver
import bike.cowboy.api.models.UserStatus

class AccidentalButtonClick(
  @JvmField val fragment: ConfirmFragment,
) : Function0<Unit> {
  override fun invoke() {
    val viewModel = fragment.getConfirmViewModel()
    val statusLiveData = viewModel.createStatusLiveData(UserStatus.ACCIDENTAL)
    val lifecycleOwner = fragment.viewLifecycleOwner
    val statusStateObserver = AccidentalStateObserver(emptyArray<StateObserver>(), fragment)
    LiveDataObserver.observe(statusLiveData, lifecycleOwner, statusStateObserver)
  }
}
