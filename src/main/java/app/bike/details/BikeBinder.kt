/*
 * Shows a bike's model, nickname and picture in a KeyBinding, fed by a LiveData of State. The init
 * block subscribes once, at construction. Each State first goes to the local observer array; if it
 * carries a BikeRenderer, its values are then written into the texts and the image view.
 */
package app.bike.details

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import coil.Coil
import livedata.observeState as observeData
import coil.request.ImageRequest
import app.state.StateObserver
import app.ui.binding.KeyBinding
import bike.cowboy.app.features.bike.BikeRenderer
import bike.cowboy.coreui.State

class BikeBinder(
    val binding: KeyBinding,
    lifecycleOwner: LifecycleOwner,
    bikeLiveData: LiveData<State<BikeRenderer>>,
) {
    init {
        val fragments = emptyArray<StateObserver>()
        // A Fragment's view lifecycle owner is used so the observer is removed when the fragment's
        // view is destroyed.
        val owner = if (lifecycleOwner is Fragment) lifecycleOwner.viewLifecycleOwner else lifecycleOwner
        bikeLiveData.observeData(owner) { state ->
            for (fr in fragments) fr.onState(state)
            // States without data stop here, so the views keep their last values.
            val bike = state.tryGetData() ?: return@observeData
            binding.modelText.text = bike.model
            binding.nicknameText.text = bike.nickname()
            val iv = binding.imageView
            val bikeImageUrl = bike.bikeImageUrl
            val imageLoader = Coil.imageLoader(iv.context)
            val builder = ImageRequest.Builder(iv.context)
            builder.data(bikeImageUrl)
            builder.target(iv)
            imageLoader.enqueue(builder.build())
        }
    }
}
