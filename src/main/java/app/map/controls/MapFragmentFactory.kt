/*
 * Builds on demand one of six collaborators of the map fragment, chosen by case number. These are
 * two state handlers over the place source (one with a dialog controller and one without), a
 * location dialog manager, an error handler, the host activity's location request helper, and the
 * places list controller. Several cases read other lazy members of the fragment, such as the
 * location controller, while building theirs.
 */
package app.map.controls

import app.dashboard5.MapHostActivity
import app.dialog3.DialogManager as LocationController
import app.dialog3.StatefulDialogController
import app.errorhandler.ApiErrorHandler as ErrorContext
import app.errorhandling.ErrorHandler
import app.errors.NetworkErrorPredicate
import app.location.LocationErrorPredicate
import app.state.StateHandler
import bike.cowboy.app.features.home.HomeFragment
import bike.cowboy.app.features.map.MapFragment

/**
 * Creates the lazily initialised collaborators of [MapFragment]; [caseIndex]
 * selects which one is built.
 */
class MapFragmentFactory(
    val mapFragment: MapFragment,
    val caseIndex: Int
) : Function0<Any> {

    override fun invoke(): Any {
        return when (caseIndex) {
            0 -> {
                StateHandler(null, mapFragment.lazyPlaceSource.value)
            }
            1 -> {
                LocationController(mapFragment)
            }
            2 -> {
                val locationController = mapFragment.lazyLocationController.value
                // Throws if the fragment's grandparent is missing or is not a HomeFragment; case 4
                // makes the same cast.
                val mapPresenter = (mapFragment.parentFragment?.parentFragment as HomeFragment).mapPresenter
                val errorContext = ErrorContext(mapFragment, locationController, mapPresenter)
                // The predicates are passed location first, then network.
                ErrorHandler(errorContext, *arrayOf(LocationErrorPredicate(), NetworkErrorPredicate()))
            }
            // Requires the hosting activity to be a MapHostActivity, otherwise it throws
            // ClassCastException.
            3 -> {
                (mapFragment.requireActivity() as MapHostActivity).locationRequestHelper
            }
            4 -> {
                PlacesListController(
                    fragment = mapFragment,
                    snickersInstanciator = (mapFragment.parentFragment?.parentFragment as HomeFragment).mapPresenter,
                    dialogInstanciator = mapFragment.lazyLocationController.value,
                    placesViewModel = mapFragment.searchLazy.value,
                    recyclerView = mapFragment.binding.listView,
                    searchButton = mapFragment.binding.mapPanel.buttonFollowPin
                )
            }
            else -> {
                // Wraps the location controller with no success dialog; case 0 builds the same
                // handler without any dialog controller.
                val dialogController = StatefulDialogController(
                    mapFragment.requireActivity(),
                    mapFragment.lazyLocationController.value,
                    successDialog = null
                )
                StateHandler(dialogController, mapFragment.lazyPlaceSource.value)
            }
        }
    }
}
