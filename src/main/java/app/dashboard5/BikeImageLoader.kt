/*
 * Forwards each renderer state to all delegates first. Only when the state carries data does it
 * fetch that data's bike image URL with the hosting activity; states without data stop after the
 * delegates.
 */
package app.dashboard5

import app.common.util.fetchUrl
import bike.cowboy.app.features.bike.BikeRenderer
import bike.cowboy.app.features.home.HomeFragment
import bike.cowboy.coreui.State
import app.state.StateObserver

internal class BikeImageLoader(
    val delegates: Array<StateObserver>,
    val fragment: HomeFragment
) : Function1<State<out BikeRenderer>, Unit> {

    override fun invoke(it: State<out BikeRenderer>) {
        delegates.forEach { and ->
            and.onStateChanged(it)
        }
        it.tryGetData()?.let { data ->
            fetchUrl(fragment.requireActivity(), data.bikeImageUrl)
        }
    }

}
