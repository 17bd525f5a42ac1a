/*
 * Forwards each state to every observer. Then it stores the second element of the state's Pair
 * data as owner.sparePartsUrl.
 */
package app.help

import app.state.StateObserver
import bike.cowboy.coreui.State

class TextStateLambda(val stateObservers: Array<StateObserver>, val owner: HelpFragment) : (State<*>) -> Unit {
  override fun invoke(s: State<*>) {
    val array = stateObservers
    var i = 0
    val length = array.size
    while (i < length) {
      array[i].onState(s)
      i++
    }
    val data = s.tryGetData()
    if (data != null) {
      var helpUrl = (data as Pair<*, *>).second as String?
      if (helpUrl == null) {
        helpUrl = ""
      }
      owner.sparePartsUrl = helpUrl
    }
  }
}
