/*
 * When invoked, requests the LOST user status through the fragment's view model and observes the
 * result on the view lifecycle with ActivityCloseObserver, which then asks the host activity to
 * show the find-my-bike fragment.
 */
package app.jalbevik.confirm

import livedata.LiveDataObservers as LiveDataObserver
import app.state.StateObserver
import bike.cowboy.api.models.UserStatus

class LostButtonClick(
  @JvmField val fragment: ConfirmFragment,
) : Function0<Unit> {
  override fun invoke() {
    val viewModel = fragment.getConfirmViewModel()
    val statusLiveData = viewModel.createStatusLiveData(UserStatus.LOST)
    val lifecycleOwner = fragment.viewLifecycleOwner
    val statusStateObserver = ActivityCloseObserver(emptyArray<StateObserver>(), fragment)
    LiveDataObserver.observe(statusLiveData, lifecycleOwner, statusStateObserver)
  }
}
