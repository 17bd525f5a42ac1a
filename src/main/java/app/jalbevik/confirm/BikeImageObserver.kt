/*
 * Passes each bike state to the given observers, then, once the state carries a BikeRenderer,
 * loads its image URL into the binding's bikeImage view through Coil's shared image loader. States
 * without data change nothing in the view.
 */
package app.jalbevik.confirm

import app.state.StateObserver
import bike.cowboy.app.features.bike.BikeRenderer
import bike.cowboy.coreui.State
import coil.Coil
import coil.request.ImageRequest

/**
 * Loads the bike's image into the binding's image view.
 */
class BikeImageObserver(
  @JvmField val onStateChanged: Array<out StateObserver>,
  @JvmField val fragment: ConfirmFragment,
) : Function1<State<BikeRenderer>, Unit> {
  override fun invoke(bikeState: State<BikeRenderer>) {
    onStateChanged.forEach {
      it.onStateChanged(bikeState)
    }
    val bikeRenderer: BikeRenderer = bikeState.tryGetData() ?: return

    val imageView = fragment.getBinding().bikeImage
    val bikeImageUrl = bikeRenderer.bikeImageUrl

    val imageLoader = Coil.imageLoader(imageView.context)

    val imageRequest = ImageRequest.Builder(imageView.context)
      .data(bikeImageUrl)
      .target(imageView)
      .build()

    // enqueue runs the request asynchronously, so invoke returns before the image is displayed.
    imageLoader.enqueue(imageRequest)
  }
}
