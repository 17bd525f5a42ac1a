/*
 * Forwards each state to all observers and, only when the data is exactly true, fills the bottom
 * sheet's content through HomeEventHandler in its non-lock mode.
 */
package app.dashboard5

import android.view.View
import app.state.StateObserver
import bike.cowboy.app.features.home.HomeFragment
import bike.cowboy.coreui.State

class HomeStateObserver(private val observers: Array<StateObserver>,private val homeFragment: HomeFragment): (State<Boolean>) -> Unit {
  override fun invoke(state: State<Boolean>) {
    observers.forEach { it.onStateChanged(state) }
    if (state.tryGetData() == true) {
      homeFragment.binding.bottomSheet.setContent { HomeEventHandler(homeFragment, 1)(this) as View? }
    }
  }

}
