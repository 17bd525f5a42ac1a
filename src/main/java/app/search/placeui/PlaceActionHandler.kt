/*
 * Handles place-search actions on a SearchActivity, picked by kind: 0 launches the place selector,
 * 1 loads the place and 2 deletes its history entry, both reporting State to the adapter holder,
 * and any other kind treats the value as query text and swaps the shown fragment.
 */
package app.search.placeui

import android.view.View
import app.places.PlacesRepository
import app.search.PlaceSearchFragment
import app.state.StateObserver
import extensions.putArgs
import livedata.LiveDataObservers as LiveDataObserver
import bike.cowboy.app.features.search.SearchActivity
import bike.cowboy.business.models.Place
import bike.cowboy.coreui.toLiveData
import places.render.RecentsPlaceFragment

class PlaceActionHandler(
    private val activity: SearchActivity,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> activity.placeSelectorLauncher.launch(value as Place)
            1 -> {
                val place = value as Place
                LiveDataObserver.observe(
                    activity.getPlaceViewModel().loadPlace(place),
                    activity, VoidStateNotifier(arrayOf<StateObserver>(activity.adapterHolder as StateObserver))
                )
            }
            2 -> {
                // A null place id throws before any request; the deletion is logged on completion,
                // wrapped as live data and observed with the activity as owner.
                LiveDataObserver.observe(
                    activity.getPlaceViewModel().toLiveData(
                        PlacesRepository.logOnComplete(
                            PlacesRepository.api().deletePlaceHistory((value as Place).id!!)
                        )
                    ),
                    activity, ResultStateNotifier(arrayOf<StateObserver>(activity.adapterHolder as StateObserver))
                )
            }
            else -> {
                val q = value as String
                // An empty query skips searching, shows the empty view and a recents fragment; a
                // query such as "ab" searches, hides that view and shows PlaceSearchFragment.
                val isEmpty = q.isEmpty()
                if (!isEmpty) activity.search(q)
                activity.binding.emptyQueryView.visibility = if (isEmpty) View.VISIBLE else View.GONE
                val frag = if (isEmpty) RecentsPlaceFragment().apply {
                    putArgs(
                        this,
                        RecentsPlaceFragment.Args(this@PlaceActionHandler.activity.args.includeBikePosition)
                    )
                } else PlaceSearchFragment()
                activity.showFragment(frag)
            }
        }

    }
}
