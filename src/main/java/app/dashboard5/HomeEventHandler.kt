/*
 * Handles home screen events in one of two modes, picked by kind. With kind 0 the event is a
 * LockState: the handler toggles the keep-screen-on flag, starts a user observer when locked, and
 * tracks lock and unlock actions. With any other kind the event is a BottomSheetView, which the
 * handler fills with an offset, two buttons, a title and a subtitle.
 */
package app.dashboard5

import android.content.Intent
import android.view.WindowManager
import androidx.lifecycle.LiveData
import app.auth.lambdas.UserRenderer
import livedata.observeState
import app.model.TrackRegistry
import app.state.StateObserver
import bike.cowboy.app.features.find_my_bike.JalbeVikActivity
import bike.cowboy.app.features.home.HomeFragment
import bike.cowboy.coreui.State
import bike.cowboy.coreui.views.BottomSheetView
import bike.state.LockState
import bike.state.LockState.LOCKED as Locked
import bike.state.LockState.LOCKING as Locking
import bike.state.LockState.UNLOCKED as Unlocked
import bike.state.LockState.UNLOCKING as Unlocking

class HomeEventHandler(
  private val homeFragment: HomeFragment,
  private val kind: Int
): (Any) -> Any? {

  /**
   * The cast follows kind, so an event of the wrong type throws ClassCastException; kind 0 returns
   * Unit and every other kind returns null.
   */
  override fun invoke(event: Any): Any? =
    if (kind == 0) handleLockStateEvent(event as LockState) else handleDashboardEvent(event as BottomSheetView)

  private fun handleLockStateEvent(event: LockState): Unit = with(homeFragment) {
    if (event == Locked) {
      val observers = arrayOf<StateObserver>()
      // loadFirst maps the session to a UserRenderer.
      @Suppress("UNCHECKED_CAST")
      val firstUser = bikeViewModel.loadFirst() as LiveData<State<UserRenderer>>
      firstUser.observeState(viewLifecycleOwner, LockButtonStateHandler(observers, homeFragment))
    }
    if (event.isUsable) requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    // Any state but Unlocked clears the flag again right after it may have been added, so the
    // screen can be kept on only for Unlocked.
    if (event != Unlocked) requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    when (event) {
      // Only Locking and Unlocking are tracked; Locked and Unlocked send nothing.
      Locking -> TrackRegistry.listeners.forEach { it.track("action.bike.lock") }
      Unlocking -> TrackRegistry.listeners.forEach { it.track("action.bike.unlock", Pair("method", "button")) }
      else -> Unit
    }
  }

  private fun handleDashboardEvent(view: BottomSheetView): Any? = with(view) {
    this.setBottomOffset(io.sentry.vendor.Conversions.dpToPx(48))
    setPrimaryButton(homeFragment.requireContext().getString(2131952835)) {
      // The find-my-bike follow-up's positive button opens find my bike.
      homeFragment.startActivity(Intent(homeFragment.requireContext(), JalbeVikActivity::class.java))
    }
    setSecondaryButton(homeFragment.requireContext().getString(2131952440)) {
      view.peekHeight = 1
    }
    title = homeFragment.requireContext().getString(2131952836)
    subtitle = homeFragment.requireContext().getString(2131952834)
    null
  }
}
