package app.jalbevik.confirm

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import app.fragment.ParcelableArgs
import app.jalbevik.ui.FindMyBikeViewModel
import app.state.StateObserver
import app.ui.binding.ConfirmationBinding
import bike.cowboy.app.R
import bike.cowboy.app.features.bike.BikeRenderer
import bike.cowboy.coreui.State
import bike.reset.ResetStatusViewModel
import kotlinx.parcelize.Parcelize
import livedata.LiveDataObservers as LiveDataObserver
import viewbinding.viewBinding

/**
 * Asks whether the bike was recovered or stolen, and stores the answer as the theft status.
 */
class ConfirmFragment : Fragment(R.layout.cby_fragment_find_my_bike_confirmation) {

    private val confirmationBinding by viewBinding(ConfirmationBindingFactory.BINDING_FACTORY)
    private val viewModel by viewModels<FindMyBikeViewModel>()
    /** Shared with the find-my-bike activity. */
    private val bikeViewModel by activityViewModels<ResetStatusViewModel>()
    private val args by lazy(ArgsProvider(this))

    fun getBinding(): ConfirmationBinding = confirmationBinding

    fun getConfirmViewModel(): FindMyBikeViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        @Suppress("UNCHECKED_CAST")
        val bikeStates = bikeViewModel.statusData as LiveData<State<BikeRenderer>>
        LiveDataObserver.observe(bikeStates, viewLifecycleOwner, BikeStateObserver(emptyArray<StateObserver>(), this))
        // The image is loaded again only when the bike's model changes.
        @Suppress("UNCHECKED_CAST")
        val bikeImages = bikeViewModel.observeDistinctBy(BikeRendererToModel.MODEL_MAPPER) as LiveData<State<BikeRenderer>>
        LiveDataObserver.observe(bikeImages, viewLifecycleOwner, BikeImageObserver(emptyArray<StateObserver>(), this))

        confirmationBinding.statusButton.setOnClickListener { confirmationBinding.statusSheet.expand() }
        // Shown over the map, the screen goes back to it; opened first, it closes the activity.
        confirmationBinding.closeImage.setOnClickListener {
            if (args.hasLoaded) parentFragmentManager.popBackStack() else requireActivity().finish()
        }
    }

    @Parcelize
    data class Args(val hasLoaded: Boolean) : ParcelableArgs
}
