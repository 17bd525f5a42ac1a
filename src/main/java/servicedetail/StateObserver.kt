/*
 * Forwards each state to every handler in array order, then renders it on the fragment when it
 * carries data.
 */
package servicedetail

import bike.cowboy.coreui.State
import app.state.StateHandler

class StateObserver(
	private val observers: Array<StateHandler>,
	private val fragment: ServiceDetailFragment,
) : (State<*>) -> Unit {
	override fun invoke(state: State<*>) {
		for(observer in observers)
			observer.onStateChanged(state)
		state.tryGetData()?.let { data ->
			fragment.renderDetail(data as ServiceDetailRenderer)
		}
	}
}
