/*
 * Handles bike state for the crash screen. Every state goes to the listeners first, and when a
 * state carries a BikeRenderer, its bikeImageUrl is loaded into the lock image view through Coil's
 * shared image loader.
 */
package app.crash.ui

import bike.cowboy.app.features.bike.BikeRenderer
import bike.cowboy.app.features.safety.crash.CrashActivity
import bike.cowboy.coreui.State
import coil.Coil
import coil.request.ImageRequest
import app.state.StateObserver

class BikeImageObserver(
    val listeners: Array<StateObserver>,
    val activity: CrashActivity,
) : Function1<State<BikeRenderer>, Unit> {
    override fun invoke(state: State<BikeRenderer>) {
        listeners.forEach { it.onState(state) }
        state.tryGetData()?.also {
            with(activity.binding.lockImageView) {
                val bikeImageUrl = it.bikeImageUrl
                val imageLoader = Coil.imageLoader(context)
                val request = ImageRequest.Builder(context)
                    .data(bikeImageUrl)
                    .target(this)
                    .build()
                // Enqueue runs the load asynchronously, and with this view as the target, the
                // image is set on it once the load succeeds.
                imageLoader.enqueue(request)
            }
        }
    }
}
