/*
 * Handles activity results for the search screen, and its kind picks the behaviour. Kind 0 takes
 * the place pair and either observes the chosen place directly or opens the naming sheet. Every
 * other kind ignores the result and sets the screen up: the recents fragment, list click handlers,
 * observers for place renderers and address results and suggestions, the keyboard, search input
 * listeners, a prefilled query and a back stack listener. That setup code casts
 * activity.placesLauncher, searchLauncher and sheetController to concrete types, and these must
 * match.
 */
package app.search.placeui

import android.content.Context
import android.content.Intent
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import livedata.observeState as observeWith
import extensions.putArgs
import app.dashboard2.ObserverAdapter
import places.render.PlaceRenderer as PlaceModel
import places.render.RecentsPlaceFragment
import app.state.StateObserver
import datastore.isTrue as orFalse
import app.search.placeui.PlaceLabelHandler as SheetCallback
import bike.cowboy.app.features.search.SearchActivity
import bike.cowboy.app.features.search.SearchResultForwarder
import bike.cowboy.app.features.search.SearchResultHandler
import bike.cowboy.business.models.Place

class SearchActivityCallback(
   private val activity: SearchActivity,
   private val kind: Int,
) : androidx.activity.result.ActivityResultCallback<Any?> {
   override fun onActivityResult(result: Any?) {
      when (kind) {
         0 -> {
            // PlaceSelectorActivity gives (place it was opened with, chosen place).
            val places = result as Pair<*, *>?
            if (places != null) {
               // When no place was chosen, nothing happens, and the list is not scrolled either.
               val selectedPlace = places.second as Place?
               if (selectedPlace != null) {
                  val otherPlace = places.first as Place?
                  val placeModel = if (otherPlace != null) PlaceModel(otherPlace) else null
                  // orFalse turns a missing opened-with place into false. The !! below is reached only
                  // when placeModel exists and is pinned (home, work or bike).
                  if ((placeModel?.isPinned).orFalse()) {
                     // A pinned opened-with place skips the naming sheet. The chosen place is
                     // observed with the pinned place's type and null for the second argument.
                     activity.observePlace(selectedPlace, null, placeModel!!.place.type)
                  } else {
                     // With no opened-with place the sheet opens with false and callback kind 1.
                     // With an unpinned one it opens with true and kind 2.
                     if (placeModel == null) {
                        (activity.sheetController as PlaceNameDialog).showNameDialog(selectedPlace, false, SheetCallback(activity, 1))
                     } else {
                        (activity.sheetController as PlaceNameDialog).showNameDialog(selectedPlace, true, SheetCallback(activity, 2))
                     }
                  }
                  // Runs whenever a chosen place exists, whichever branch was taken above.
                  activity.binding.placesList.scrollToPosition(0)
               }
            }
         }
         else -> {
            // the result itself is not used
            result as Boolean?
            val recentsFragment = RecentsPlaceFragment()
            // The recents fragment receives only includeBikePosition from this activity's args.
            recentsFragment.putArgs(RecentsPlaceFragment.Args(activity.args.includeBikePosition))
            activity.showFragment(recentsFragment)
            val placesList = activity.binding.placesList
            val placesAdapter = activity.fastAdapter
            // Kind 0 handles clicks and kind 1 long clicks. Both handlers are set before the
            // adapter is attached to the list.
            placesAdapter.onClickListener = SearchItemHandler(activity, 0)
            placesAdapter.onLongClickListener = SearchItemHandler(activity, 1)
            placesList.adapter = placesAdapter
            val placeStates = activity.getPlaceViewModel().renderers
            // placesLauncher must be a StateObserver. PlaceListStateHandler hands it every
            // renderer state.
            val observers = arrayOf<StateObserver>(activity.placesLauncher as StateObserver)
            placeStates.observeWith(activity, PlaceListStateHandler(observers, activity))
            val results = activity.addressViewModel.results
            val resultHandler = SearchResultHandler(activity)
            // Results and suggestions both use ObserverAdapter kind 2, each with its own handler,
            // and both are tied to the activity's lifecycle.
            results.observe(activity, ObserverAdapter(resultHandler, 2))
            val suggestions = activity.addressViewModel.suggestions
            val resultForwarder = SearchResultForwarder(activity)
            suggestions.observe(activity, ObserverAdapter(resultForwarder, 2))
            // Focus is requested before showSoftInput because the input method shows the keyboard
            // for the focused view.
            activity.binding.searchInput.requestFocus()
            val searchInput = activity.binding.searchInput
            val inputMethodManager = searchInput.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(searchInput, 0)
            val editText = activity.binding.searchInput
            editText.setHint(activity.args.hint)
            editText.setOnEditorActionListener(PlaceEditorActionListener(activity, 1))
            // searchLauncher must be a TextWatcher. It sees every edit, including the setQueryText
            // calls below.
            editText.addTextChangedListener(activity.searchLauncher as TextWatcher)
            val intent = activity.intent
            // The safe call covers a null intent. The type check that follows is reached only once
            // the action has matched, so the intent is non-null there.
            if (intent?.action == Intent.ACTION_SEND && activity.intent.type == "text/plain") {
               val sharedText = activity.intent.getStringExtra(Intent.EXTRA_TEXT)
               // A share that has no EXTRA_TEXT clears the query to an empty string.
               activity.setQueryText(sharedText ?: "")
            }
            // This runs after the shared text is applied. With both present, for example shared
            // "abc" and query "def", setQueryText is called last with "def".
            val query = activity.args.query
            if (query != null) {
               activity.setQueryText(query)
            }
            // Registered at the end of setup, with BackStackChangeListener kind 0.
            activity.supportFragmentManager.addOnBackStackChangedListener(BackStackChangeListener(activity, 0))
         }
      }
   }
}
