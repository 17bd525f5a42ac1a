/*
 * Shows places in one RecyclerView built from three ItemAdapters, one each for a selected slot,
 * search results and history. Each source stream is turned into LiveData and observed through a
 * StateHandler, which switches between the list, the empty view and the error view. History comes
 * from PlacesRepository.searchSubject, the optional bike position from BikeStreams, and search
 * results from recentViewModel.renderers. Taps and long presses send the chosen place to the
 * activity-scoped PlaceSearchViewModel.
 */
package places.render

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import si.ConfigHolder
import app.dialog3.DialogManager
import app.errorhandler.ApiErrorHandler
import app.errorhandling.ErrorHandler
import app.errors.ErrorViewHandler
import viewbinding.viewBinding
import app.fragment.ParcelableArgs
import app.model.MapNavigationSource
import app.places.PlacesRepository
import app.state.StateHandler
import app.ui.binding.RecentPlacesBinding
import app.ui.helpers.observe
import app.ui.helpers.replaceItems
import app.ui.insurance.ActionButtonBinder
import bike.cowboy.app.R
import bike.cowboy.app.features.search.PlaceSearchViewModel
import bike.sync.BikeStreams
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import kotlinx.parcelize.Parcelize
import ui.visibility.ViewVisibilityDelegate

class RecentsPlaceFragment : Fragment(R.layout.recent_places) {

    private val binding by viewBinding(RecentPlacesBinding::bind)

    @Parcelize
    data class Args(val includeBikePosition: Boolean) : ParcelableArgs

    /**
     * The fragment must be created with Args stored under "args". Otherwise this cast throws on
     * first access.
     */
    private val args by lazy<Args> { arguments?.getParcelable<ParcelableArgs>("args") as Args }

    /**
     * The DialogManager is built only when the controller first needs it for API error handling.
     */
    private val adapterLazy = lazy { DialogManager(this) }

    private val searchItems = ItemAdapter<PlaceCell>()
    private val historyItems = ItemAdapter<PlaceCell>()
    private val selectedItems = ItemAdapter<PlaceCell>()
    /**
     * The order of this list sets the display order: the selected slot first, then search results,
     * then history.
     */
    private val adapter = FastAdapter.with<PlaceCell>(
        listOf(
            selectedItems,
            searchItems,
            historyItems
        )
    )

    private val recentViewModel: PlacesViewModel by viewModels()
    /**
     * The scope is the activity, so other fragments of the same activity see the posted results.
     */
    private val searchViewModel: PlaceSearchViewModel by activityViewModels()

    /**
     * The controller is lazy because it reads binding views, which exist only after the view is
     * created. Its first use is in the observe calls in onViewCreated.
     */
    private val controller by lazy {
        StateHandler(
            ViewVisibilityDelegate(
                contentView = binding.recyclerView,
                emptyView = binding.emptyState.root,
                errorView = binding.errorState.root,
            ), ErrorHandler(
                ApiErrorHandler(
                    this,
                    adapterLazy.value
                ),
                ErrorViewHandler(binding.errorState.root)
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ActionButtonBinder(binding.emptyState).bind(
            R.string.read_only_no_recents_message,
            reactionText = R.string.read_only_no_recents_action
        )

        // A tap posts the place to suggestions. Its source is HISTORY when the cell shows distance
        // and SEARCH otherwise. Returning true marks the click as handled.
        adapter.onClickListener = { _, _, item, _ ->
            searchViewModel.suggestions.postValue(
                PlaceSearchViewModel.Result(
                    item.model.place,
                    if (item.showDistance) MapNavigationSource.HISTORY else MapNavigationSource.SEARCH
                )
            )
            true
        }

        // A long press uses the same source rule but posts to results instead of suggestions.
        adapter.onLongClickListener = { _, _, item, _ ->
            searchViewModel.results.postValue(
                PlaceSearchViewModel.Result(
                    item.model.place,
                    if (item.showDistance) MapNavigationSource.HISTORY else MapNavigationSource.SEARCH
                )
            )
            true
        }

        binding.recyclerView.adapter = adapter

        // Calling toLiveData inside recentViewModel's scope ties the conversion to that view
        // model.
        with(recentViewModel) {
            PlacesRepository.searchSubject
                .toObservable()
                .map(PlacesToRenderers.ALTERNATE_MAPPER)
                .toLiveData()
        }.observe(viewLifecycleOwner, controller) { places: List<PlaceRenderer> ->
            historyItems.replaceItems(
                places.map { PlaceCell(it, null, showDistance = true) },
                false
            )
        }

        // With the flag off, selectedItems stays empty and the list starts with search results.
        if (args.includeBikePosition) {
            with(recentViewModel) {
                BikeStreams.observeBikes()
                    .map(ConfigHolder(this, 23))
                    .toLiveData()
            }.observe(viewLifecycleOwner, controller) { place: PlaceRenderer ->
                selectedItems.replaceItems(
                    listOf(PlaceCell(place, null, showDistance = true)),
                    false
                )
            }
        }

        // Places with a null address are dropped before they are wrapped, so search results show
        // only addressed places.
        recentViewModel.renderers
            .observe(viewLifecycleOwner, controller) { places: List<PlaceRenderer> ->
                searchItems.replaceItems(
                    places.filter { it.place.address != null }
                        .map { PlaceCell(it, null, showDistance = true) },
                    false
                )
            }
    }
}
