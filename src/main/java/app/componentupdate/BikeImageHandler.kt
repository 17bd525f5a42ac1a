/*
 * Forwards each screen state to the shared observers, then loads the bike image from the state's
 * data into the failed screen's image view.
 */
package app.componentupdate

import android.widget.ImageView
import bike.cowboy.app.features.bike.BikeRenderer
import bike.cowboy.app.features.components_update.ComponentUpdateFailedFragment
import bike.cowboy.coreui.State
import app.state.StateObserver
import coil.Coil
import coil.request.ImageRequest

class BikeImageHandler(
    private val handlers: Array<StateObserver>,
    private val fragment: ComponentUpdateFailedFragment
) : (State<*>) -> Unit {

    /**
     * Observers are notified even when the state has no data, and only then does the method return
     * early. Data that is not a BikeRenderer makes the cast throw.
     */
    override fun invoke(state: State<*>) {
        handlers.forEach { it.onStateChanged(state) }
        val bind = (state.tryGetData() ?: return) as BikeRenderer
        val imageView: ImageView = fragment.binding.imageView
        val bikeImageUrl = bind.bikeImageUrl
        val imageLoader = Coil.imageLoader(imageView.context)
        val request = ImageRequest.Builder(imageView.context)
            .data(bikeImageUrl)
            .target(imageView)
            .build()
        // Coil loads the image asynchronously, so the view updates after this method returns.
        imageLoader.enqueue(request)
    }
}
