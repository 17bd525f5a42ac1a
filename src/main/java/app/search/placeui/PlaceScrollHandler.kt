/*
 * Passes each place state to every observer in array order, then scrolls the search list to the
 * item whose placeId matches a loaded Place.
 */
package app.search.placeui

import places.render.PlaceItem
import app.state.StateObserver
import bike.cowboy.app.features.search.SearchActivity
import bike.cowboy.business.models.Place
import bike.cowboy.coreui.State
import kotlin.jvm.internal.Lambda

class PlaceScrollHandler(
   private val observers: Array<StateObserver>,
   private val activity: SearchActivity,
) : Lambda<Unit>(1), (State<*>) -> Unit {
   override fun invoke(state: State<*>) {
      for (observer in observers) {
         observer.onStateChanged(state)
      }

      val data = state.tryGetData()
      if (data != null) {
         // Any non-null data must be a Place, or this cast throws.
         val place = data as Place
         // Every adapter item must be a PlaceItem, or this cast throws. Only the first matching
         // placeId is used.
         val index = activity.headerItems.adapterItems.indexOfFirst {
            (it as PlaceItem).model.place.placeId == place.placeId
         }
         // scroll the list to the place that matches the loaded one
         if (index != -1) {
            activity.binding.placesList.smoothScrollToPosition(index)
         }
      }
   }
}
