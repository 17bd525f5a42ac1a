/*
 * Forwards each state to every observer. Then, when the state carries a Pair, it opens the Pair's
 * second element as a URL through an ACTION_VIEW intent started from the root context.
 */
package app.help

import android.content.Intent
import android.net.Uri
import app.state.StateObserver
import bike.cowboy.coreui.State
import ui.view.getRootContext

class LinkStateLambda(val stateObservers: Array<StateObserver>, val owner: HelpFragment) : (State<*>) -> Unit {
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
      val url = (data as Pair<*, *>).second as String?
      if (url != null) {
        val rootContext = owner.binding.getRootContext()
        val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
        // FLAG_ACTIVITY_NEW_TASK
        intent.addFlags(268435456)
        rootContext.startActivity(intent)
      }
    }
  }
}
