/*
 * Reacts to a state update for the success screen. It first forwards the state to every handler in
 * array order. Then, only when the state carries BikeRenderer data, it loads that data's bike
 * image URL into the fragment's bike image view through Coil.
 */
package app.componentupdate

import android.widget.ImageView
import app.state.StateObserver
import bike.cowboy.app.features.bike.BikeRenderer
import bike.cowboy.app.features.components_update.ComponentUpdateSuccessFragment
import bike.cowboy.coreui.State
import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest

internal class BikeImageObserver(private val handlers: Array<StateObserver>, private val fragment: ComponentUpdateSuccessFragment) : Function1<State<*>, Unit> {
    override fun invoke(state: State<*>) {
        for (handler in handlers) {
            handler.onStateChanged(state)
        }

        val renderer: BikeRenderer? = state.tryGetData<BikeRenderer>()
        if (renderer != null) {
            val viewState: BikeRenderer = renderer

            val imageView: ImageView = fragment.binding.bikeImage
            val model: String = viewState.bikeImageUrl

            // Uses Coil's shared image loader. Enqueue is asynchronous, so the image appears later
            // and nothing here waits for it or handles a failed load.
            val imageLoader: ImageLoader = Coil.imageLoader(imageView.context)
            val builder = ImageRequest.Builder(imageView.context)
            builder.data(model)
            builder.target(imageView)

            imageLoader.enqueue(builder.build())
        }
    }
}
