package app.search.placeui

import android.content.Context
import android.content.Intent
import android.view.inputmethod.InputMethodManager
import livedata.observeState as observeWith
import extensions.putArgs
import app.dashboard2.ObserverAdapter
import app.search.places.PlaceModel
import places.render.RecentsPlaceFragment
import app.state.StateObserver
import app.utils.orFalse
import bike.cowboy.app.features.search.SearchActivity
import bike.cowboy.app.features.search.SearchResultForwarder
import bike.cowboy.app.features.search.SearchResultHandler
import bike.cowboy.business.models.Place

class SearchActivityCallback(
   private val activity: SearchActivity,
   private val kind: Int,
) : androidx.activity.result.ActivityResultCallback<Any?> {
   /**
    * Kind 0 handles a pair of places. Every other kind ignores the result and sets up the screen.
    */
   override fun onActivityResult(result: Any?) {
      when (kind) {
         0 -> {
            val places = result as Pair<*, *>?
            if (places != null) {
               val selectedPlace = places.first as Place?
               if (selectedPlace != null) {
                  val otherPlace = places.second as Place?
                  val placeModel = if (otherPlace != null) PlaceModel(otherPlace) else null
                  // orFalse turns a missing second place into false. The !! below is reached only
                  // when placeModel exists and is resolved.
                  if ((placeModel?.isResolved()).orFalse()) {
                     activity.selectPlace(selectedPlace, null, placeModel!!.place.type)
                  } else {
                     // With no second place the sheet opens with false and callback kind 1. With
                     // an unresolved second place it opens with true and kind 2.
                     if (placeModel == null) {
                        activity.placeSheetController.show(selectedPlace, false, SheetCallback(activity, 1))
                     } else {
                        activity.placeSheetController.show(selectedPlace, true, SheetCallback(activity, 2))
                     }
                  }
                  // Runs whenever a first place exists, whichever branch was taken above.
                  activity.binding.placesList.k0(0)
               }
            }
         }
         else -> {
            // the result itself is not used
            result as Boolean?
            val recentsFragment = RecentsPlaceFragment()
            recentsFragment.putArgs(RecentsPlaceFragment.Args(activity.args.recentsFilter))
            activity.showFragment(recentsFragment)
            val placesList = activity.binding.placesList
            val placesAdapter = activity.placesAdapter
            // Click and action handlers are set before the adapter is attached to the list.
            placesAdapter.onPlaceClick = PlaceActionHandler(activity, 0)
            placesAdapter.onPlaceAction = PlaceActionHandler(activity, 1)
            placesList.adapter = placesAdapter
            val placeStates = activity.placesViewModel.places
            val observers = arrayOf<StateObserver>(activity.placeStateRenderer)
            placeStates.observeWith(activity, PlaceListStateHandler(observers, activity))
            val results = activity.addressViewModel.results
            val resultHandler = SearchResultHandler(activity)
            results.observe(activity, ObserverAdapter(resultHandler, 2))
            val suggestions = activity.addressViewModel.suggestions
            val resultForwarder = SearchResultForwarder(activity)
            suggestions.observe(activity, ObserverAdapter(resultForwarder, 2))
            activity.binding.searchInput.requestFocus()
            val searchInput = activity.binding.searchInput
            val inputMethodManager = searchInput.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(searchInput, 0)
            val editText = activity.binding.searchInput
            editText.setHint(activity.args.hint)
            editText.setOnEditorActionListener(PlaceEditorActionListener(activity, 1))
            editText.addTextChangedListener(activity.searchWatcher)
            val intent = activity.intent
            // Shared plain text is applied first. A null extra becomes an empty query.
            if (intent?.action == Intent.ACTION_SEND && activity.intent.type == "text/plain") {
               val sharedText = activity.intent.getStringExtra(Intent.EXTRA_TEXT)
               activity.setQueryText(sharedText ?: "")
            }
            val query = activity.args.query
            // A query from the args is applied after any shared text and replaces it.
            if (query != null) {
               activity.setQueryText(query)
            }
            activity.supportFragmentManager.b(BackStackChangeListener(activity, 0))
         }
      }
   }
}
