/*
 * Sends the exception of Error states to the home fragment's navigator, and ignores all other
 * states.
 */
package app.dashboard5

import bike.cowboy.app.features.home.HomeFragment
import bike.cowboy.coreui.State

class HomeErrorHandler(private val homeFragment: HomeFragment): (State<Any>) -> Unit {

  override fun invoke(state: State<Any>) {
    if (state is State.Error) homeFragment.navigator.handleError(state.exception)
  }

}
