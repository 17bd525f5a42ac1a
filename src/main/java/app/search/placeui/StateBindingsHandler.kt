package app.search.placeui

import app.state.StateObserver
import bike.cowboy.coreui.State
import kotlin.jvm.internal.Lambda

class StateBindingsHandler(
   private val observers: Array<StateObserver>,
) : Lambda<Unit>(1), (State<*>) -> Unit {
   /**
    * Observers run before the data check, so they see every state, including states without data.
    */
   override fun invoke(state: State<*>) {
      for (observer in observers) {
         observer.onStateChanged(state)
      }
      val data = state.tryGetData()
      if (data != null) {
         // the data is only required to be a pair; nothing else is done with it
         data as Pair<*, *>
      }
   }
}
